/*
 * Covers MyPhotosActivity's lists of saved photos and favourites, and the FullScreenImageActivity
 * viewer: opening photos, marking favourites, deleting, sharing and the rating prompt. Photos are
 * files written to app.IMAGE_PATH(), and favourites are rows in DBAdapter. When the viewer is
 * opened without list extras, it finds its list and page through Share's static fields fragment,
 * my_photos_position and my_favourite_position, so tests set those before building it. The main
 * looper is idled after each action, so dialogs and list updates have happened before the asserts.
 */
package com.belbenor

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.activity.FullScreenImageActivity
import com.belbenor.activity.MyPhotosActivity
import com.belbenor.common.Share
import com.belbenor.database.DBAdapter
import com.belbenor.inapp.IMAGE_PATH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotosTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created on first use, along with any missing folders.
     */
    private val dir by lazy { File(app.IMAGE_PATH()).apply { mkdirs() } }
    private val db by lazy { DBAdapter(app) }

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Writes "x" into each named file and returns the files in argument order, which the tests
     * destructure.
     */
    private fun save(vararg names: String) = names.map { File(dir, it).apply { writeText("x") } }

    /**
     * The "from" extra is set to "menu".
     */
    private fun myPhotos() = Robolectric.buildActivity(MyPhotosActivity::class.java, Intent().putExtra("from", "menu")).setup().get().also { idle() }

    private fun viewer(intent: Intent) = Robolectric.buildActivity(FullScreenImageActivity::class.java, intent).setup().get().also { idle() }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Casts the latest dialog to the androidx AlertDialog, so it fails if another kind of dialog
     * is on top.
     */
    private fun confirm(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun savedPhotoOpensInTheViewerAndItsFavouriteIsListedUntilDeleteAll() {
        // Only the two image files are listed, not notes.txt. Position 1 is the file whose name
        // sorts first, so the grid lists the later name first.
        val (older, newer) = save("20240101_000000.png", "20240102_000000.jpg")
        save("notes.txt")
        val screen = myPhotos()
        val grid = screen.findViewById<RecyclerView>(R.id.rcv_images)
        assertEquals(2, grid.adapter!!.itemCount)
        // The delete-all control is hidden on the photos tab.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_all_delete).visibility)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(FullScreenImageActivity::class.java.name, opened.component!!.className)
        val viewer = viewer(opened)
        // The page numbers count from 1 and are padded to two digits. The second of two pages
        // shows "02 / " and a total of "02".
        assertEquals("02 / ", text(viewer, R.id.tv_current_page))
        assertEquals("02", text(viewer, R.id.tv_total_page))
        assertEquals(older.path, Share.image_path)

        viewer.findViewById<View>(R.id.iv_unfav).performClick()
        // getSingleFavData returns the stored path once the photo is a favourite.
        assertEquals(older.path, db.getSingleFavData(older.path))
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.iv_fav).visibility)
        // A tap on the photo hides the page bar.
        viewer.findViewById<View>(R.id.iv_my_photos).performClick()
        assertEquals(View.INVISIBLE, viewer.findViewById<View>(R.id.ll_pager_indicator).visibility)

        screen.findViewById<View>(R.id.tvFav).performClick()
        idle()
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rcv_images).adapter!!.itemCount)
        screen.findViewById<View>(R.id.iv_all_delete).performClick()
        // Deleting all clears every favourite row, but the photo files stay on disk.
        confirm(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0L, db.GetRowCountofTable())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_no_photos).visibility)
        assertTrue(newer.exists())
    }

    @Test
    fun emptyListsShowTheirNoPhotosView() {
        val screen = myPhotos()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_no_photos).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_my_photos).visibility)
        screen.findViewById<View>(R.id.tvFav).performClick()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_no_photos).visibility)
        // With no favourites, the delete-all control is disabled.
        assertFalse(screen.findViewById<View>(R.id.iv_all_delete).isEnabled)
    }

    @Test
    fun favouriteTabTappedTwiceStillShowsTheFavourites() {
        val (photo) = save("20240101_000000.png")
        db.saveFavData(null, photo.path)
        val screen = myPhotos()
        // Selecting the favourites tab again must not clear its list.
        repeat(2) {
            screen.findViewById<View>(R.id.tvFav).performClick()
            idle()
        }
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rcv_images).adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_my_photos).visibility)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheFile() {
        val (older, newer) = save("20240101_000000.png", "20240102_000000.png")
        Share.fragment = "MyPhotosFragment"
        // Position 0 opens the file whose name sorts last, which is the one deleted below.
        Share.my_photos_position = 0
        val viewer = viewer(Intent(app, FullScreenImageActivity::class.java))
        // The button shows below API 30 only; its handler is the same.
        val delete = viewer.findViewById<View>(R.id.iv_delete_pager_items)
        delete.performClick()
        // The negative button cancels the delete, so the file stays.
        confirm(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(newer.exists())
        delete.performClick()
        confirm(DialogInterface.BUTTON_POSITIVE)
        assertFalse(newer.exists())
        assertTrue(older.exists())
        // After the delete, the viewer's total drops to "01".
        assertEquals("01", text(viewer, R.id.tv_total_page))
    }

    @Test
    fun unfavouriteOnTheFavouriteListRemovesThePageAfterConfirm() {
        val (older, newer) = save("20240101_000000.png", "20240102_000000.png")
        db.saveFavData(null, older.path)
        db.saveFavData(null, newer.path)
        Share.fragment = "FavouriteFragment"
        Share.my_favourite_position = 0
        val viewer = viewer(Intent(app, FullScreenImageActivity::class.java))
        viewer.findViewById<View>(R.id.iv_fav).performClick()
        // Confirming the unfavourite drops that page. With one page left, the viewer stays open.
        confirm(DialogInterface.BUTTON_POSITIVE)
        assertNull(db.getSingleFavData(newer.path))
        assertEquals("01", text(viewer, R.id.tv_total_page))
        assertFalse(viewer.isFinishing)
    }

    @Test
    fun shareStartsItsIntentOrFallsBackWhenTheAppIsMissing() {
        val (photo) = save("20240101_000000.png")
        Share.fragment = "MyPhotosFragment"
        Share.my_photos_position = 0
        val viewer = viewer(Intent(app, FullScreenImageActivity::class.java))
        viewer.findViewById<View>(R.id.iv_share_image).performClick()
        // The chooser wraps the share intent under EXTRA_INTENT, and its EXTRA_STREAM uri path is
        // the photo's path.
        val chooser = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(photo.path, chooser.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path)
        viewer.findViewById<View>(R.id.iv_instagram_share).performClick()
        // When the target app is missing, the button opens that package's store page instead.
        assertEquals("market://details?id=com.instagram.android", shadowOf(viewer).nextStartedActivity.dataString)
        viewer.findViewById<View>(R.id.iv_whatsup_share).performClick()
        // For the other target app, a missing install only shows a toast.
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thirdSaveShowsTheRatingDialog() {
        save("20240101_000000.png")
        Share.fragment = "MyPhotosFragment"
        // These extras mark the viewer as opened right after a save, which is when the rating
        // prompt may show.
        val saved = Intent(app, FullScreenImageActivity::class.java)
            .putExtra("from", "bgChanger").putExtra("avairy", "").putExtra("showRateDialog", "yes")
        // The first two opens show no dialog and the third shows the rating dialog, so the count
        // is kept across viewer instances.
        repeat(2) { viewer(saved).finish() }
        assertNull(ShadowDialog.getLatestDialog())
        viewer(saved)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_smile_rating).isShown)
    }
}
