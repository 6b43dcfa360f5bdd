/*
 * Robolectric tests of the first-run database copy, the menu's ad-dependent icon and the
 * favourites table. idle advances the paused main looper by a given number of milliseconds. The
 * first test starts Splash_screen twice with a favourite saved in between; the second compares the
 * app-center icon before and after AdsManager.onProductPurchased and follows the My Photos entry;
 * the third saves, deletes and reads favourites through DBAdapter.
 */
package com.belbenor

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.belbenor.activity.MyPhotosActivity
import com.belbenor.activity.Splash_MenuActivity
import com.belbenor.activity.Splash_screen
import com.belbenor.database.DBAdapter
import com.belbenor.inapp.AdsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun laterStartKeepsTheFavouritesSavedSince() {
        // The bundled database is copied on the first run only.
        Robolectric.buildActivity(Splash_screen::class.java).setup()
        // close releases the adapter's connection before the second start opens the database
        // again.
        DBAdapter(app).apply { saveFavData(null, "/p/a.png"); close() }
        Robolectric.buildActivity(Splash_screen::class.java).setup()
        // The saved row must still be there after the second start; GetRowCountofTable returns a
        // Long, hence 1L.
        assertEquals(1L, DBAdapter(app).run { GetRowCountofTable().also { close() } })
    }

    @Test
    fun menuIconFollowsTheAdStateAndMyPhotosOpensTheSavedPhotos() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val icon = { a: Splash_MenuActivity -> shadowOf(a.findViewById<ImageView>(R.id.iv_app_center).drawable).createdFromResId }
        assertEquals(R.drawable.ic_more_center, icon(Robolectric.buildActivity(Splash_MenuActivity::class.java).setup().get()))

        AdsManager(app).onProductPurchased()
        val menu = Robolectric.buildActivity(Splash_MenuActivity::class.java).setup().get()
        assertEquals(R.drawable.ic_menu_share, icon(menu))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.fl_adplaceholder).visibility)
        // Advancing 1300 ms runs what the menu posted with a delay before the entry is clicked.
        idle(1300)
        menu.findViewById<View>(R.id.splash_free).performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(MyPhotosActivity::class.java.name, next.component!!.className)
        assertEquals("menu", next.getStringExtra("from"))
    }

    @Test
    fun favouritesKeepTheSavedOrderAndDeleteByPath() {
        val db = DBAdapter(app)
        // The apostrophe in the second path checks that a quote inside a path does not break the
        // save and lookup queries.
        for (p in listOf("/p/a.png", "/p/it's.png", "/p/c.png")) db.saveFavData(null, p)
        db.deleteSingleFavData("/p/a.png")

        assertEquals("/p/it's.png", db.getSingleFavData("/p/it's.png"))
        assertNull(db.getSingleFavData("/p/a.png"))
        // favData is a cursor; generateSequence reads image_path row by row until moveToNext
        // returns false, and use closes the cursor afterwards.
        val paths = db.favData.use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndex("image_path")) else null }.toList() }
        // Rows come back in the order saved, without the deleted first one.
        assertEquals(listOf("/p/it's.png", "/p/c.png"), paths)
        db.deleteFavData()
        assertEquals(0L, db.GetRowCountofTable())
        db.close()
    }
}
