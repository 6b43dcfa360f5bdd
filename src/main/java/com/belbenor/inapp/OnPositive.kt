/*
 * A two-button alert callback in which onNo defaults to doing nothing.
 */
package com.belbenor.inapp

interface OnPositive {
    fun onYes()
    fun onNo(){}
}
