/*
 * Robolectric tests of the eraser editor and its HoverView. The first two start
 * ImageEditorActivity1 with a cropfile folder: one erases a spot and hands the result to the
 * background screen, the other gives a folder with no crop and expects the editor to finish. view
 * builds a HoverView over a 20 x 10 bitmap of coloured bands; tap sends down and up straight to
 * onTouchEvent, and cleared lists the columns of row 5 whose saved pixel is fully transparent. The
 * last tests check the magic wand's fill and threshold and the order of erase, repair, undo and
 * redo.
 */
package com.belbenor

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.belbenor.activity.ImageBackgroundActivity
import com.belbenor.activity.ImageEditorActivity1
import com.belbenor.inapp.TEMP_IMAGE_PATH
import com.belbenor.widget.HoverView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EraserTest {
    @Test
    fun erasesTheCropAndHandsTheCutOutToTheBackgroundScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val crop = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888)
        crop.eraseColor(Color.GREEN)
        // The crop is written as crop.png inside the folder passed as cropfile, the name the
        // editor is expected to read.
        FileOutputStream(File(app.cacheDir, "crop.png")).use { crop.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val a = Robolectric.buildActivity(ImageEditorActivity1::class.java,
            Intent(app, ImageEditorActivity1::class.java).putExtra("cropfile", app.cacheDir.path)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("s2", shadowOf(a).nextStartedActivity.getStringExtra("s"))
        val undo = a.findViewById<View>(R.id.tv_undo1)
        // Undo starts disabled because nothing has been erased yet.
        assertEquals(false, undo.isEnabled)

        a.findViewById<TabLayout>(R.id.simpleTabLayout).getTabAt(1)!!.select()
        // Tab 1 with an offset of 30 makes the brush act above the touch, so a touch 30 px below
        // the middle is expected to erase the middle.
        a.findViewById<SeekBar>(R.id.sb_offset).progress = 30
        val hover = a.mHoverView!!
        val t = SystemClock.uptimeMillis()
        for (e in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            hover.dispatchTouchEvent(MotionEvent.obtain(t, t, e, 160f, hover.height / 2f + 30f, 0))
        }
        assertTrue(undo.isEnabled)

        a.findViewById<View>(R.id.iv_crop).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ImageBackgroundActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val saved = BitmapFactory.decodeFile(File(app.TEMP_IMAGE_PATH(), ".tempImage").listFiles()!!.single().path)
        // Pixel (160, 80) is the middle of the 320 x 160 crop and must be erased, while 30 px
        // lower it stays green.
        assertEquals(0, Color.alpha(saved.getPixel(160, 80)))
        assertEquals(Color.GREEN, saved.getPixel(160, 110))
    }

    @Test
    fun aMissingCropClosesTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val a = Robolectric.buildActivity(ImageEditorActivity1::class.java,
            Intent(app, ImageEditorActivity1::class.java).putExtra("cropfile", File(app.cacheDir, "none").path)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.isFinishing)
        assertEquals(null, a.mHoverView)
    }

    private val red = Color.rgb(200, 0, 0)
    private val blue = Color.rgb(0, 0, 255)

    // Columns 0-4 red, 5-9 a slightly lighter red, 10-14 blue, 15-19 red again; centred with a
    // 10 px margin on each side of the view.
    private fun view(): HoverView {
        val b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        for (x in 0 until 20) for (y in 0 until 10) {
            b.setPixel(x, y, if (x < 5 || x >= 15) red else if (x < 10) Color.rgb(215, 0, 0) else blue)
        }
        // A 40 x 30 view around the 20 x 10 bitmap leaves 10 px on each side, so view (x, y) maps
        // to bitmap (x - 10, y - 10).
        return HoverView(RuntimeEnvironment.getApplication(), b, 20, 10, 40, 30)
    }

    private fun tap(v: HoverView, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for (a in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) v.onTouchEvent(MotionEvent.obtain(t, t, a, x, y, 0))
    }

    /**
     * Row 5 is the bitmap's middle row, where every tap in these tests lands.
     */
    private fun cleared(v: HoverView) = (0 until 20).filter { Color.alpha(v.save().getPixel(it, 5)) == 0 }

    @Test
    fun magicClearsOnlyTheConnectedSimilarRegionAndGrowsWithTheThreshold() {
        val v = view()
        v.switchMode(HoverView.MAGIC_MODE)
        // At the default threshold only the exact red in columns 0 to 4 clears; the lighter red at
        // 215 is too far from it.
        tap(v, 11f, 15f) // bitmap (1, 5)
        assertEquals((0..4).toList(), cleared(v))
        // A threshold of 20 takes in the 215 red as well, clearing 0 to 9; columns 15 to 19 match
        // but are cut off by blue, so they stay.
        v.setMagicThreshold(20)
        v.magicEraseBitmap()
        assertEquals((0..9).toList(), cleared(v))
        // A single undo brings back every column.
        v.undo()
        assertEquals(emptyList<Int>(), cleared(v))
    }

    @Test
    fun eraseAndRepairActAtTheOffsetPointAndUndoRedoInOrder() {
        val v = view()
        // Size 2 gives a 1 px radius, so one tap clears columns 11 to 13 of the row.
        v.setEraseSize(2) // radius 1 px at density 1
        v.setCircleSpace(4)
        // View (22, 19) maps to bitmap (12, 9), but the brush acts 4 px higher, so row 9 under the
        // finger stays blue.
        tap(v, 22f, 19f) // brush centre at bitmap (12, 5)
        assertEquals(listOf(11, 12, 13), cleared(v))
        assertEquals(blue, v.save().getPixel(12, 9))
        v.switchMode(HoverView.UNERASE_MODE)
        // Repair at view x 23 centres on column 13 and restores 12 and 13, leaving 11 cleared.
        tap(v, 23f, 19f)
        assertEquals(listOf(11), cleared(v))
        assertEquals(blue, v.save().getPixel(12, 5))
        v.undo()
        assertEquals(listOf(11, 12, 13), cleared(v))
        v.undo()
        // Undoing both steps empties the history, so undo is disabled.
        assertFalse(v.checkUndoEnable())
        assertEquals(emptyList<Int>(), cleared(v))
        v.redo()
        v.redo()
        assertEquals(listOf(11), cleared(v))
        assertFalse(v.checkRedoEnable())
        v.undo()
        // A new tap after an undo drops the redo history, while undo becomes available again.
        tap(v, 30f, 19f)
        assertTrue(v.checkUndoEnable())
        assertFalse(v.checkRedoEnable())
    }
}
