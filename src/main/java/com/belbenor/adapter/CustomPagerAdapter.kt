/*
 * Supplies one ViewPager page per file in the list. Each page is inflated from pager_item, and
 * Picasso loads its image scaled to fit inside the view. The page's progress bar is hidden only
 * when that load succeeds. The page view doubles as the key object: instantiateItem returns it,
 * isViewFromObject compares by identity and destroyItem removes it.
 */
package com.belbenor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.belbenor.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Pages of FullScreenImageActivity. It keeps the caller's list instance, so removals there show after
 * notifyDataSetChanged. Pages are inflated with the activity, whose handleAction the layout names.
 */
class CustomPagerAdapter(private val activity: Activity, private val al_my_photos: ArrayList<File>) : PagerAdapter() {

    override fun getCount(): Int = al_my_photos.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false so the page is attached exactly once, by the addView call below.
        val itemView = LayoutInflater.from(activity).inflate(R.layout.pager_item, container, false)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        Picasso.with(activity).load(al_my_photos[position]).fit().centerInside()
            .into(itemView.findViewById<ImageView>(R.id.iv_my_photos), object : Callback {
                override fun onSuccess() {
                    progressBar.visibility = View.GONE
                }

                // A failed load leaves the progress bar spinning over an empty image.
                override fun onError() {}
            })
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
