/*
 * Shows image entries held as JSON objects in a grid, each drawn from its "low_resolution" URL.
 * Tapping an item stores the entry's "standard_resolution" URL in Share.imageUrl and opens
 * CropImageActivity1 with the same URL as the "selected_image" extra. JSON lookup errors are
 * printed and skipped rather than thrown.
 */
package com.belbenor.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.activity.CropImageActivity1
import com.belbenor.common.GlobalData
import com.belbenor.common.Share
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject

class InstagramImageAdapter(private val activity: Activity, private var al_image: ArrayList<JSONObject>) : RecyclerView.Adapter<InstagramImageAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return al_image.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        try {
            // If the lookup throws, the catch skips the next two lines, so the name label stays
            // visible.
            val image = al_image.get(i).getJSONObject("low_resolution").getString("url")
            Picasso.with(activity).load(image).placeholder(R.drawable.progress_animation).centerCrop().fit().into(holder.iv_album_image)
            holder.tv_album_name.visibility = View.GONE
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Image height is a quarter of the screen height from GlobalData, e.g. 1600 px gives 400
        // px.
        holder.iv_album_image.getLayoutParams().height = GlobalData.screenHeight / 4
        holder.itemView.setOnClickListener { v ->
            try {
                redirectActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the same URL twice, once for the shared field and once for the intent extra.
     */
    private fun redirectActivity(i: Int) {
        try {
            Share.imageUrl = al_image.get(i).getJSONObject("standard_resolution").getString("url")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val intent = Intent(activity, CropImageActivity1::class.java)
        try {
            intent.putExtra("selected_image", al_image[i].getJSONObject("standard_resolution").getString("url"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Starts the activity even if the URL lookup failed and the extra is missing.
        activity.startActivity(intent)
        // Applied right after startActivity so the slide replaces the default transition.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_phone_photo, viewGroup, false)
        return ViewHolder(inflatedView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iv_album_image: ImageView = itemView.findViewById(R.id.iv_album_image)
        var tv_album_name: TextView = itemView.findViewById(R.id.tv_album_name)
    }
}
