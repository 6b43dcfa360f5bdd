package com.belbenor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.belbenor.listeners.OnDrawChangedListener

/**
 * Shows the crop (already scaled to w x h) centred in a viewW x viewH view and edits it on its pixel
 * array: mode 0 erases under the brush, UNERASE_MODE restores the original there, MAGIC_MODE clears
 * the connected region of similar colour around a tap, MOVING_MODE moves and pinch-scales the view.
 * The brush circle sits circleSpace above the finger. Each change keeps the state before it for undo
 * and tells the context (OnDrawChangedListener).
 */
class HoverView(context: Context, bitmap: Bitmap?, private val w: Int, private val h: Int, viewW: Int, viewH: Int) : View(context) {
    companion object {
        const val UNERASE_MODE = 1
        const val MAGIC_MODE = 2
        const val MOVING_MODE = 3
    }

    private val original = IntArray(w * h)
    private var pixels: IntArray
    private val image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    private val undoList = ArrayList<IntArray>()
    private val redoList = ArrayList<IntArray>()
    private var drawMode = 0
    private var eraseSize = 0
    private var circleSpace = 0
    private var threshold = 0
    // The state before the last magic tap and the tapped index, so a new threshold re-runs that tap.
    private var magicBase: IntArray? = null
    private var magicIndex = 0
    private var tx = (viewW - w) / 2f
    private var ty = (viewH - h) / 2f
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private var lastDist = 0f
    private var lastCount = 0
    private var touching = false
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.RED; strokeWidth = 2 * density }

    init {
        bitmap!!.getPixels(original, 0, w, 0, 0, w, h)
        pixels = original.copyOf()
        image.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    fun switchMode(mode: Int) {
        drawMode = mode
        magicBase = null
    }

    fun getMode(): Int = drawMode

    /** The brush diameter in dp (the size slider's progress). */
    fun setEraseSize(size: Int) {
        eraseSize = size
    }

    /** How far in dp the brush centre sits above the finger (the offset slider's progress). */
    fun setCircleSpace(space: Int) {
        circleSpace = space
    }

    /** The largest difference of any colour channel (0..255) that still counts as similar. */
    fun setMagicThreshold(value: Int) {
        threshold = value
    }

    /** Clears, from the state before the last magic tap, the connected similar region around it. */
    fun magicEraseBitmap() {
        val base = magicBase ?: return
        val seed = base[magicIndex]
        pixels = base.copyOf()
        if (Color.alpha(seed) != 0) {
            val stack = IntArray(w * h)
            var top = 0
            stack[top++] = magicIndex
            pixels[magicIndex] = 0
            while (top > 0) {
                val i = stack[--top]
                val x = i % w
                for (n in intArrayOf(if (x > 0) i - 1 else -1, if (x < w - 1) i + 1 else -1, i - w, i + w)) {
                    if (n in pixels.indices && pixels[n] != 0 && similar(base[n], seed)) {
                        pixels[n] = 0
                        stack[top++] = n
                    }
                }
            }
        }
        image.setPixels(pixels, 0, w, 0, 0, w, h)
        changed()
    }

    private fun similar(c: Int, seed: Int) = Color.alpha(c) != 0 &&
            Math.abs(Color.red(c) - Color.red(seed)) <= threshold &&
            Math.abs(Color.green(c) - Color.green(seed)) <= threshold &&
            Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold

    fun invalidateView() {
        invalidate()
    }

    fun undo() {
        if (undoList.isEmpty()) return
        redoList.add(pixels)
        restore(undoList.removeAt(undoList.lastIndex))
    }

    fun redo() {
        if (redoList.isEmpty()) return
        undoList.add(pixels)
        restore(redoList.removeAt(redoList.lastIndex))
    }

    private fun restore(state: IntArray) {
        pixels = state
        magicBase = null
        image.setPixels(pixels, 0, w, 0, 0, w, h)
        changed()
    }

    fun checkUndoEnable(): Boolean = undoList.isNotEmpty()

    fun checkRedoEnable(): Boolean = redoList.isNotEmpty()

    fun save(): Bitmap = image

    private fun push() {
        undoList.add(pixels.copyOf())
        redoList.clear()
    }

    private fun changed() {
        invalidate()
        (context as? OnDrawChangedListener)?.onDrawChanged()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (drawMode == MOVING_MODE) {
            move(e)
            return true
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (drawMode == MAGIC_MODE) {
                val bx = ((e.x - tx) / scale).toInt()
                val by = ((e.y - ty) / scale).toInt()
                if (e.x >= tx && e.y >= ty && bx < w && by < h) {
                    push()
                    magicBase = undoList.last()
                    magicIndex = by * w + bx
                    magicEraseBitmap()
                }
            } else {
                push()
                magicBase = null
                touching = true
                lastX = e.x
                lastY = e.y
                dab(e.x, e.y)
            }
            MotionEvent.ACTION_MOVE -> if (touching) stroke(e.x, e.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touching) {
                touching = false
                changed()
            }
        }
        invalidate()
        return true
    }

    // Dabs along the finger's path, at most half a radius apart, so a fast drag leaves no gaps.
    private fun stroke(x: Float, y: Float) {
        val step = Math.max(eraseSize * density / 4, 1f)
        val n = Math.max(1, (Math.hypot((x - lastX).toDouble(), (y - lastY).toDouble()) / step).toInt())
        for (k in 1..n) dab(lastX + (x - lastX) * k / n, lastY + (y - lastY) * k / n)
        lastX = x
        lastY = y
    }

    // Clears (or restores in UNERASE_MODE) the brush circle centred circleSpace above (x, y).
    private fun dab(x: Float, y: Float) {
        val r = eraseSize * density / 2 / scale
        val cx = (x - tx) / scale
        val cy = (y - circleSpace * density - ty) / scale
        val x0 = Math.max(0, Math.ceil((cx - r).toDouble()).toInt())
        val x1 = Math.min(w - 1, Math.floor((cx + r).toDouble()).toInt())
        val y0 = Math.max(0, Math.ceil((cy - r).toDouble()).toInt())
        val y1 = Math.min(h - 1, Math.floor((cy + r).toDouble()).toInt())
        if (x0 > x1 || y0 > y1) return
        for (py in y0..y1) for (px in x0..x1) {
            if ((px - cx) * (px - cx) + (py - cy) * (py - cy) <= r * r) {
                pixels[py * w + px] = if (drawMode == UNERASE_MODE) original[py * w + px] else 0
            }
        }
        image.setPixels(pixels, y0 * w + x0, w, x0, y0, x1 - x0 + 1, y1 - y0 + 1)
    }

    // One finger moves the image; two pinch-scale it about their midpoint.
    private fun move(e: MotionEvent) {
        val n = e.pointerCount
        var mx = 0f
        var my = 0f
        for (i in 0 until n) {
            mx += e.getX(i) / n
            my += e.getY(i) / n
        }
        val d = if (n > 1) Math.hypot((e.getX(0) - e.getX(1)).toDouble(), (e.getY(0) - e.getY(1)).toDouble()).toFloat() else 0f
        if (e.actionMasked == MotionEvent.ACTION_MOVE && n == lastCount) {
            val f = if (n > 1 && lastDist > 0) d / lastDist else 1f
            tx = mx - (lastX - tx) * f
            ty = my - (lastY - ty) * f
            scale *= f
        }
        lastX = mx
        lastY = my
        lastDist = d
        lastCount = n
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(tx, ty)
        canvas.scale(scale, scale)
        canvas.drawBitmap(image, 0f, 0f, null)
        canvas.restore()
        if (touching) canvas.drawCircle(lastX, lastY - circleSpace * density, eraseSize * density / 2, paint)
    }
}
