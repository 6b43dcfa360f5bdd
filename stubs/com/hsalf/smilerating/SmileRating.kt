// Stands in for the smiley rating bar library: a row of five named segments; a tap on one selects
// that smiley (0 to 4) and tells the listener.
package com.hsalf.smilerating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

class SmileRating @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnSmileySelectionListener {
        fun onSmileySelected(smiley: Int, reselected: Boolean)
    }

    private val names = arrayOfNulls<String>(5)
    private var selected = -1
    private var listener: OnSmileySelectionListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    fun setNameForSmile(smiley: Int, name: String) {
        names[smiley] = name
        invalidate()
    }

    fun setOnSmileySelectionListener(listener: OnSmileySelectionListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((paint.textSize * 3).toInt(), heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            val smiley = (event.x * 5 / width).toInt().coerceIn(0, 4)
            val reselected = smiley == selected
            selected = smiley
            invalidate()
            listener?.onSmileySelected(smiley, reselected)
        }
        return true
    }

    /**
     * Draws only the five names, the selected one in fake bold, with no faces; the library draws a
     * smiley face for each rating with its name beneath.
     */
    override fun onDraw(canvas: Canvas) {
        val segment = width / 5f
        for (i in 0 until 5) {
            paint.isFakeBoldText = i == selected
            canvas.drawText(names[i] ?: "", segment * i + segment / 2, height / 2f, paint)
        }
    }
}
