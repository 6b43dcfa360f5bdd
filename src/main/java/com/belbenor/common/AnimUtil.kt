/*
 * Plays the bottom_up and bottom_down animations on a view, using the given activity as context.
 */
package com.belbenor.common

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import com.belbenor.R

class AnimUtil(private val activity: Activity) {

    /**
     * v must not be null, or the !! throws.
     */
    fun loadSlideUpAnimation(v: View?) {
        v!!.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up))
    }

    fun loadSlideDownAnimation(v: View?) {
        v!!.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_down))
    }
}
