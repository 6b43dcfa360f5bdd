/*
 * Switches between a login panel and a photo grid, depending on whether an access token is stored
 * in the "instagram" preferences. Login runs LoginController, which calls back into showImages;
 * logout clears those preferences and does the same. When logged in, loadImages builds the
 * recent-media url from the token, and GetMediaHelper delivers the result on the main looper,
 * where a fresh two-column adapter is set and the empty view is shown if needed. The binding is
 * nulled in onDestroyView, so late callbacks return without touching views.
 */
package com.belbenor.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belbenor.adapter.InstagramImageAdapter
import com.belbenor.databinding.FragmentInstagramBinding
import com.cymelix.android.instagram.Instagram
import com.cymelix.android.instagram.controllers.LoginController
import com.cymelix.android.instagram.helpers.GetMediaHelper

/**
 * Logs in through the Instagram library and shows the user's recent photos, two per row; a tap
 * opens the photo in the crop screen.
 */
class InstagramFragment : Fragment() {

    private var binding: FragmentInstagramBinding? = null

    companion object {
        // Placeholders for the registered app's values: the api answers with the code for them.
        private const val CLIENT_ID = "CLIENT_ID"
        private const val CLIENT_SECRET = "CLIENT_SECRET"
        private const val CALLBACK_URL = "https://localhost/instagram/callback"

        fun newInstance(): InstagramFragment {
            return InstagramFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentInstagramBinding.inflate(inflater, container, false)
        binding = b
        b.rcvImages.layoutManager = GridLayoutManager(activity, 2)
        b.btnInstaLogin.setOnClickListener {
            LoginController(requireContext()).login(requireActivity(), CLIENT_ID, CLIENT_SECRET, CALLBACK_URL) { showImages() }
        }
        b.btnLogout.setOnClickListener {
            // Clearing the whole file removes the token, so showImages then shows the login panel.
            prefs().edit().clear().apply()
            showImages()
        }
        // Pull-to-refresh reloads the photos without changing panels.
        b.swipyrefreshlayout.setOnRefreshListener { loadImages() }
        showImages()
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun prefs() = requireContext().getSharedPreferences("instagram", Context.MODE_PRIVATE)

    // The login button without a stored token, else the photos.
    private fun showImages() {
        val b = binding ?: return
        // Only the key's presence is tested, not whether the token still works.
        val loggedIn = prefs().contains("access_token")
        b.rlInstagram.visibility = if (loggedIn) View.GONE else View.VISIBLE
        b.rlData.visibility = if (loggedIn) View.VISIBLE else View.GONE
        b.rlNoData.visibility = View.GONE
        if (loggedIn) loadImages()
    }

    private fun loadImages() {
        // The token comes from the same key that showImages tested.
        val url = Instagram.host + "/v1/users/self/media/recent/?access_token=" + prefs().getString("access_token", "")
        GetMediaHelper().getMediaList(url, Instagram.MediaListCallback { media ->
            val b = binding ?: return@MediaListCallback
            // A failed request (null) ends the refresh on the no-photos view.
            val images = ArrayList(media.orEmpty().mapNotNull { it?.images })
            // The refresh indicator stops on success and failure alike.
            b.swipyrefreshlayout.isRefreshing = false
            // Each load sets a new adapter. Entries with null images are dropped, so five items
            // with one lacking images give four cells.
            b.rcvImages.adapter = InstagramImageAdapter(requireActivity(), images)
            b.rcvImages.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
            b.rlNoData.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        }, Handler(Looper.getMainLooper()))
    }
}
