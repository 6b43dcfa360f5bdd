package com.belbenor.common

import android.app.Activity
import android.app.ProgressDialog
import android.content.res.Resources

/**
 * Screen sizes and editor flags shared by the screens for the life of the process.
 */
object GlobalData {
    // The menu sets the window's size; a screen opened without it sees the display's size.
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels
    var screenHeight = Resources.getSystem().displayMetrics.heightPixels
    var h = 0
    var isFromHomeAgain = false
    var isFromHomeForChange = false

    /**
     * Returns the dialog already showing; the caller dismisses it.
     */
    fun createProgressDialog(activity: Activity?): ProgressDialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage("Please wait...")
        dialog.show()
        return dialog
    }
}
