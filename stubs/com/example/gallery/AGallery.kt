// Stands in for the gallery picker library: hands the pick on to the system image picker and reads
// the picked uris and file paths from its result.
package com.example.gallery

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.example.gallery.engine.impl.GlideEngine
import java.io.File

class AGallery private constructor(private val activity: Activity) {

    private var mimeTypes = MimeType.ofImage()
    private var maxSelectable = 1

    fun choose(mimeTypes: Set<MimeType>) = apply { this.mimeTypes = mimeTypes }

    fun countable(countable: Boolean) = this

    fun showSingleMediaType(showSingleMediaType: Boolean) = this

    /**
     * The flag is ignored here, unlike the library, where capture(true) adds a take-photo entry to
     * the picker.
     */
    fun capture(enable: Boolean) = this

    fun maxSelectable(maxSelectable: Int) = apply { this.maxSelectable = maxSelectable }

    fun restrictOrientation(orientation: Int) = this

    fun thumbnailScale(scale: Float) = this

    fun imageEngine(engine: GlideEngine) = this

    fun forResult(requestCode: Int) {
        // Only whether several may be picked reaches the system picker, not the limit, so more
        // than maxSelectable can come back, unlike the library, which caps the pick.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeTypes.first().type)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {

        /** Kept from from() so obtainPathResult, which gets only the result intent, can resolve uris. */
        private var appContext: Context? = null

        fun from(activity: Activity): AGallery {
            appContext = activity.applicationContext
            return AGallery(activity)
        }

        fun obtainResult(data: Intent?): List<Uri> {
            val clip = data?.clipData ?: return listOfNotNull(data?.data)
            return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        }

        fun obtainPathResult(data: Intent?): List<String> = obtainResult(data).map { toPath(it) }

        private fun toPath(uri: Uri): String {
            if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path!!
            val resolver = appContext!!.contentResolver
            resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (column >= 0 && it.moveToFirst() && it.getString(column) != null) return it.getString(column)
            }
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
            val file = File.createTempFile("picked", ".${extension ?: "jpg"}", appContext!!.cacheDir)
            resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            return file.path
        }
    }
}
