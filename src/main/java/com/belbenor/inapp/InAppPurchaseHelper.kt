package com.belbenor.inapp

/**
 * Same tag as the AdsManager logs, so billing output filters together.
 */
private const val TAG = "IN_APP_BILLING"
