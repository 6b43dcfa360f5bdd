/*
 * Holds Context and Activity extensions used across the app: storage folder paths, a Base64
 * decoder, a network check, and flows that share the app, open the more-apps screen or show a
 * confirmation dialog. getShareMessage supplies the text for both shareApp and launchAppCenter,
 * and both end with the fade from activityAnim. The top-level isOpen flag is process-wide state
 * that only shareApp reads and writes.
 */
package com.belbenor.inapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.belbenor.R
import com.example.app.appcenter.MoreApps

import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

private val TAG = "Utils"

/**
 * From Android R on, this is an Eraser folder inside the public DCIM directory; before R, it is an
 * Eraser folder at the root of external storage.
 */
fun Context.IMAGE_PATH(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
        path + File.separator + "Eraser"
    } else {
        Environment.getExternalStorageDirectory().path + File.separator + "Eraser"
    }
}

fun Context.TEMP_IMAGE_PATH(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On R and later this is app-specific external storage; the !! turns the null that
        // getExternalFilesDir returns when shared storage is unavailable into a
        // NullPointerException.
        getExternalFilesDir("Eraser")!!.absolutePath
    } else {
        Environment.getExternalStorageDirectory().path + File.separator + "Eraser"
    }
}

fun getBaseUrl(encoded: String): String {
    // Decoding runs outside the try, so malformed Base64 input throws to the caller; only the
    // byte-to-String step is guarded, and a failure there returns an empty string.
    val data: ByteArray = Base64.decode(encoded, Base64.DEFAULT)
    return try {
        String(data, Charset.forName("UTF-8"))
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ""
    } catch (e: Throwable) {
        ""
    }
}

// Blocks repeated share launches for a short time after one has started
var isOpen = false

fun Context.getMyFileUri(file: File): Uri {
    // Builds a file-scheme Uri straight from the path; the receiver Context is not used.
    return Uri.fromFile(file)
}

fun Context.getShareMessage(): String {
    return ("Download this amazing ${
        getString(
            R.string.app_name
        )
    } app from play store" + "https://play.google.com/store/apps/details?id=" + packageName)
        .trimIndent()
}

@SuppressLint("MissingPermission")
fun Context.isOnline(): Boolean {
    val cm = getSystemService(Activity.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On Q and later, the device counts as online only if the active network has a cellular, Wi-Fi
    // or Ethernet transport; with no active network the capabilities are null and the result is
    // false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val capabilities = cm
            .getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                return true
            }
        }
    } else {
        // Older versions rely on NetworkInfo.isConnected; an exception is logged, and the method
        // falls through to false.
        try {
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null) {
                // connected to the internet
                if (activeNetwork.isConnected) {
                    return true
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("isNetworkAvailable", e.toString())
        }
    }
    return false
}

fun Activity.activityAnim() {
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

fun Activity.launchAppCenter() {
    val colorPrimary = ResourcesCompat.getColor(resources, R.color.colorAccent, null)
    val textColor = ResourcesCompat.getColor(resources, R.color.white, null)
    MoreApps.with(this)
        .setAppPackageName(packageName)
        .setShareMessage(getShareMessage())
        .setTextColor(textColor)
        .setThemeColor(colorPrimary)
        .setBackIcon(R.drawable.ic_header_back)
        .launch()
    activityAnim()
}

fun Activity.shareApp() {

    try {
        // While isOpen is true, a second tap does nothing; the flag is set right after the launch
        // and cleared one second later on the main looper.
        if (!isOpen) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage())
            shareIntent.type = "text/plain"

            this.startActivityForResult(shareIntent, 1111)
            isOpen = true
            Handler(mainLooper).postDelayed(Runnable {
                isOpen = false
            },
                1000
            )
            activityAnim()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.i(TAG, e.toString())
    }
}

fun Context.showAlert(
    title: String?=null,
    msg: String?=null,
    positiveText: String? = null,
    negativeText: String? = null,
    mContext: Context? = null,
    positive: OnPositive
) {
    // The button lambdas capture alert before it is assigned; create() fills it in before show(),
    // so it already points to this dialog when a button is clicked.
    var alert: AlertDialog? = null
    var builder = AlertDialog.Builder(this)
    // Back and outside touches cannot close the dialog, so the only ways out are the buttons
    // below, and each is added only when its text is non-null.
    builder.setCancelable(false)
    if (title!=null) {
        val titleSpan = SpannableStringBuilder(title)
        titleSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                )
            ), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setTitle(titleSpan)
    }
    if (msg != null)
        builder.setMessage(msg)
    if (positiveText != null)
        // Both buttons report to the same OnPositive after dismissing: positive calls onYes and
        // negative calls onNo.
        builder.setPositiveButton(positiveText) { dialogInterface, i ->
            if (alert != null)
                alert!!.dismiss()
            positive.onYes()
        }
    if (negativeText != null)
        builder.setNegativeButton(negativeText) { dialogInterface, i ->
            if (alert != null)
                alert!!.dismiss()
            positive.onNo()
        }
    alert = builder.create()
    alert!!.show()
}
