/*
 * Checks each route by which an image reaches CropImageActivity1: the system picker, the camera,
 * and browsing MediaStore albums through GalleryActivity and AlbumImagesActivity. Picker and
 * camera results go back to the menu with receiveResult, and the gallery reads rows inserted into
 * Robolectric's media provider. The chosen path is checked on the crop intent and in Share's
 * static fields, imageUrl and albumImages, which carry the selection between screens. Storage and
 * camera permissions are granted before each test, so permission checks pass without a prompt.
 */
package com.belbenor

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.activity.AlbumImagesActivity
import com.belbenor.activity.CropImageActivity1
import com.belbenor.activity.GalleryActivity
import com.belbenor.activity.Splash_MenuActivity
import com.belbenor.common.Share
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageInTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun grant() = shadowOf(app).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )

    /**
     * Advances the main looper 1.3 seconds after setup, so the menu's delayed startup work has run
     * before the click. It returns the menu together with the intent the click started, which is
     * null if nothing was launched.
     */
    private fun menuClick(id: Int): Pair<Splash_MenuActivity, Intent> {
        val menu = Robolectric.buildActivity(Splash_MenuActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        menu.findViewById<View>(id).performClick()
        return menu to shadowOf(menu).nextStartedActivity
    }

    @Test
    fun pickedPhotoOpensTheCropScreen() {
        val (menu, pick) = menuClick(R.id.photos)
        val picked = File(app.filesDir, "picked.jpg").apply { writeBytes(ByteArray(10)) }
        // Delivered as the menu's onActivityResult for the picker request, with the file uri as
        // the result data.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertEquals(CropImageActivity1::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        // Share.imageUrl carries the chosen path from the menu to the crop screen.
        assertEquals(picked.path, Share.imageUrl)
    }

    @Test
    fun capturedPhotoOpensTheCropScreenAndACancelledOneNothing() {
        // Gives the capture intent a matching activity in the shadow package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        val (menu, capture) = menuClick(R.id.camera)
        // The camera is handed a FileProvider uri; it must name the file the crop screen gets.
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The authority is the package name followed by ".provider".
        assertEquals("${app.packageName}.provider", output.authority)

        // A cancelled capture starts nothing. A RESULT_OK with null data still opens the crop
        // screen, because the photo goes to the EXTRA_OUTPUT file, not into the result data.
        shadowOf(menu).receiveResult(capture, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(menu).nextStartedActivity)
        shadowOf(menu).receiveResult(capture, Activity.RESULT_OK, null)
        val crop = shadowOf(menu).nextStartedActivity
        assertEquals(CropImageActivity1::class.java.name, crop.component!!.className)
        val file = File(crop.getStringExtra("selected_phone_image")!!)
        // The capture file must sit directly in the app's external files folder
        // "BackgroundChanger".
        assertEquals(app.getExternalFilesDir("BackgroundChanger"), file.parentFile)
        // Reads the display name through the provider uri to show that the uri handed to the
        // camera and the file given to the crop screen are the same file.
        app.contentResolver.query(output, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(file.name, it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
        }
        assertEquals(file.path, Share.imageUrl)
    }

    /** Adds an image row to MediaStore (Robolectric's media provider, whose bucket is the top folder) and writes its file. */
    private fun media(album: String, name: String, bytes: Int): String {
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "$album/")
        })!!
        // The DATA column holds the absolute path that the media provider gave the row. The file
        // itself does not exist yet.
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        // Creates the folders and writes the given number of zero bytes. A count of 0 makes an
        // empty file, which the gallery must not list.
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(bytes))
        return path
    }

    private fun albumList(gallery: GalleryActivity) = gallery.findViewById<RecyclerView>(R.id.rcv_album)

    @Test
    fun albumsOpenAGridWhoseImageOpensTheCropScreen() {
        // Two non-empty DCIM images, one empty DCIM image and one Pictures image should give
        // exactly two albums, with DCIM holding two photos.
        val dcim = setOf(media("DCIM", "a1.jpg", 10), media("DCIM", "a2.jpg", 10))
        media("DCIM", "empty.jpg", 0)
        media("Pictures", "b1.jpg", 10)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The album view made again for the same fragment reads its photos once.
        val photos = gallery.supportFragmentManager.findFragmentById(R.id.simpleFrameLayout)!!
        // commitNow runs each transaction at once. The detach and attach tear down and rebuild the
        // fragment's view.
        gallery.supportFragmentManager.beginTransaction().detach(photos).commitNow()
        gallery.supportFragmentManager.beginTransaction().attach(photos).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val albums = albumList(gallery)
        assertEquals(2, albums.adapter!!.itemCount)

        // The adapter's album order is not fixed, so the DCIM row is found by its label among
        // positions 0 and 1.
        val dcimAt = (0..1).first { albums.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_album_name).text == "DCIM" }
        albums.findViewHolderForAdapterPosition(dcimAt)!!.itemView.performClick()
        val open = shadowOf(gallery).nextStartedActivity
        assertEquals(AlbumImagesActivity::class.java.name, open.component!!.className)
        assertEquals("DCIM", open.getStringExtra("album_name"))
        // Compared after sorting because the list order is not fixed. The empty file must be
        // missing from it.
        assertEquals(dcim.sorted(), Share.albumImages.sorted())

        // Built with the started intent so the album screen receives album_name.
        val album = Robolectric.buildActivity(AlbumImagesActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = album.findViewById<RecyclerView>(R.id.rcv_album_images)
        assertEquals(2, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(CropImageActivity1::class.java.name, shadowOf(album).nextStartedActivity.component!!.className)
        // Tapping position 1 selects the second entry of Share.albumImages.
        assertEquals(Share.albumImages[1], Share.imageUrl)
    }

    @Test
    fun onlyEmptyFilesShowTheNoPhotoView() {
        // With only a zero-byte image there is no album, so the list is hidden and the no-photo
        // view is shown.
        media("DCIM", "empty.jpg", 0)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, albumList(gallery).visibility)
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.iv_no_photo).visibility)
    }
}
