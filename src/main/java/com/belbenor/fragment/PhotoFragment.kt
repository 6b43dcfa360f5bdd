/*
 * Shows the device's images as a two-column grid of albums, one album per MediaStore bucket name.
 * onCreateView inflates the layout, then initView binds the views and gives the adapter
 * phoneAlbums, then initViewAction queries every image, newest first, and fills phoneAlbums.
 * initViewAction also switches between the grid and the empty placeholder. That order is required:
 * initViewAction dereferences rcv_album, iv_no_photo and albumAdapter with !!, so it throws if
 * initView has not run. albumsNames and phoneAlbums are grown together, so each name in
 * albumsNames has exactly one album.
 */
package com.belbenor.fragment

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.adapter.PhoneAlbumAdapter
import com.belbenor.model.PhoneAlbum
import com.belbenor.model.PhonePhoto
import java.io.File
import java.util.Vector

class PhotoFragment : Fragment() {

    private var rcv_album: RecyclerView? = null
    private var iv_no_photo: LinearLayout? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var albumAdapter: PhoneAlbumAdapter? = null

    /**
     * Albums appear in the order their first non-empty image is met. Because the query is sorted
     * newest first, the bucket holding the most recently modified valid image comes first.
     */
    var phoneAlbums: Vector<PhoneAlbum>? = Vector<PhoneAlbum>()
    /**
     * A name is added only after its album is created. If a bucket's first row is a zero-length
     * file, the name stays out, and the bucket's next non-empty row can still create the album.
     */
    var albumsNames = Vector<String>()

    companion object {
        private val TAG = PhotoFragment::class.java.simpleName
        // The Bundle is empty, and this fragment never reads its arguments.
        fun newInstance(): PhotoFragment {
            val fragment = PhotoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initView(rootView: View) {
        rcv_album = rootView.findViewById(R.id.rcv_album)
        iv_no_photo = rootView.findViewById(R.id.iv_no_photo)
        gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        rcv_album!!.setLayoutManager(gridLayoutManager)
        // requireActivity throws unless the fragment is attached. It is safe to call here because
        // initView only runs from onCreateView.
        albumAdapter = PhoneAlbumAdapter(requireActivity(), phoneAlbums!!)
        rcv_album!!.setAdapter(albumAdapter)
    }

    // Groups the device images into albums by their bucket name, skipping empty files
    private fun initViewAction() {
        // The cursor is declared outside the try so that finally can close it, even when an
        // exception is thrown partway through the rows.
        var c: Cursor? = null
        try {
            // A view made again for the same fragment rebuilds the albums instead of adding to them.
            phoneAlbums!!.clear()
            albumsNames.clear()
            val projection = arrayOf(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID
            )
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            // A null selection and null arguments return every external image. The sort puts the
            // newest files first, which decides both album order and cover choice.
            c = requireActivity().contentResolver.query(
                uri,
                projection,
                null,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )
            // A null cursor and a cursor with zero rows are treated the same way: only the
            // placeholder is shown.
            if (c != null && c.getCount() > 0) {
                Log.i("DeviceImageManager", " query count=" + c.getCount())
                iv_no_photo!!.visibility = View.GONE
                rcv_album!!.visibility = View.VISIBLE
                if (c.moveToFirst()) {
                    // The column indexes are looked up once, before the loop, and reused for every
                    // row.
                    var bucketIndex = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val dataIndex = c.getColumnIndex(MediaStore.Images.Media.DATA)
                    val idIndex = c.getColumnIndex(MediaStore.Images.Media._ID)
                    do {
                        val name = c.getString(bucketIndex)
                        val path = c.getString(dataIndex)
                        val photoId = c.getString(idIndex)
                        val photo = PhonePhoto()
                        photo.albumName = name
                        photo.photoUri = path
                        // A non-numeric _ID throws here. Control then jumps to the catch block,
                        // which stops the scan at this row.
                        photo.id = photoId.toInt()
                        if (albumsNames.contains(name)) {
                            // Scans the albums in order and breaks at the first name match. There
                            // is only ever one match, because names are added to albumsNames once.
                            for (album in phoneAlbums!!) {
                                if (album.name == name) {
                                    val file = File(path)
                                    // File.length returns 0 for an empty file and also for a
                                    // missing path. Either way, the photo is logged and left out.
                                    if (file.length() != 0L) {
                                        album.albumPhotos.add(photo)
                                        Log.i("DeviceImageManager", "A photo was added to album => $name")
                                    } else {
                                        Log.e(
                                            "initViewAction: ",
                                            "data --> " + path + " size --> " + File(path).length()
                                        )
                                    }
                                    break
                                }
                            }
                        } else {
                            val file = File(path)
                            if (file.length() != 0L) {
                                val album = PhoneAlbum()
                                Log.i("DeviceImageManager", "A new album was created => $name")
                                // The album takes its id and cover from its first kept photo,
                                // which is that bucket's newest non-empty image.
                                album.id = photo.id
                                album.name = name
                                album.coverUri = photo.photoUri
                                album.albumPhotos.add(photo)
                                Log.i("DeviceImageManager", "A photo was added to album => $name")
                                phoneAlbums!!.add(album)
                                albumsNames.add(name)
                            }
                        }
                    } while (c.moveToNext())
                    // Rows can exist while every file is empty. For example, three zero-length
                    // images give no albums, so the placeholder replaces the grid.
                    if (phoneAlbums == null || phoneAlbums!!.size <= 0) {
                        rcv_album!!.visibility = View.GONE
                        iv_no_photo!!.visibility = View.VISIBLE
                    } else {
                        albumAdapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                rcv_album!!.visibility = View.GONE
                iv_no_photo!!.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The albums read before the failure are shown.
            albumAdapter!!.notifyDataSetChanged()
        } finally {
            c?.close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView: View = inflater.inflate(R.layout.fragment_photo, container, false)
        initView(rootView)
        initViewAction()
        return rootView
    }
}
