/*
 * Shows the favourite photos stored in the database as a three-column grid, and lets the user open
 * one full screen or clear all favourites. onCreateView binds the views and the database only when
 * Share.RestartAppStorage passes. onResume then rebuilds the list through fill_Array behind the
 * same check, so the grid is reloaded each time the fragment resumes. fill_Array keeps the rows
 * whose files exist, reverses their order and mirrors the result into
 * Share.al_my_photos_favourite. A tap records its position in Share before FullScreenImageActivity
 * starts, and the RecyclerView sits in a static companion field.
 */
package com.belbenor.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belbenor.R
import com.belbenor.activity.FullScreenImageActivity
import com.belbenor.adapter.MyFavouriteAdapter
import com.belbenor.common.Share
import com.belbenor.database.DBAdapter
import com.example.app.ads.helper.InterstitialAdHelper
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration

import java.io.File

class FavouriteFragment : Fragment(), View.OnClickListener {
    var dbAdapter: DBAdapter? = null
    var data: String? = null
    var cursor: Cursor? = null
    /**
     * List the grid actually shows and the adapter is given: al_dummy in reverse order.
     */
    private val al_my_photos = ArrayList<File>()
    /**
     * Staging list of existing files in cursor order, cleared and refilled on every fill_Array
     * call.
     */
    private val al_dummy = ArrayList<File>()
    private var gridLayoutManager: GridLayoutManager? = null
    private var myFavouriteAdapter: MyFavouriteAdapter? = null
    private var rl_my_photos: RelativeLayout? = null
    private var ll_no_photos: LinearLayout? = null
    var iv_all_delete: ImageView? = null
    /**
     * Position of the most recently tapped grid item, copied into Share.my_favourite_position by
     * nextActivity.
     */
    var posi = 0

    @SuppressLint("Range")
    private fun fill_Array() {
        var i: Int
        al_dummy.clear()
        al_my_photos.clear()
        Share.al_my_photos_favourite.clear()
        cursor = dbAdapter!!.getFavData()
        Log.e("PATH------", cursor!!.count.toString() + "fgbuh")
        if (cursor!!.count == 0) {
            iv_all_delete!!.alpha = .5f
            iv_all_delete!!.isEnabled = false
            rl_my_photos!!.visibility = View.GONE
            ll_no_photos!!.visibility = View.VISIBLE
        } else {
            if (cursor!!.moveToFirst()) {
                do {
                    data = cursor!!.getString(cursor!!.getColumnIndex("image_path"))
                    Log.e("PATH------", cursor!!.getString(cursor!!.getColumnIndex("image_path")) + "")
                    // A path whose file no longer exists is skipped here but stays in the
                    // database.
                    val f = File(data!!).absoluteFile
                    if (f.exists()) {
                        al_dummy.add(f)
                    }
                } while (cursor!!.moveToNext())
                iv_all_delete!!.alpha = 1f
                iv_all_delete!!.isEnabled = true
                rl_my_photos!!.visibility = View.VISIBLE
                ll_no_photos!!.visibility = View.GONE
            }
        }
        cursor!!.close()
        // Newest favourites first
        i = al_dummy.size - 1
        if (i >= 0) {
            // Trace for size 3: i starts at 2, adds indices 2, 1 and 0, and breaks once i reaches
            // -1. An empty list gives i = -1 and skips the loop.
            while (true) {
                val i1 = i
                i--
                Log.e("TAG", "i1 = $i1")
                al_my_photos.add(al_dummy.get(i1))
                if (i < 0) {
                    break
                }
            }
        }
        Share.al_my_photos_photo.clear()
        // The Share copy has the same reversed order as the grid, so a grid position indexes the
        // same file in it.
        Share.al_my_photos_favourite.addAll(al_my_photos)
        // A new adapter is built on each call, so the grid always reflects the latest list.
        myFavouriteAdapter = MyFavouriteAdapter(
            requireActivity(),
            al_my_photos,
            object : MyFavouriteAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    posi = position
                    go_on_fullscreenimage()
                }
            }
        )
        rcv_images!!.adapter = myFavouriteAdapter
        if (al_my_photos.size == 0) {
            iv_all_delete!!.alpha = .5f
            iv_all_delete!!.isEnabled = false
            rl_my_photos!!.visibility = View.GONE
            ll_no_photos!!.visibility = View.VISIBLE
        } else {
            iv_all_delete!!.alpha = 1f
            iv_all_delete!!.isEnabled = true
            rl_my_photos!!.visibility = View.VISIBLE
            ll_no_photos!!.visibility = View.GONE
        }
    }

    private fun go_on_fullscreenimage() {
        Log.e("TAG", "normal click")
        nextActivity()
    }

    /**
     * When an ad is due, the launch runs inside the isShowInterstitialAd callback; otherwise it
     * runs at once. Both paths set the same Share fields before startActivity. Any exception is
     * printed and leaves the user on this screen.
     */
    private fun nextActivity() {
        try {
            if (Share.isNeedToAdShow(requireActivity())) {
                with(InterstitialAdHelper) {
                    requireActivity().isShowInterstitialAd {
                        val i_enter = Intent(
                            requireActivity(),
                            FullScreenImageActivity::class.java
                        )
                        // Passes on the host activity's "from" extra unchanged.
                        i_enter.putExtra("from", requireActivity().intent.getStringExtra("from"))
                        Share.fragment = "FavouriteFragment"
                        Share.my_favourite_position = posi
                        startActivity(i_enter)
                        requireActivity().overridePendingTransition(
                            R.anim.right_in,
                            R.anim.left_out
                        )
                    }
                }
            } else {

                val i_enter = Intent(requireActivity(), FullScreenImageActivity::class.java)
                i_enter.putExtra("from", requireActivity().intent.getStringExtra("from"))
                Share.fragment = "FavouriteFragment"
                Share.my_favourite_position = posi
                startActivity(i_enter)
                requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the delete-all button is handled; any other view id does nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.iv_all_delete) {
            val alertDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.MyAlertDialog)
            alertDialogBuilder
                .setMessage("Are you sure want to delete all favourite photos ?")
                .setPositiveButton(
                    "Yes"
                ) { dialog, id ->
                    dbAdapter!!.deleteFavData()
                    Log.e("count", "" + dbAdapter!!.GetRowCountofTable())
                    // The button is disabled and the empty pane shown only when GetRowCountofTable
                    // reports 0 after the delete.
                    if (dbAdapter!!.GetRowCountofTable() == 0L) {
                        Log.e("count1", "" + dbAdapter!!.GetRowCountofTable())
                        iv_all_delete!!.alpha = .5f
                        iv_all_delete!!.isEnabled = false
                        rl_my_photos!!.visibility = View.GONE
                        ll_no_photos!!.visibility = View.VISIBLE
                    }
                    dialog.cancel()
                }
                .setNegativeButton("No") { dialog, id -> dialog.cancel() }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * The grid uses 3 columns with LayoutMarginDecoration(3, 11). When the storage check fails,
     * none of the fields are bound and the inflated view is returned as is.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        System.gc()
        Runtime.getRuntime().gc()
        val view = inflater.inflate(R.layout.fragment_favourite, container, false)
        if (Share.RestartAppStorage(requireActivity())) {
            dbAdapter = DBAdapter(requireActivity())
            rl_my_photos = view.findViewById(R.id.rl_my_photos)
            ll_no_photos = view.findViewById(R.id.ll_no_photos)
            rcv_images = view.findViewById(R.id.rcv_images)
            gridLayoutManager = GridLayoutManager(requireActivity(), 3)
            rcv_images!!.layoutManager = gridLayoutManager
            rcv_images!!.addItemDecoration(LayoutMarginDecoration(3, 11))
            // On first creation myFavouriteAdapter is still null; fill_Array sets the real adapter
            // in onResume.
            rcv_images!!.adapter = myFavouriteAdapter
            // The delete button is looked up in the activity's layout, not this fragment's view,
            // so it belongs to the host screen.
            iv_all_delete = requireActivity().findViewById(R.id.iv_all_delete)
            iv_all_delete!!.setOnClickListener(this)
            Share.fragment = "FavouriteFragment"
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The static list is dropped with this fragment's view, unless a newer fragment has set
        // its own list.
        if (rcv_images === view?.findViewById<RecyclerView>(R.id.rcv_images)) rcv_images = null
    }

    override fun onResume() {
        super.onResume()
        Share.fragment = "FavouriteFragment"
        // fill_Array dereferences the views bound in onCreateView, so it runs behind the same
        // storage check.
        if (Share.RestartAppStorage(requireActivity())) {
            fill_Array()
        }
    }

    companion object {
        @JvmField
        var rcv_images: RecyclerView? = null
        private const val KEY_IMAGE_PATH = "image_path"

        @JvmStatic
        fun newInstance(): FavouriteFragment {
            val args = Bundle()
            val fragment = FavouriteFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
