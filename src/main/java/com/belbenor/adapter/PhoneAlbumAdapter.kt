/*
 * Lists the phone's photo albums as a cover image with a name, using the global Universal Image
 * Loader instance. Tapping an album replaces the shared list Share.albumImages with that album's
 * photo URIs, then starts AlbumImagesActivity with the album name. The click reads the static
 * GalleryActivity.galleryActivity to decide whether to forward an "activity" marker, so that
 * reference must be set whenever a row can be clicked.
 */
package com.belbenor.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.activity.AlbumImagesActivity
import com.belbenor.activity.GalleryActivity
import com.belbenor.common.GlobalData
import com.belbenor.common.Share
import com.belbenor.model.PhoneAlbum
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import java.util.Vector

class PhoneAlbumAdapter(var context: Context, al_album: Vector<PhoneAlbum>) : RecyclerView.Adapter<PhoneAlbumAdapter.ViewHolder>() {

    /**
     * This holds the same Vector that was passed in, viewed as a read-only List; it is not a copy.
     */
    private var al_album: List<PhoneAlbum>
    var imageLoader: ImageLoader
    var al_image: ArrayList<String>
    private val options: DisplayImageOptions

    init {
        al_image = ArrayList()
        this.al_album = al_album
        imageLoader = ImageLoader.getInstance()
        // The constructor sets up the shared singleton with a default configuration built from
        // this context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context))
        // A progress drawable shows while loading, and results are cached in memory and on disk.
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
        options = DisplayImageOptions.Builder().showImageOnLoading(R.drawable.progress_animation).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build()
    }

    override fun getItemCount(): Int {
        return al_album.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setIsRecyclable(false)
        ImageLoader.getInstance()
                .displayImage("file:///" + al_album[position].coverUri,
                        holder.iv_album_image,
                        options)
        // The cover height is a quarter of the stored screen height, so 1920 gives 480.
        holder.iv_album_image.layoutParams.height = GlobalData.screenHeight / 4
        holder.tv_album_name.text = al_album[position].name

        // The shared list is cleared before it is filled, so after a tap it holds only this
        // album's photos.
        holder.itemView.setOnClickListener { view ->


            Share.albumImages.clear()
            Log.e("TAG", "Images====>" + al_album[position].albumPhotos.size)
            Log.e("isfrombg", "------galleryactivity--onback--" + Share.is_from)

            // Each photo's URI is copied in the album's own order.
            for (i in 0 until al_album[position].albumPhotos.size) {
                Share.albumImages.add(al_album[position].albumPhotos[i].photoUri)
            }

            Log.e("isfrombg", "-----phoneAlbumAdapter--" + Share.is_from)
            var intent = Intent(context, AlbumImagesActivity::class.java)
            intent.putExtra("album_name", al_album[position].name)

            // The !! throws NullPointerException if the static gallery reference is null at click
            // time.
            val mActivity: Activity = GalleryActivity.galleryActivity!!
            // "PhotoAlbum" is passed on only when the gallery activity itself was started with an
            // "activity" extra.
            if (mActivity.getIntent().hasExtra("activity")) {
                intent.putExtra("activity", "PhotoAlbum")
            }
            context.startActivity(intent)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_phone_photo, parent, false)

        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_album_name: TextView
        var iv_album_image: ImageView

        init {
            tv_album_name = itemView.findViewById(R.id.tv_album_name)
            iv_album_image = itemView.findViewById(R.id.iv_album_image)
        }
    }
}
