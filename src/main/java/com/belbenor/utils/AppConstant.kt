/*
 * Shared constants, reachable without an instance: a request code, an image count, a key string
 * and the platform fade animation ids.
 */
package com.belbenor.utils

class AppConstant {

    companion object {
        const val REQUEST_CODE_OPEN_MAP = 1111
        const val FULL_SCREEN_IMAGE_COUNT = 3
        const val IS_SUBSCRIBE = "is_subscribe"
        const val ANIM_FADE_IN = android.R.anim.fade_in
        const val ANIM_FADE_OUT = android.R.anim.fade_out
    }

}
