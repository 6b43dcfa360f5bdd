/*
 * Shows a list of local image files as thumbnails and reports taps on them to the caller through a
 * listener. The constructor reads the display size from the context, which must be an Activity.
 * When a row is bound, Picasso loads its file, the row's spinner is hidden once the image arrives,
 * the cell is sized from the screen width, and a click handler is attached.
 */
package com.belbenor.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

open class MyPhotosAdapter(val context: Context, private var al_my_photos: ArrayList<File>, private val mOnItemClickListener: OnItemClickListener) : RecyclerView.Adapter<MyPhotosAdapter.ViewHolder>() {
    private var blnTouch: Boolean = false
    var screen_width: Int = 0
    var screen_height: Int = 0

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_cake_image: ImageView
        var progressBar: ProgressBar

        init {
            iv_cake_image = itemView.findViewById(R.id.iv_cake_image)
            progressBar = itemView.findViewById(R.id.progressBar)
        }
    }


    override fun getItemCount(): Int {
        return al_my_photos.size
    }

    init {
        // The cast throws ClassCastException unless the context is an Activity. The size is read
        // once here and then reused for every bind.
        screen_width = (context as Activity).windowManager.defaultDisplay.width
        screen_height = (context as Activity).windowManager.defaultDisplay.height
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A non-recyclable holder is never reused for another position, so each bound row keeps
        // its own load and click handler.
        holder.setIsRecyclable(false)
        // fit() scales the decoded image to the ImageView's bounds. onError does nothing, so a
        // failed load leaves the progress bar showing.
        Picasso.with(context).load(al_my_photos[position]).fit().into(holder.iv_cake_image, object : Callback {
            override fun onSuccess() {
                holder.progressBar.visibility = View.GONE
            }

            override fun onError() {}
        })
        // The width is a third of the screen and the height is 1.2 times that. Integer division
        // happens before the multiply, so a screen 1080 wide gives 360 by 432.
        holder.iv_cake_image.layoutParams.width = screen_width / 3
        holder.iv_cake_image.layoutParams.height = (screen_width / 3 * 1.2).toInt()
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Captured at bind time and reported as the clicked position.
                mOnItemClickListener.onItemClick(v, position );
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_my_photos, parent, false)

        return ViewHolder(itemView)
    }
}
