/*
 * Receives ratingDialog's result: -1 if dismissed, otherwise 1 or 4.
 */
package com.belbenor.rateandfeedback

interface OnRateListener {
    fun onRate(rate: Int)
}
