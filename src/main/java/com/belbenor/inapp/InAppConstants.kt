/*
 * Holds the billing constants and the process-wide lists shared by the billing code.
 * skuPurchaseList is what initProducts asks the store about. PRODUCT_PURCHASED is the product
 * whose ownership sets AdsManager's flag. InAppPurchaseHelper fills PRODUCT_LIST and
 * purchaseHistory, and purchaseProduct reads both. The Context extensions start a purchase off the
 * main thread or show a success alert.
 */
package com.belbenor.inapp

import android.content.Context
import com.android.billingclient.api.Purchase
import com.belbenor.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

const val BASIC_SKU = ""
const val NORMAL_SKU = ""
const val PREMIUM_SKU = ""

const val PRODUCT_PURCHASED = "com.bg.eraser.adsremove"

val skuPurchaseList = listOf("com.bg.eraser.adsremove")
val skuSubList = listOf("", "")
const val PLAY_STORE_SUBSCRIPTION_URL =
    "https://play.google.com/store/account/subscriptions"
/**
 * The URL has two %s slots, filled in order with the sku and then the package name.
 */
const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
    PLAY_STORE_SUBSCRIPTION_URL + "?sku=%s&package=%s"

fun Context.showPurchaseAlert(
    productId: String,
    isSubscription: Boolean,
) {
    // purchaseProduct needs initBillingClient to have run first (Splash_screen does), or this coroutine throws.
    GlobalScope.launch {
        InAppPurchaseHelper.getInstance()!!.purchaseProduct(productId, isSubscription)
    }
}
/**
 * Holds only PURCHASED-state purchases, replaced by each successful query and added to by
 * onPurchasesUpdated.
 */
val purchaseHistory = arrayListOf<Purchase>()
val PRODUCT_LIST = arrayListOf<DaoProducts>()
fun Context.showPurchaseSuccess() {
    val title = getString(R.string.app_name)
    val msg = resources.getString(R.string.remove_ads_msg)
    showAlert(title, msg, "OK", null,applicationContext,
        object : OnPositive {
            override fun onYes() {

            }

        })
}
