/*
 * Shows the current album's images in a three-column grid, with a native ad and a shaking
 * remove-ads button that opens a purchase prompt. All view lookups and adapter setup happen inside
 * the block passed to checkForStorageCameraPermission, so the view fields stay null until that
 * block runs. In onCreate the activity registers itself with InAppPurchaseHelper, and
 * onPurchasedSuccess hides the ad views. A companion reference to the live instance lets
 * CropImageActivity1 close this screen once a crop is done, and onDestroy clears it.
 */
package com.belbenor.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belbenor.R
import com.belbenor.adapter.PhoneAlbumImagesAdapter
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.inapp.InAppPurchaseHelper
import com.belbenor.inapp.showPurchaseAlert
import com.belbenor.inapp.showPurchaseSuccess
import com.belbenor.utils.checkForStorageCameraPermission
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper

class AlbumImagesActivity : BaseActivity(), InAppPurchaseHelper.OnPurchased {
    private var iv_back_album_image: ImageView? = null
    private var tv_title_album_image: TextView? = null
    private var iv_remove_ad: ImageView? = null
    private var rcv_album_images: RecyclerView? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var albumAdapter: PhoneAlbumImagesAdapter? = null
    var rotation: Animation? = null
    var fb_banner_container: LinearLayout? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_albumimages
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    override fun initAds() {
        super.initAds()

        // When Share.isNeedToAdShow is false, the placeholder gets no ad and removeAds hides the
        // ad views instead.
        if (Share.isNeedToAdShow(applicationContext)) {
            NativeAdvancedModelHelper(this).loadNativeAdvancedAd(
                NativeAdsSize.Medium,
                findViewById<FrameLayout>(R.id.fl_adplaceholder)

            )
        } else {
            removeAds()
        }
    }

    /**
     * This does nothing unless iv_remove_ad and fb_banner_container have both been found, and they
     * are only looked up inside the permission block in initView.
     */
    private fun removeAds() {
        if (iv_remove_ad != null && fb_banner_container != null) {
            iv_remove_ad!!.visibility = View.GONE
            fb_banner_container!!.visibility = View.GONE
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
        }
    }

    override fun initView() {

        checkForStorageCameraPermission{

            iv_back_album_image = findViewById(R.id.iv_back_album_image)
            tv_title_album_image = findViewById(R.id.tv_title_album_image)
            iv_remove_ad = findViewById(R.id.iv_remove_ad)
            fb_banner_container = findViewById(R.id.fb_banner_container)

            if (Share.isNeedToAdShow(applicationContext)) {
                iv_remove_ad!!.visibility = View.VISIBLE
                rotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim)
                // A repeat count of 0 plays the shake once.
                rotation!!.repeatCount = 0
                iv_remove_ad!!.startAnimation(rotation)
                // onCreate registered this activity as the OnPurchased listener, so a completed
                // purchase is reported through onPurchasedSuccess.
                iv_remove_ad!!.setOnClickListener {
                    showPurchaseAlert("com.bg.eraser.adsremove", false)
                }
            } else {
                // INVISIBLE keeps the button's space in the toolbar, unlike the GONE used by
                // removeAds.
                iv_remove_ad!!.visibility = View.INVISIBLE
            }

            rcv_album_images = findViewById<RecyclerView>(R.id.rcv_album_images)
            gridLayoutManager = GridLayoutManager(this, 3)
            rcv_album_images!!.layoutManager = gridLayoutManager
            // If building the adapter or reading the "album_name" extra throws, for example when
            // the intent has no extras, the error is only printed and the grid or title stays
            // unset.
            try {
                // The grid shows the shared Share.albumImages list, which CropImageActivity1
                // clears when a crop finishes.
                albumAdapter = PhoneAlbumImagesAdapter(this, Share.albumImages)
                rcv_album_images!!.adapter = albumAdapter
                tv_title_album_image!!.text = intent.extras!!.getString("album_name")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun initViewAction() {
        iv_back_album_image!!.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The left_in/right_out transition is applied as this screen closes.
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    override fun onClick(v: View) {
        // Only the back icon is handled here, so clicks from any other view are ignored.
        if (v === iv_back_album_image) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting this lets CropImageActivity1 finish this screen after a crop.
        activity = this
        InAppPurchaseHelper.getInstance()!!.initBillingClient(this, this)
    }

    override fun onPurchasedSuccess(purchase: Purchase) {
        showPurchaseSuccess()
        removeAds()
    }

    /**
     * Billing setup, unavailable billing, already-owned products and missing keys cause no action
     * on this screen.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

    }

    override fun onBillingUnavailable() {

    }

    override fun onProductAlreadyOwn() {

    }

    override fun onBillingKeyNotFound(productId: String) {

    }

    companion object {
        /**
         * Holds the most recently created instance, or null when none is alive.
         */
        var activity: AlbumImagesActivity? = null
    }
    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance that is destroyed late from clearing a newer
        // instance's reference.
        if (activity === this) activity = null
    }
}
