/*
 * Lists the image files in IMAGE_PATH as a three-column grid. The list is rebuilt and a new
 * adapter set on every onResume, so files saved or deleted on other screens show up on return. A
 * tap records the position in Share.my_photos_position and the fragment name in Share.fragment,
 * then opens FullScreenImageActivity and passes on the host's "from" extra.
 */
package com.belbenor.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belbenor.R
import com.belbenor.activity.FullScreenImageActivity
import com.belbenor.adapter.MyPhotosAdapter
import com.belbenor.common.Share
import com.belbenor.databinding.FragmentMyPhotoBinding
import com.belbenor.inapp.IMAGE_PATH
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration
import java.io.File
import java.util.Collections

/**
 * The All tab: the saved images, or the "no photos" view when there are none.
 */
class MyPhotosFragment : Fragment() {
    private var binding: FragmentMyPhotoBinding? = null
    /**
     * One list instance is reused and cleared on each resume.
     */
    private val al_my_photos = ArrayList<File>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyPhotoBinding.inflate(inflater, container, false)
        binding!!.rcvImages.layoutManager = GridLayoutManager(activity, 3)
        // The decoration's first argument matches the grid's three columns.
        binding!!.rcvImages.addItemDecoration(LayoutMarginDecoration(3, 11))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        Share.fragment = "MyPhotosFragment"
        // The filter and order of FullScreenImageActivity.setData (names hold the save time), so a
        // tapped position opens the same file there.
        al_my_photos.clear()
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the no-photos view shows.
        File(requireContext().IMAGE_PATH()).listFiles { _, name ->
            name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
        }?.let { al_my_photos.addAll(it) }
        // Descending path order puts the latest names first.
        Collections.sort(al_my_photos, Collections.reverseOrder())
        binding!!.rcvImages.adapter = MyPhotosAdapter(requireActivity(), al_my_photos, object : MyPhotosAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                Share.fragment = "MyPhotosFragment"
                Share.my_photos_position = position
                val i_enter = Intent(activity, FullScreenImageActivity::class.java)
                i_enter.putExtra("from", requireActivity().intent.getStringExtra("from"))
                startActivity(i_enter)
                requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        })
        // The grid and the no-photos view are always toggled opposite each other.
        binding!!.rlMyPhotos.visibility = if (al_my_photos.isEmpty()) View.GONE else View.VISIBLE
        binding!!.llNoPhotos.visibility = if (al_my_photos.isEmpty()) View.VISIBLE else View.GONE
    }
}
