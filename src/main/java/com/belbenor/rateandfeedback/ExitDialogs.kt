/*
 * Builds the exit confirmation dialog, the smiley rating dialog and the store launch. ratingDialog
 * stores its result in the top-level RATING and reports it through OnRateListener when the dialog
 * closes; displayExitDialog picks which dialog appears. Ads load or show only when
 * Share.isNeedToAdShow allows and the device is online.
 */
package com.belbenor.rateandfeedback

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.belbenor.R
import com.belbenor.activity.ExitScreenActivity
import com.belbenor.common.Share
import com.belbenor.common.SharedPrefs
import com.belbenor.inapp.isOnline
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.hsalf.smilerating.SmileRating
import com.math.tricks.addition.subtraction.multiplication.division.rateandfeedback.ExitSPHelper

private val TAG = "ExitDialogs"

/**
 * Holds the latest result for ratingDialog's dismiss listener; -1 means the dialog was dismissed
 * without a choice.
 */
var RATING = -1

fun AppCompatActivity.exitDialog() {
    try {

        val builder: AlertDialog.Builder
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.layout_dialog_exit, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.exit_tv_title)
        val tvDesc = dialogView.findViewById<TextView>(R.id.exit_tv_desc)
        val btnNo = dialogView.findViewById<TextView>(R.id.exit_btn_no)
        val btnYes = dialogView.findViewById<TextView>(R.id.exit_btn_yes)
        val ad_view_container = dialogView.findViewById<FrameLayout>(R.id.ad_view_container)

        // Preloads an interstitial and fills ad_view_container with a big native ad while the
        // dialog is visible.
        if (Share.isNeedToAdShow(this) && isOnline())
        {
            InterstitialAdHelper.loadInterstitialAd(this)
            NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Big, ad_view_container)
        }

        builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val alertDialog = builder.create()

        btnNo.setOnClickListener { alertDialog.dismiss() }
        // Confirming exit raises the exit count that displayExitDialog compares with
        // rateDialogCount.
        btnYes.setOnClickListener {
            ExitSPHelper(this).updateExitCount()
            alertDialog.dismiss()

            if(this.isOnline() && Share.isNeedToAdShow(this@exitDialog)) {
                // ExitScreenActivity starts from the ad callback, so it opens after the
                // interstitial step; offline or ad-free users go there directly.
                InterstitialAdHelper.isShowInterstitialAd(this,true,{
                    startActivity(Intent(this, ExitScreenActivity::class.java))
                })
            }else{
                startActivity(Intent(this, ExitScreenActivity::class.java))
            }
        }

        alertDialog.show()

    } catch (e: Exception) {
        Log.e(TAG, e.toString())
    }

}

fun Activity.rateApp() {
    // The flag is saved before any store intent is started.
    SharedPrefs.savePref(this, "PRF_KEY_IS_NEW_RATED", true)
    // The market scheme targets the Play Store app; if no activity handles it,
    // ActivityNotFoundException leads to the https listing instead.
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        startActivity(intent)
    } catch (error: ActivityNotFoundException) {
        Log.e(TAG, error.toString())
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        startActivity(intent)
    }
}

fun Context.ratingDialog(listener: OnRateListener) {
    try {
        Log.i(TAG, "Rate Dialog called")
        val builder: AlertDialog.Builder

        // The cast requires an Activity; any other Context throws ClassCastException, which the
        // catch below logs, and no dialog appears.
        val inflater: LayoutInflater = (this as Activity).layoutInflater
        val dialogView: View = inflater.inflate(R.layout.layout_dialog_rate_us, null)
        val smileRating = dialogView.findViewById<SmileRating>(R.id.rate_smile_rating)
        val btnDismiss = dialogView.findViewById<TextView>(R.id.rate_btn_dismiss)
        val tvTitle = dialogView.findViewById<TextView>(R.id.rate_tv_title)

        builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(false)

        val alertDialog = builder.create()

        btnDismiss.setOnClickListener {
            ExitSPHelper(this).saveDismissed(true)
            RATING = -1
            alertDialog.dismiss()
        }

        // Both exits, the dismiss button and a smiley choice, end here, so the listener is called
        // once per dialog with the current RATING.
        alertDialog.setOnDismissListener {
            listener.onRate(RATING)
        }

        smileRating.setNameForSmile(0, getString(R.string.rating_terrible))
        smileRating.setNameForSmile(1, getString(R.string.rating_bad))
        smileRating.setNameForSmile(2, getString(R.string.rating_okay))
        smileRating.setNameForSmile(3, getString(R.string.rating_good))
        smileRating.setNameForSmile(4, getString(R.string.rating_great))

        // dismiss() runs before RATING is assigned, yet the listener still sees the new value,
        // because Dialog delivers the dismiss callback through a posted message that runs after
        // this handler returns.
        smileRating.setOnSmileySelectionListener { smiley, reselected ->
            alertDialog.dismiss()
            ExitSPHelper(this).saveRate(true)
            // Collapses five smileys into two values: 0, 1 and 2 become 1, and 3 and 4 become 4,
            // so callers only test rate > 3.
            when (smiley) {
                0 -> {
                    RATING = 1
                }
                1 -> {
                    RATING = 1
                }
                2 -> {
                    RATING = 1
                }
                3 -> {
                    RATING = 4
                }
                4 -> {
                    RATING = 4
                }
                else -> {
                    RATING = 1
                }
            }
        }

        alertDialog.show()
    } catch (e: Exception) {
        Log.e(TAG, e.toString())
    }
}
