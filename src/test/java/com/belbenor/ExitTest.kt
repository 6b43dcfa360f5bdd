/*
 * Drives the menu activity's back handling and its "more" button under Robolectric, then checks
 * the results through ExitSPHelper and through the intents the app started. The helpers build on
 * each other: back presses back and returns the dialog it shows, tap clicks a view in that dialog
 * and drains the main looper, and exit uses both to confirm one exit. rate performs five exits and
 * then touches one smiley on the rating dialog that follows. Each test builds a fresh menu
 * activity and idles the main looper after every action, so work posted by clicks has run before
 * any assertion.
 */
package com.belbenor

import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belbenor.activity.ExitScreenActivity
import com.belbenor.activity.Splash_MenuActivity
import com.belbenor.inapp.AdsManager
import com.belbenor.inapp.getShareMessage
import com.hsalf.smilerating.SmileRating
import com.math.tricks.addition.subtraction.multiplication.division.rateandfeedback.ExitSPHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Back on the menu (exit dialog / rating / feedback) and the menu's "more" entry. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use. It reads the exit and rating state that the menu records, so the asserts
     * can see counts and flags the activity wrote.
     */
    private val sp by lazy { ExitSPHelper(app) }

    /**
     * Runs every task now due on the main looper. Dialogs shown and activities started from click
     * handlers only become visible to assertions after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets any
     * work it posted finish.
     */
    private fun menu() = Robolectric.buildActivity(Splash_MenuActivity::class.java).setup().get().also { idle() }

    /**
     * Takes the next started-activity intent off the application shadow, so each call uses up one
     * intent. It returns null when nothing was started, and tests use that to assert no launch
     * happened.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    /**
     * Requires that a back press shows a dialog. getLatestDialog returns the most recently created
     * one, and the assert fails if it is not on screen.
     */
    private fun back(menu: Splash_MenuActivity): Dialog {
        menu.onBackPressed()
        idle()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    /**
     * An id that is not in the dialog makes findViewById return null, and performClick then
     * throws.
     */
    private fun tap(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle()
    }

    private fun exit(menu: Splash_MenuActivity) {
        tap(back(menu), R.id.exit_btn_yes)
        // A confirmed exit must hand off to ExitScreenActivity. That launch is this intent, which
        // next() consumes here.
        assertEquals(ExitScreenActivity::class.java.name, next().component!!.className)
    }

    /** Five confirmed exits, then back shows the rating dialog; taps the given smiley (0..4). */
    private fun rate(menu: Splash_MenuActivity, smiley: Int): Dialog {
        repeat(5) { exit(menu) }
        val dialog = back(menu)
        val bar = dialog.findViewById<SmileRating>(R.id.rate_smile_rating)
        assertNotNull(bar)
        // Sends an ACTION_UP at the horizontal centre of the chosen fifth of the bar: x = width ×
        // (smiley + 0.5) / 5. For a 500-pixel bar and smiley 3, x = 500 × 3.5 / 5 = 350, which
        // lies inside the fourth face's span of 300 to 400.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width * (smiley + 0.5f) / 5, 1f, 0))
        idle()
        // Choosing a smiley both closes the rating dialog and marks the app as rated.
        assertFalse(dialog.isShowing)
        assertTrue(sp.isRated())
        return dialog
    }

    @Test
    fun belowFiveExitsBackShowsExitDialogNoStaysYesClosesTheTask() {
        val menu = menu()
        // "No" starts nothing and leaves the exit count at 0. Only a confirmed exit counts.
        tap(back(menu), R.id.exit_btn_no)
        assertNull(next())
        assertEquals(0, sp.getExitCount())

        exit(menu)
        assertEquals(1, sp.getExitCount())
        // The exit screen is built directly here, because the intent from exit() was only
        // recorded, not launched.
        val screen = Robolectric.buildActivity(ExitScreenActivity::class.java).setup().get()
        idle()
        assertFalse(screen.isFinishing)
        // Advancing the looper clock by one second runs the exit screen's delayed work. The screen
        // must be finishing afterwards, though not right after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fifthExitShowsRatingAndSmileyFourOpensTheStoreThenExitDialogAgain() {
        val menu = menu()
        // Index 3 is the fourth face, which sends the user to the store page instead of the
        // feedback form.
        rate(menu, 3)
        val store = next()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        // Rated: back shows the plain exit dialog from now on.
        assertNotNull(back(menu).findViewById(R.id.exit_btn_yes))
    }

    @Test
    fun smileyOneOpensFeedbackWhoseSendMailsTheRatingAndText() {
        // Registers an activity with a mailto ACTION_SENDTO filter, so the feedback's mail intent
        // resolves in the shadow package manager.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val menu = menu()
        // Index 0 is the first face. The mail body is expected to carry it as "1/5".
        val rating = rate(menu, 0)
        // The feedback form is a separate AlertDialog that opens after the rating dialog closes.
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(feedback !== rating && feedback.isShowing)
        find(feedback.window!!.decorView)!!.setText("Too slow")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val email = next()
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        val text = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The mail text is passed as the assert message, so a failure prints the whole body.
        assertTrue(text, text.contains("1/5") && text.contains("Too slow"))
    }

    @Test
    fun dismissMarksDismissedAndNextExitShowsTheExitDialog() {
        val menu = menu()
        repeat(5) { exit(menu) }
        // Dismissing sets the dismissed flag but not rated, starts nothing, and later back presses
        // go back to the plain exit dialog.
        tap(back(menu), R.id.rate_btn_dismiss)
        assertTrue(sp.isDismissed())
        assertFalse(sp.isRated())
        assertNull(next())
        assertNotNull(back(menu).findViewById(R.id.exit_btn_yes))
    }

    @Test
    fun moreOpensTheStorePageWithAdsAndTheShareTextWithout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        menu().findViewById<View>(R.id.splash_more).performClick()
        assertEquals("market://details?id=${app.packageName}", next().dataString)

        // Recording a purchase switches the "more" button from opening the store page to sharing
        // the text from getShareMessage.
        AdsManager(app).onProductPurchased()
        menu().findViewById<View>(R.id.splash_more).performClick()
        val share = next()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getShareMessage(), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    private fun find(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
