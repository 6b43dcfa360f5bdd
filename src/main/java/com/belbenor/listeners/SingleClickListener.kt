package com.belbenor.listeners

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to onClicked unless it comes within MIN_INTERVAL ms of the last one passed on.
 */
abstract class SingleClickListener : View.OnClickListener {
    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != null && now - lastClickTime!! < MIN_INTERVAL) return
        lastClickTime = now
        onClicked(v)
    }

    abstract fun onClicked(v: View)

    companion object {
        private const val MIN_INTERVAL = 1000L
    }
}
