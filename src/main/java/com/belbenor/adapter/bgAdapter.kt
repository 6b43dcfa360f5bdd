/*
 * Shows a row of drawable resources as small thumbnails and keeps track of a highlighted choice.
 * pos marks the highlighted row, drawn with a black background, and selectPos records the last
 * tapped row. A tap updates these fields, reports the position to the listener and redraws every
 * row, but tapping the last item never moves the highlight.
 */
package com.belbenor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.common.Share

class bgAdapter(private val context: Context, private val itemList: List<Int>) : RecyclerView.Adapter<bgAdapter.ViewHolder>() {
    /**
     * Taps are ignored while this is null: no field changes and no redraw happens.
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * This is set on every tap, including a tap on the last item.
     */
    var selectPos = 0
    /**
     * It starts at 0, so the first item is highlighted before any tap.
     */
    private var pos = 0

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (pos == position) {
            holder.ll_row_suit.setBackgroundColor(Color.BLACK)
        } else {
            holder.ll_row_suit.setBackgroundColor(Color.TRANSPARENT)
        }
        try {
            // With 5 items, tapping index 2 sets both fields to 2. Tapping index 4 afterwards sets
            // selectPos to 4 and leaves pos at 2.
            holder.iv_suit.setOnClickListener {
                if (onItemClickListener != null) {
                    selectPos = position
                    // The last item does not move the highlight
                    if (position != itemCount - 1) {
                        pos = position
                    }
                    onItemClickListener!!.onItemClick(position)
                    // All rows are rebound so the old highlight is cleared and the new one is
                    // drawn.
                    notifyDataSetChanged()
                }
            }
            // The resource id is decoded with 50 and 50 passed as the requested size. Any
            // exception is caught and printed, which leaves the image unset.
            holder.iv_suit.setImageBitmap(Share.decodeSampledBitmapFromResource(context.resources, itemList[position], 50, 50))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_suit, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_suit: ImageView
        val ll_row_suit: LinearLayout

        init {
            iv_suit = itemView.findViewById(R.id.iv_suit)
            ll_row_suit = itemView.findViewById(R.id.ll_row_suit)
        }
    }

    companion object {
        private val TAG = bgAdapter::class.java.simpleName
    }
}
