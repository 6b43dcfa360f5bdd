/*
 * Stores the ad-related flags in one private SharedPreferences file: whether the remove-ads
 * product was bought, whether a subscription is active, and whether a dialog is showing. Billing
 * code sets the flags through the on* methods, and isNeedToShowAds combines the purchase and
 * subscription flags. It then writes the result into the ads helper and returns the helper's
 * value. Every call reads from the preferences file, so separate AdsManager instances on the same
 * context see the same values.
 */
package com.belbenor.inapp

import android.content.Context
import android.util.Log

class AdsManager(val mActivity: Context) {

    /**
     * These three strings are the preference keys. Changing one makes earlier saved values
     * unreadable under the new key.
     */
    private val isShowing = "isShowing"
    private val isNeedToShow = "is_ads_removed"
    private val isSubscribe = "isSubscribe"


    private val sp =
        SharedPreferences(
            mActivity
        )

    fun isDialogShowing(): Boolean {
        return sp.read(isShowing, false)
    }

    fun isNeedToShowAds(): Boolean {
        // Resetting the helper to true first means that a purchase or subscription cleared since
        // the last call turns ads back on.
        com.example.app.ads.helper.setNeedToShowAds(true)
        val isProductPurchased = sp.read(isNeedToShow, false)
        val isSubscribed = sp.read(isSubscribe, false)
        Log.e("IN_APP_BILLING", "isNeedToShowAds:isProductPurchased-$isProductPurchased")
        Log.e("IN_APP_BILLING", "isNeedToShowAds:isSubscribe-$isSubscribed")
        if (isProductPurchased || isSubscribed) com.example.app.ads.helper.setNeedToShowAds(false)
        return com.example.app.ads.helper.isNeedToShowAds()
    }

    fun onProductExpired() {
        Log.e("IN_APP_BILLING", "onProductExpired")
        sp.save(isNeedToShow, false)
    }

    fun onProductPurchased() {
        Log.e("IN_APP_BILLING", "onProductPurchased")
        sp.save(isNeedToShow, true)
    }

    fun onProductSubscribed() {
        Log.e("IN_APP_BILLING", "onProductSubscribed")
        sp.save(isSubscribe, true)
    }

    fun onSubscribeExpired() {
        Log.e("IN_APP_BILLING", "onProductExpired")
        sp.save(isSubscribe, false)
    }

    fun saveDialogStatus(status: Boolean) {
        sp.save(isShowing, status)
    }

    private inner class SharedPreferences(private val mActivity: Context) {
        private val myPreferences = "bg_changer_eraser_shared_prefs"

        fun save(key: String, value: Boolean) {
            val androidSharedPreferences =
                mActivity.getSharedPreferences(myPreferences, Context.MODE_PRIVATE)
            val editor: android.content.SharedPreferences.Editor = androidSharedPreferences.edit()
            editor.putBoolean(key, value)
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read straight afterwards already sees the new value.
            editor.apply()
        }

        fun read(key: String, defValue: Boolean): Boolean {
            val androidSharedPreferences =
                mActivity.getSharedPreferences(myPreferences, Context.MODE_PRIVATE)
            return androidSharedPreferences.getBoolean(key, defValue)
        }
    }
}
