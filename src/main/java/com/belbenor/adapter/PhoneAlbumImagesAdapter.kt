/*
 * Shows one album's image paths as a grid, loading each file through Picasso with an animated
 * placeholder and hiding the cell's name label. A tap stores the path in Share.imageUrl, the field
 * MainFragment loads its image from, and opens CropImageActivity1 with a slide transition.
 */
package com.belbenor.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.activity.CropImageActivity1
import com.belbenor.common.Share
import com.belbenor.databinding.ItemPhonePhotoBinding
import com.squareup.picasso.Picasso
import java.io.File

/** Grid of one album's image paths; a tap hands the path to the crop screen. */
class PhoneAlbumImagesAdapter(private val activity: Activity, private val al_image: ArrayList<String>) :
    RecyclerView.Adapter<PhoneAlbumImagesAdapter.ViewHolder>() {

    override fun getItemCount(): Int = al_image.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // fit with centerCrop scales the file to fill the cell and trims the overflow.
        Picasso.with(activity).load(File(al_image[position])).placeholder(R.drawable.progress_animation)
            .centerCrop().fit().into(holder.binding.ivAlbumImage)
        holder.binding.tvAlbumName.visibility = View.GONE
        // The listener reads the position captured at this bind.
        holder.itemView.setOnClickListener {
            // The path travels through the shared static field, not an Intent extra, so it must be
            // set before the next screen starts.
            Share.imageUrl = al_image[position]
            activity.startActivity(Intent(activity, CropImageActivity1::class.java))
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPhonePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class ViewHolder(val binding: ItemPhonePhotoBinding) : RecyclerView.ViewHolder(binding.root)
}
