/*
 * Holds one store product's id, price text, currency code and the SkuDetails used to launch its
 * purchase.
 */
package com.belbenor.inapp

import com.android.billingclient.api.SkuDetails

data class DaoProducts(
        val productId: String,
        val priceOfProduct: String,
        val currencyCode: String,
        val skuDetails: SkuDetails)
