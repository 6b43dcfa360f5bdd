/*
 * Reports the system display's width in pixels, read afresh each call.
 */
package com.belbenor.common

import android.content.res.Resources

object DisplayMetricsHandler {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
