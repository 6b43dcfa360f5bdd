package com.belbenor.adapter

import android.content.Context
import java.io.File

/**
 * The favourites grid: the same cells as MyPhotosAdapter, under the listener type FavouriteFragment names.
 */
class MyFavouriteAdapter(context: Context, al_my_photos: ArrayList<File>, mOnItemClickListener: OnItemClickListener) :
    MyPhotosAdapter(context, al_my_photos, mOnItemClickListener) {
    interface OnItemClickListener : MyPhotosAdapter.OnItemClickListener
}
