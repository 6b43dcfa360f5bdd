/*
 * Shows ad entries as rows, each with a name, a Picasso-loaded thumbnail and a zoom animation;
 * tapping the thumbnail opens the entry's app link with an ACTION_VIEW intent. The list comes from
 * a JSON array stored in shared preferences under "ad_data", parsed once by the init block when
 * the adapter is built. If that stored string is empty the list stays empty and no rows are shown.
 */
package com.belbenor.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.common.SharedPrefs
import com.belbenor.model.AdModel
import com.google.gson.Gson
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class AdImageAdapter(var context: Context) : RecyclerView.Adapter<AdImageAdapter.ViewHolder>() {
    var al_ad_item: List<AdModel> = ArrayList()
    var screen_width = 0
    var screen_height = 0

    override fun getItemCount(): Int {
        return al_ad_item.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Marks the holder as not recyclable, so RecyclerView won't hand this row to another
        // position while its image load or listener is still tied to it.
        holder.setIsRecyclable(false)
        // Each row takes 19% of the screen height, e.g. 2000 px gives 380 px.
        val itemHeight = (context.getResources().getDisplayMetrics().heightPixels * 0.19).toInt()
        val layoutParams: ViewGroup.LayoutParams = holder.itemView.getLayoutParams()
        layoutParams.height = itemHeight
        holder.tv_app_name.setText(al_ad_item.get(position).name)
        // The progress bar is hidden only when the load succeeds; on error it stays visible.
        Picasso.with(context).load(al_ad_item.get(position).thumb_image).into(holder.iv_ad_image, object : Callback {
            override fun onSuccess() {
                holder.progressBar.setVisibility(View.GONE)
            }

            override fun onError() {}
        })
        holder.iv_ad_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Uses the position captured at bind time to pick the link.
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(al_ad_item.get(position).app_link))
                context.startActivity(intent)
            }
        })
        val animZoom = AnimationUtils.loadAnimation(context, R.anim.zoom)
        holder.iv_ad_image.startAnimation(animZoom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ad_data, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_ad_image: ImageView
        var tv_app_name: TextView
        var progressBar: ProgressBar

        init {
            iv_ad_image = itemView.findViewById(R.id.iv_ad_image)
            tv_app_name = itemView.findViewById(R.id.tv_app_name)
            progressBar = itemView.findViewById(R.id.progressBar)
        }
    }

    /**
     * Runs after the property initializers above, so a parsed array replaces the empty default
     * list.
     */
    init {
        val ad_data = SharedPrefs.getString(context, "ad_data")
        if (ad_data.length != 0) {
            val gson = Gson()
            val ad_models: Array<AdModel> = gson.fromJson(ad_data, Array<AdModel>::class.java)
            al_ad_item = listOf(*ad_models)
        }
    }
}
