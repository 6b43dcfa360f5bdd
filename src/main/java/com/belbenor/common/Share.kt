/*
 * Holds app-wide mutable state and groups helpers for sharing the app's store link, checking
 * storage and camera permissions, downsampling bitmaps, writing bitmaps as PNG files, rotating
 * through exit URLs and building dialogs. The fields are plain vars in one object, so any caller
 * can read or change them and the code here does no locking. decodeSampledBitmapFromResource needs
 * calculateInSampleSize to read the sizes left by its bounds-only pass before the real decode.
 * RestartApp and RestartAppStorage call the permission checks and relaunch the app when those
 * checks fail. The three save helpers return a directory path, not a file path, so callers must
 * append the fixed file name themselves.
 */
package com.belbenor.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.belbenor.R
import com.belbenor.inapp.AdsManager
import com.belbenor.inapp.TEMP_IMAGE_PATH
import com.belbenor.model.AdModel
import com.facebook.FacebookSdk

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object Share {
    var screenWidth = 0
    var screenHeight = 0
    var image_uri: Uri? = null
    var h = 0
    var image_path: String? = null
    var editor_image: Bitmap? = null

    var SELECTED_BITMAP: Bitmap? = null

    @JvmStatic fun shareApp(context: Context) {
        // The store link follows share_content directly with no separator, so any space or newline
        // before it has to be part of that string resource.
        val shareText ="${context.getText(R.string.share_content)}https://play.google.com/store/apps/details?id=${context.packageName}"
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "" + context.getText(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // The plain-text type and the ACTION_SEND action together decide which apps can receive
        // the share. The intent is started as it is, without a chooser.
        sharingIntent.type = "text/plain"
        context.startActivity(sharingIntent)
    }

    var image = ""
    var Gallary_image = ""
    var aviary_image_uri: Bitmap? = null

    private val timeStamp: String =
        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    var imageUrl = ""
    var is_from = ""
    var insta_access_token: String? = null
    var insta_id: String? = null
    var my_photos_position = 0
    var my_favourite_position = 0
    var al_my_photos_photo: ArrayList<File> = ArrayList()
    var al_my_photos_favourite: ArrayList<File> = ArrayList()
    var fragment = "MyPhotosFragment"
    var first_time = false
    var albumImages: ArrayList<String> = ArrayList()
    var isBack = false
    var isFromRating = false
    var al_ad_data = ArrayList<AdModel>()

    var flag_cancel = false
    var isFromSave = true
    /**
     * Returns true when storage (read or write) and camera are both granted. Otherwise it
     * relaunches the app's launch activity with CLEAR_TOP and returns false. It only checks and
     * never asks the user for a permission.
     */
    fun RestartApp(activity: Activity): Boolean {
        if (!checkAndRequestPermissionsHome(activity, 1)) {
            // restart your application
            val intent = activity.baseContext.packageManager.getLaunchIntentForPackage(activity.baseContext.packageName)
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and in that case the !! throws.
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
            return false
        } else return true
    }

    fun RestartAppStorage(activity: Activity): Boolean {
        // Same as RestartApp, but only storage access is checked and camera is ignored.
        if (!checkAndRequestPermissions(activity, 1)) {
            // restart your application
            val intent = activity.baseContext.packageManager.getLaunchIntentForPackage(activity.baseContext.packageName)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
            return false
        } else return true
    }

    @SuppressLint("UseCheckPermission")
    fun checkAndRequestPermissions(act: Activity?, code: Int): Boolean {
        // act!! throws on a null activity. The code argument is never read, so this method only
        // checks and does not request anything.
        val WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(act!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Either storage permission is enough. Read granted without write still counts as granted.
        return if (WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED || READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED) {
            true
        } else false
    }

    @SuppressLint("UseCheckPermission")
    fun checkAndRequestPermissionsHome(act: Activity?, code: Int): Boolean {
        val WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(act!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE)
        val CAMERA = ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA)
        // Passes only if at least one storage permission is granted and the camera permission is
        // granted as well.
        return ((WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED || READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED)
                && CAMERA == PackageManager.PERMISSION_GRANTED)
    }

    // --------For image Decoding-----------------------------------
    fun decodeSampledBitmapFromResource(
        res: Resources?, resId: Int,
        reqWidth: Int, reqHeight: Int
    ): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        var options = BitmapFactory.Options()
        // In this pass decodeResource returns no bitmap and only fills outWidth and outHeight,
        // which calculateInSampleSize then reads.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The second pass decodes the pixels, downscaled by the chosen power-of-two factor.
        return BitmapFactory.decodeResource(res, resId, options)
    }

    public fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image that already fits inside the requested size keeps a factor of 1 and is decoded
        // at full size.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Double inSampleSize while both halved dimensions stay larger than the requested
            // height and width, so the decoded image is never smaller than requested.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        // Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500. The first
        // check passes (1500>750 and 2000>1000), so the factor becomes 2. Then 750>750 fails, so 2
        // is returned and the image decodes at 2000x1500.
        return inSampleSize
    }

    /**
     * Builds a new AdsManager on every call. A null context throws at the !!.
     */
    fun isNeedToAdShow(context: Context?): Boolean = AdsManager(context!!).isNeedToShowAds()

    fun saveFaceInternalStorage(bitmapImage: Bitmap?): String {
        // Uses the Facebook SDK's application context, so the SDK must be initialized before this
        // is called.
        val cw = ContextWrapper(FacebookSdk.getApplicationContext())
        // app-private directory app_imageDir, created if missing
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        if (bitmapImage != null) {
            // The fixed name means each call overwrites the previous crop.png.
            val mypath = File(directory, "crop.png")
            Log.e("TAG", "" + mypath)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(mypath)
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: Exception) {
                // Write failures are only printed, and the directory path is still returned.
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.e("TAG", "Not Saved Image------------------------------------------------------->")
        }
        // The directory path comes back even when the bitmap was null and nothing was written.
        // Callers add "crop.png" to reach the file.
        return directory.absolutePath
    }


    fun saveBackgroundInternalStorage(bitmapImage: Bitmap?): String {
        val cw = ContextWrapper(FacebookSdk.getApplicationContext())
        // app-private directory app_imageDir, created if missing
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        if (bitmapImage != null) {
            // Same flow as saveFaceInternalStorage but writes profile1.png, so the two images can
            // exist side by side in app_imageDir.
            val mypath = File(directory, "profile1.png")
            Log.e("TAG", "" + mypath)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(mypath)
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.e("TAG", "Not Saved Image------------------------------------------------------->")
        }
        return directory.absolutePath
    }

    // Saves the bitmap as profile.png in the .tempImage folder and returns that folder's path
    fun saveToInternalStorage(context: Context, bitmapImage: Bitmap): String? {
        val file = File(context.TEMP_IMAGE_PATH())
        try {
            if (!file.exists()) {
                // mkdir creates only the last folder. If a parent is missing it fails, the later
                // createNewFile throws, and the method returns null.
                file.mkdir()
            }
            val tempImageDir = File(context.TEMP_IMAGE_PATH() + "/.tempImage")
            if (!tempImageDir.exists()) {
                tempImageDir.mkdir()
            }
            val mypath = File(tempImageDir, "profile.png")
            // Any file already there is overwritten, so each call replaces the previous
            // profile.png.
            mypath.createNewFile()
            Log.e("TAG", "" + mypath)
            // After createNewFile succeeds this is normally true. The else branch only logs and
            // still returns the folder path.
            if (mypath.exists()) {
                val fos = FileOutputStream(mypath)
                // Use the compress method on the BitMap object to write image to
                // the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
            } else {
                Log.e(
                    "TAG",
                    "saveToInternalStorage Not Saved Image------------------------------------------------------->"
                )
            }
            // Callers add "profile.png" to this folder path to get the saved image.
            return tempImageDir.path
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, for example when a folder could not be created or the
        // write failed.
        return null
    }

    /**
     * String constants kept in one place so every caller uses the same key names.
     */
    object KEYNAME {
        const val ALBUM_ID = "album_id"
        const val ALBUM_NAME = "album_name"
        const val SELECTED_IMAGE = "selected_image"
        const val SELECTED_PHONE_IMAGE = "selected_phone_image"
    }

    fun callMoreApps(activity: Activity) {
        // Each call opens the URL at the stored index and then advances it. With three URLs, calls
        // open entries 0, 1 and 2, and a fourth call starts again at 0.
        if (SharedPrefs.getInt(activity, "URL_INDEX") >= Urls.EXIT_URLs.size) SharedPrefs.save(activity, "URL_INDEX", 0)
        if (SharedPrefs.getInt(activity, "URL_INDEX") < Urls.EXIT_URLs.size) {
            Urls.EXIT_URL = Urls.EXIT_URLs[SharedPrefs.getInt(activity, "URL_INDEX")]
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Urls.EXIT_URL)))
        }
        // With an empty EXIT_URLs the reset stores 0, nothing is opened, and this branch fails, so
        // 0 is saved again.
        if (SharedPrefs.getInt(activity, "URL_INDEX") < Urls.EXIT_URLs.size) {
            SharedPrefs.save(activity, "URL_INDEX", SharedPrefs.getInt(activity, "URL_INDEX") + 1)
        } else {
            SharedPrefs.save(activity, "URL_INDEX", 0)
        }
    }

    /**
     * Returns the dialog without showing it. The caller must call show() and later dismiss() it,
     * because it cannot be cancelled.
     */
    fun showProgress(mContext: Context?, text: String): Dialog {
        val dialog = Dialog(mContext!!, R.style.MyTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the inflated layout visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null)
        dialog.setContentView(dialogView)
        val tvProgressStatus = dialogView.findViewById<TextView>(R.id.text)
        // An empty text hides the label entirely, leaving just the progress layout.
        if (text == "") {
            tvProgressStatus.visibility = View.GONE
        } else {
            tvProgressStatus.text = text
        }
        dialog.setCancelable(false)
        return dialog
    }
    fun showAlert(activity: Activity?, title: String?, message: String?) {
        val alertDialog = AlertDialog.Builder(
            activity!!, R.style.AppCompatAlertDialogStyle
        )
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        // A null listener still lets the OK button close the dialog. Nothing else runs when it is
        // tapped.
        alertDialog.setPositiveButton("OK", null)
        // Shown at once, so the activity must still be alive when this is called. A null activity
        // throws at the !! above.
        alertDialog.show()
    }
}
