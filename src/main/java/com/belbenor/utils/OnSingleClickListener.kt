package com.belbenor.utils

import android.os.SystemClock
import android.view.View

/**
 * Drops any click that arrives within MIN_CLICK_INTERVAL of the previous click, including clicks
 * that were themselves dropped.
 */
abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0
    override fun onClick(v: View) {
        // Get the current uptime of the device
        val currentClickTime = SystemClock.uptimeMillis()
        //Get elapsed time in milliseconds
        val elapsedTime = currentClickTime - mLastClickTime
        //Update the last click time
        mLastClickTime = currentClickTime

        // If the elapsed time is lesser than the minimal time span, ignore the event
        if (elapsedTime <= MIN_CLICK_INTERVAL) return
        //Do UI work in a safe manner here by ignoring multiple rapid clicks
        onSingleClick(v)
    }

    /*
     The v: View argument in onSingleClick() will have the clicked view
   */
    abstract fun onSingleClick(v: View?)

    companion object {
        // SingleClick event will be discarded if it's within MIN_CLICK_INTERVAL milliseconds
        private const val MIN_CLICK_INTERVAL: Long = 1000
    }
}
