/*
 * Robolectric tests of the two crop screens built on CropImageView. reset clears Share.is_from and
 * creates each content provider the manifest lists. png draws the test image; open starts an
 * activity and polls for up to 10 s until the view has a cropped bitmap, and fileImage passes a
 * temp copy of the PNG through Share.imageUrl. size reports the current crop in image pixels,
 * clicking a mode button first. The tests cover saving, each ratio mode, dragging and an image
 * served over local HTTP.
 */
package com.belbenor

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.belbenor.activity.CropImageActivity
import com.belbenor.activity.CropImageActivity1
import com.belbenor.activity.ImageEditorActivity1
import com.belbenor.common.Share
import com.facebook.FacebookSdk
import com.isseiaoki.simplecropview.CropImageView
import com.sun.net.httpserver.HttpServer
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
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CropTest {
    /**
     * A getter, so each access reads the current test's application instead of one captured
     * earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    // The SDK keeps the context of the test that first initialised it: the app writes there.
    private val dir get() = FacebookSdk.getApplicationContext().getDir("imageDir", Context.MODE_PRIVATE)

    @Before
    fun reset() {
        // Reset before each test because a test that sets it to bg would otherwise change how
        // later crops are saved.
        Share.is_from = ""
        // What the system does at process start for the manifest's providers (Robolectric does not):
        // among them Facebook's init provider, which Share.saveFaceInternalStorage relies on.
        for (p in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by its manifest name and created with that entry's
            // info.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
    }

    // A 300 x 200 PNG: left half red, right half blue.
    private fun png(): ByteArray {
        val img = BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB)
        // Color.RED and Color.BLUE are ARGB ints, the layout setRGB takes for TYPE_INT_ARGB, so
        // the PNG decodes back to exactly those colours.
        for (x in 0 until 300) for (y in 0 until 200) img.setRGB(x, y, if (x < 150) Color.RED else Color.BLUE)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): Pair<T, CropImageView> {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        val view = activity.findViewById<CropImageView>(R.id.cropImageView)
        // The wall-clock deadline covers loading done off the main thread: sleeping lets worker
        // threads run between looper steps.
        val end = System.currentTimeMillis() + 10_000
        while (view.croppedBitmap == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // Picasso delivers after a delay
            Thread.sleep(10)
        }
        return activity to view
    }

    private fun CropImageView.size(button: Int = 0): String {
        if (button != 0) rootView.findViewById<View>(button).performClick()
        // croppedBitmap is read after the click, so the size is that of the newly framed crop.
        return croppedBitmap.let { "${it.width}x${it.height}" }
    }

    private fun fileImage(): Pair<CropImageActivity1, CropImageView> {
        Share.imageUrl = File.createTempFile("photo", ".png").apply { writeBytes(png()) }.path
        return open(CropImageActivity1::class.java)
    }

    @Test
    fun doneSavesTheFramedCropAndOpensTheEditor() {
        val (activity, _) = fileImage()
        activity.findViewById<View>(R.id.buttonDone).performClick()
        val crop = ImageIO.read(File(dir, "crop.png"))
        // The default frame is a square as tall as the 200 px image.
        assertEquals(200, crop.width) // default frame is square
        assertEquals(200, crop.height)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ImageEditorActivity1::class.java.name, next.component!!.className)
        assertEquals(dir.absolutePath, next.getStringExtra("cropfile"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachModeFramesItsRatioAndRotationTurnsTheImage() {
        val (_, view) = fileImage()
        // Each ratio frames the largest box of its shape in 300 x 200: 16:9 at full width gives
        // 300 x 168.75, expected as 169; 3:4 at full height gives 150; 9:16 gives 112.5, expected
        // as 113.
        assertEquals("300x169", view.size(R.id.button16_9))
        assertEquals("150x200", view.size(R.id.button3_4))
        assertEquals("113x200", view.size(R.id.button9_16))
        assertEquals("267x200", view.size(R.id.button4_3))
        // The custom button's 280 x 200 is a 7:5 frame at full height.
        assertEquals("280x200", view.size(R.id.buttonCustom))
        assertEquals("200x200", view.size(R.id.buttonShowCircleButCropAsSquare))
        assertEquals("300x200", view.size(R.id.buttonFree))
        assertEquals("300x200", view.size(R.id.buttonFitImage))
        // Turning the image makes it 200 x 300, and the fit-image frame follows the new shape.
        assertEquals("200x300", view.size(R.id.buttonRotateLeft)) // fit image keeps the turned shape
        assertEquals("300x200", view.size(R.id.buttonRotateRight))
    }

    @Test
    fun dragMovesTheFrameInsideTheImageAndACornerResizesIt() {
        val (_, view) = fileImage()
        fun drag(x0: Float, y0: Float, x1: Float, y1: Float) {
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0))
        }
        val cx = view.width / 2f
        val cy = view.height / 2f
        // 5000 px is far past the image, so the 200 px frame stops at the right edge, covering
        // image columns 100 to 299: its column 0 is red and column 199 blue.
        drag(cx, cy, cx + 5000, cy + 5000) // pushed past the image: stops at its right edge
        val moved = view.croppedBitmap
        assertEquals(200, moved.width)
        assertEquals(Color.RED, moved.getPixel(0, 100)) // image column 100
        assertEquals(Color.BLUE, moved.getPixel(199, 100))
        view.size(R.id.buttonFree)
        // The test assumes 48 dp of inset across each axis around the image, turned to px by
        // density.
        val inset = 48 * app.resources.displayMetrics.density
        // The fitted image uses the smaller axis scale; e.g. a 400 x 400 view at density 1 gives
        // min(352 / 300, 352 / 200) = 1.17.
        val s = minOf((view.width - inset) / 300, (view.height - inset) / 200) // view px per image px
        val right = cx + 150 * s
        val bottom = cy + 100 * s
        // With the free frame over the whole image its bottom-right corner sits 150 s right of and
        // 100 s below the centre; dragging it 150 s left and 20 s up leaves 150 x 180.
        drag(right, bottom, right - 150 * s, bottom - 20 * s)
        assertEquals("150x180", view.size())
    }

    @Test
    fun httpImageInCropImageActivityFromBgSavesOnlyTheProfile() {
        val bytes = png()
        // Port 0 lets the system choose a free port, read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/p.png") { it.sendResponseHeaders(200, bytes.size.toLong()); it.responseBody.use { o -> o.write(bytes) } }
        server.start()
        try {
            Share.is_from = "bg"
            // Deleting crop.png first means the later exists check can only fail if this run wrote
            // it.
            File(dir, "crop.png").delete()
            val url = "http://127.0.0.1:${server.address.port}/p.png"
            val (activity, view) = open(CropImageActivity::class.java, Intent().putExtra("selected_image", url))
            // Circle mode keeps a square frame, so the saved profile is 200 px wide.
            view.size(R.id.buttonCircle)
            activity.findViewById<View>(R.id.buttonDone).performClick()
            val profile = ImageIO.read(File(dir, "profile1.png"))
            assertEquals(200, profile.width)
            assertFalse(File(dir, "crop.png").exists())
            assertNull(shadowOf(app).nextStartedActivity)
            assertTrue(activity.isFinishing)
        } finally {
            // stop(0) shuts the server at once, even after a failed assertion.
            server.stop(0)
        }
    }
}
