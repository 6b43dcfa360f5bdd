/*
 * Runs the Google Play billing flow for the one-time product that removes ads. initBillingClient
 * must run first: it stores the screen and listener and connects. initProducts then loads product
 * details into PRODUCT_LIST and owned purchases into purchaseHistory. purchaseProduct checks both
 * lists before launching the store's purchase screen. The result comes back in onPurchasesUpdated,
 * which acknowledges the purchase, records it, sets AdsManager's flag and notifies the listener.
 * activity, listener and billingClient are lateinit, so calling any other method before
 * initBillingClient throws.
 */
package com.belbenor.inapp

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

private const val TAG = "IN_APP_BILLING"

/**
 * One billing client for the process. Each initBillingClient ends the previous client, connects
 * anew and reports to the given screen, whatever the set-up result.
 */
class InAppPurchaseHelper private constructor() : PurchasesUpdatedListener {

    /**
     * onBillingSetupFinished fires for every set-up result, including failures.
     * onBillingKeyNotFound means the id is not in PRODUCT_LIST, for example because the details
     * query has not answered yet.
     */
    interface OnPurchased {
        fun onPurchasedSuccess(purchase: Purchase)
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onBillingUnavailable()
        fun onProductAlreadyOwn()
        fun onBillingKeyNotFound(productId: String)
    }

    private lateinit var activity: Activity
    private lateinit var listener: OnPurchased
    private lateinit var billingClient: BillingClient

    fun initBillingClient(activity: Activity, listener: OnPurchased) {
        this.activity = activity
        this.listener = listener
        // The isInitialized check lets the first call pass, and later calls close the old
        // connection before replacing the client.
        if (::billingClient.isInitialized) billingClient.endConnection()
        // The billing library's builder requires enablePendingPurchases, otherwise build throws.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
                // This uses the parameter, not the field, so each connection's set-up result goes
                // to the listener that was passed with it.
                listener.onBillingSetupFinished(billingResult)
            }

            // A disconnect is only logged. No reconnection is attempted, so later calls use a
            // disconnected client.
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Reads the store's details of skuPurchaseList into PRODUCT_LIST and the owned purchases into
     * purchaseHistory. Only an answered purchase query changes AdsManager's purchased flag.
     */
    fun initProducts() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuPurchaseList).setType(BillingClient.SkuType.INAPP).build()
        // Both queries are asynchronous and may answer in either order.
        billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
            Log.i(TAG, "querySkuDetails: ${result.responseCode}")
            // A failed or empty-handed details query keeps the previous PRODUCT_LIST unchanged.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                PRODUCT_LIST.clear()
                skuDetailsList.forEach { PRODUCT_LIST.add(DaoProducts(it.sku, it.price, it.priceCurrencyCode, it)) }
            }
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
            Log.i(TAG, "queryPurchases: ${result.responseCode}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseHistory.clear()
                // Pending purchases are left out, so they neither count as owned nor turn the ads
                // off.
                purchaseHistory.addAll(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                if (purchaseHistory.any { PRODUCT_PURCHASED in it.skus }) {
                    AdsManager(activity).onProductPurchased()
                } else {
                    // An answered query without the product clears the flag. This is the case, for
                    // example, after a refund.
                    AdsManager(activity).onProductExpired()
                }
            }
        }
    }

    /**
     * Runs on the UI thread, as launchBillingFlow and the screens' callbacks need; showPurchaseAlert
     * calls it from a background coroutine.
     */
    fun purchaseProduct(productId: String, isSubscription: Boolean) = activity.runOnUiThread {
        val product = PRODUCT_LIST.find { it.productId == productId }
        when {
            // Ownership is checked first, so an owned product reports onProductAlreadyOwn even
            // when its details never loaded.
            purchaseHistory.any { productId in it.skus } -> listener.onProductAlreadyOwn()
            product == null -> listener.onBillingKeyNotFound(productId)
            else -> {
                val params = BillingFlowParams.newBuilder().setSkuDetails(product.skuDetails).build()
                // This result only describes whether the store screen opened. The purchase outcome
                // arrives later in onPurchasesUpdated.
                val result = billingClient.launchBillingFlow(activity, params)
                Log.i(TAG, "launchBillingFlow: ${result.responseCode}")
                // Any other non-OK launch code is logged but not reported to the listener.
                if (result.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    listener.onBillingUnavailable()
                }
            }
        }
    }

    /**
     * The billing library's report of a finished purchase flow: a new purchase is acknowledged,
     * stored and turns the ads off.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.i(TAG, "onPurchasesUpdated: ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            // A null list is tolerated, and pending purchases are skipped until they complete.
            BillingClient.BillingResponseCode.OK -> purchases?.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }?.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    billingClient.acknowledgePurchase(params) { Log.i(TAG, "acknowledgePurchase: ${it.responseCode}") }
                }
                purchaseHistory.add(purchase)
                // Every purchased item in the list sets the remove-ads flag, whatever its sku.
                AdsManager(activity).onProductPurchased()
                listener.onPurchasedSuccess(purchase)
            }
            // Other codes, such as a user cancel, get no callback.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onProductAlreadyOwn()
        }
    }

    companion object {
        /**
         * Created eagerly when the class loads, so getInstance always returns this same object.
         */
        private val helper = InAppPurchaseHelper()

        @JvmStatic
        fun getInstance(): InAppPurchaseHelper = helper
    }
}
