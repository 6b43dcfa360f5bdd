// Stands in for the RecyclerView margin library: equal spacing around and between the items of a
// grid of spanCount columns.
package com.thekhaeng.recyclerviewmargin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LayoutMarginDecoration(private val spanCount: Int, private val marginPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = marginPx - column * marginPx / spanCount
        outRect.right = (column + 1) * marginPx / spanCount
        outRect.top = if (position < spanCount) marginPx else 0
        outRect.bottom = marginPx
    }
}
