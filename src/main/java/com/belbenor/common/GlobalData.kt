package com.belbenor.common

import android.app.Activity
import android.app.ProgressDialog

/**
 * Screen sizes and editor flags shared by the screens for the life of the process.
 */
object GlobalData {
    var screenWidth = 0
    var screenHeight = 0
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
