// Stands in for the maker's ads helper library (interstitial and native ads): no ad ever loads,
// a "show interstitial" call continues at once and a native ad slot is hidden.
package com.example.app.ads.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

private var needToShowAds = true

fun setNeedToShowAds(fIsNeedToShowAds: Boolean) {
    needToShowAds = fIsNeedToShowAds
}

fun isNeedToShowAds(): Boolean = needToShowAds

enum class NativeAdsSize { Big, Medium }

object InterstitialAdHelper {

    /** No ad loads here, so onAdLoaded is never called. */
    fun loadInterstitialAd(context: Context, fIsShowFullScreenNativeAd: Boolean = true, onAdLoaded: () -> Unit = {}) {}

    fun Activity.isShowInterstitialAd(onAdClosed: () -> Unit) = onAdClosed()

    fun isShowInterstitialAd(activity: Activity, fIsShowFullScreenNativeAd: Boolean, onAdClosed: () -> Unit) = onAdClosed()
}

class NativeAdvancedModelHelper(activity: Activity) {

    fun loadNativeAdvancedAd(size: NativeAdsSize, layout: FrameLayout) {
        layout.visibility = View.GONE
    }
}
