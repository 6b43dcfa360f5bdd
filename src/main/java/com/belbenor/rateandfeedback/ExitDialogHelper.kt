/*
 * Decides on exit between the rating dialog and the plain exit dialog, using counters and flags
 * from ExitSPHelper, then sends a chosen rating to the store page or to the feedback dialog.
 */
package com.belbenor.rateandfeedback

import androidx.appcompat.app.AppCompatActivity

import com.belbenor.rateandfeedback.library_feedback.feedbackDialog
import com.math.tricks.addition.subtraction.multiplication.division.rateandfeedback.ExitSPHelper

const val rateDialogCount = 5

fun AppCompatActivity.displayExitDialog(isRating: Boolean,onDialogClose:() -> Unit) {

    val exitSPHelper = ExitSPHelper(this)
    if (isRating) {
        if (!exitSPHelper.isRated()) {
            ratingDialog(object : OnRateListener {
                override fun onRate(rate: Int) {
                    onDialogClose()
                    exitSPHelper.saveRatingCount(rate)
                    // rate is -1 after a dismissal; 4 opens the store through rateApp and 1 opens
                    // feedbackDialog(1).
                    if(rate > 0){
                        if (rate > 3) {
                            rateApp()
                        } else {
                            feedbackDialog(rate)
                        }
                    }
                }
            })
        }
    } else {
        // Example: not rated, not dismissed and exit count 5 fail all three checks, so the rating
        // dialog shows; a dismissal skips it once, because the flag is cleared here.
        if (exitSPHelper.isRated() || exitSPHelper.getExitCount() < rateDialogCount || exitSPHelper.isDismissed()) {
            exitSPHelper.saveDismissed(false)
            exitDialog()
        } else {
            ratingDialog(object : OnRateListener {
                override fun onRate(rate: Int) {
                    onDialogClose()
                    if(rate > 0){
                        if (rate > 3) {
                            rateApp()
                        } else {
                            feedbackDialog(rate)
                        }
                    }
                }
            })
        }
    }

}
