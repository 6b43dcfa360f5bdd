/*
 * Robolectric tests of the screen that lays a cut-out over a background. setUp grants storage and
 * camera permissions, makes paused AsyncTasks run their background work on the calling thread and
 * stores a 40 x 60 red bitmap through Share.saveToInternalStorage, which the screen is expected to
 * show as its foreground layer. open builds the activity and drains the main looper; click,
 * pickFromList and layer wrap lookups and clicks, and savedPngs lists the files under IMAGE_PATH.
 * The tests cover the first-visit prompt, picking a listed background, a failed and a good save,
 * moving either layer, a save interrupted by pause, and gallery or cropped backgrounds.
 */
package com.belbenor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.activity.FullScreenImageActivity
import com.belbenor.activity.ImageBackgroundActivity
import com.belbenor.common.Share
import com.belbenor.inapp.IMAGE_PATH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        // SaveImage's background work runs at once; its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        Share.saveToInternalStorage(app, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
    }

    private fun open(): ActivityController<ImageBackgroundActivity> =
        Robolectric.buildActivity(ImageBackgroundActivity::class.java).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Idling after the click runs whatever the click posted to the main looper, such as a save's
     * result, before the caller asserts.
     */
    private fun ImageBackgroundActivity.click(id: Int) = findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Scrolling and then advancing the looper 50 ms lets the RecyclerView lay out and bind the
     * row, so findViewHolderForAdapterPosition returns a holder instead of null for a row that was
     * off screen.
     */
    private fun ImageBackgroundActivity.pickFromList(pos: Int) = findViewById<RecyclerView>(R.id.rv_suits).run {
        scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.iv_suit).performClick()
    }

    private fun ImageBackgroundActivity.layer(id: Int) = findViewById<ImageView>(id)

    /**
     * listFiles returns null when the path is not a folder, which !! turns into a failure instead
     * of an empty list.
     */
    private fun savedPngs() = File(app.IMAGE_PATH()).listFiles()!!.toList()

    @Test
    fun cutOutOverAChosenBackgroundIsSavedAsOnePngAndShown() {
        val screen = open().get()
        assertEquals(40, screen.layer(R.id.iv_main_image1).drawable.intrinsicWidth)
        // First visit: the prompt leads to the background list.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_set_bg).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_move_bg).visibility)
        screen.click(R.id.ll_set_bg)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_bg_items).visibility)
        screen.pickFromList(3)
        // createdFromResId reports which drawable resource the image was built from; row 3 is
        // expected to load R.drawable.c.
        assertEquals(R.drawable.c, shadowOf(screen.layer(R.id.iv_main_image).drawable).createdFromResId)

        // A folder that cannot be made saves nothing and says so; the screen stays.
        val folder = File(app.IMAGE_PATH()).apply { parentFile!!.mkdirs(); writeText("") }
        screen.click(R.id.iv_save)
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        // Removing the blocking file lets the next save create the folder.
        folder.delete()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.click(R.id.iv_save)
        // single() fails unless exactly one PNG exists, so the failed save must have left none.
        val png = savedPngs().single()
        val shot = BitmapFactory.decodeFile(png.path)
        val frame = screen.findViewById<View>(R.id.fl_images)
        // The saved image takes the pixel size of the fl_images frame, not that of either layer's
        // bitmap.
        assertEquals(frame.width to frame.height, shot.width to shot.height)
        // Legacy graphics draw each layer's bitmap unscaled at the origin, the cut-out above the background,
        // which is as large as the frame: the first pick covers it to its far corner.
        val pixels = (0 until shot.height step 4).flatMap { y -> (0 until shot.width step 4).map { shot.getPixel(it, y) } }.toSet()
        // Sampling every fourth pixel each way is enough to hit the 40 x 60 red cut-out drawn from
        // the origin.
        assertTrue(Color.RED in pixels)
        // The far corner lies outside the 40 x 60 cut-out, so it must carry the background's
        // colour, taken here from pixel (0, 0) of R.drawable.c.
        assertEquals(BitmapFactory.decodeResource(app.resources, R.drawable.c).getPixel(0, 0), shot.getPixel(shot.width - 1, shot.height - 1))
        assertEquals(app.getString(R.string.save_image), ShadowToast.getTextOfLatestToast())
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(FullScreenImageActivity::class.java.name, viewer.component!!.className)
        assertEquals("bgChanger", viewer.getStringExtra("from"))
    }

    /** Touch-down at (100,200), move to (130,180): a drag of (30,-20). */
    private fun drag(view: View) {
        // No ACTION_UP follows; the assertions read only the matrix translation left by the move.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 130f, 180f, 0))
    }

    /**
     * Reads the translation entries of the nine matrix values as an (x, y) pair, so assertEquals
     * can compare it with an expected pair.
     */
    private fun ImageView.shift() = FloatArray(9).also { imageMatrix.getValues(it) }.let { it[Matrix.MTRANS_X] to it[Matrix.MTRANS_Y] }

    @Test
    fun laterVisitsMoveTheChosenLayerAndAnInterruptedSaveContinuesOnReturn() {
        // The first open counts as the first visit, so the second one gets the later-visit layout
        // with ll_move_bg shown.
        open()
        val controller = open()
        val screen = controller.get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_set_bg).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_move_bg).visibility)
        val fg = screen.layer(R.id.iv_main_image1)
        val bg = screen.layer(R.id.iv_main_image)

        screen.click(R.id.iv_change_bg)
        screen.pickFromList(3)

        // Each layer's drag starts from where it is shown: the foreground's from its centre fit.
        screen.click(R.id.iv_fg)
        val bgBefore = bg.shift()
        val fit = fg.shift()
        // A positive x translation shows the foreground already shifted to sit centred before any
        // drag.
        assertTrue(fit.first > 0f)
        // With the foreground chosen, dragging the background leaves its matrix alone, while
        // dragging the foreground adds (30, -20), e.g. a fit at x 12 ends at x 42.
        drag(bg)
        drag(fg)
        assertEquals(bgBefore, bg.shift())
        assertEquals(fit.first + 30f to fit.second - 20f, fg.shift())
        screen.click(R.id.iv_bg)
        val fgBefore = fg.shift()
        drag(bg)
        drag(fg)
        assertEquals(fgBefore, fg.shift())
        assertEquals(bgBefore.first + 30f to bgBefore.second - 20f, bg.shift())

        // Leaving before the result arrives cancels the task; coming back goes on to the viewer.
        screen.findViewById<View>(R.id.iv_save).performClick()
        // Unlike click, performClick above did not idle the looper, so the save's result is still
        // queued when pause runs.
        controller.pause()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        controller.resume()
        assertEquals(FullScreenImageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // One PNG in total: the resumed save is expected to continue the interrupted one, not
        // write a second file.
        assertEquals(1, savedPngs().size)
    }

    @Test
    fun galleryPhotoAndACroppedFaceBecomeTheBackground() {
        val controller = open()
        val screen = controller.get()
        screen.click(R.id.ll_set_bg)
        // Row 21 is expected to open the system content picker instead of setting a drawable.
        screen.pickFromList(21)
        val pick = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Legacy graphics on this SDK cannot decode file: or content: uris (ImageDecoder), so the
        // picked photo is a resource uri, which ImageView and the picker's path lookup both read.
        val photo = Uri.parse("android.resource://${app.packageName}/${R.drawable.s1}")
        // receiveResult hands the uri to the screen's activity-result path as if the picker had
        // returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(R.drawable.s1, shadowOf(screen.layer(R.id.iv_main_image).drawable).createdFromResId)

        // A crop made for the background (is_from "bg") is loaded on return.
        File(app.getDir("imageDir", Context.MODE_PRIVATE), "profile1.png").outputStream().use {
            // A 50 x 10 bitmap is written as profile1.png so its width identifies it after the
            // reload.
            Bitmap.createBitmap(50, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // is_from is set on Share itself, not on the screen, and tells the return step that the
        // crop was made for the background.
        Share.is_from = "bg"
        // Pausing and resuming runs onResume again, where the screen is expected to load the crop.
        controller.pause().resume()
        assertEquals(50, screen.layer(R.id.iv_main_image).drawable.intrinsicWidth)
    }
}
