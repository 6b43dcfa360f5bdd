/*
 * A host context implements this; HoverView calls onDrawChanged after each edit.
 */
package com.belbenor.listeners

interface OnDrawChangedListener {
    fun onDrawChanged()
}
