/*
 * Runs the My Photos screen: a toolbar, the All and Favourite tab labels, a remove-ads icon and an
 * ad slot. BaseActivity's onCreate sets the layout, then calls initView, initViewAction and
 * initAds, so views are looked up before listeners are set and showTab(false) makes All the first
 * tab shown. initAds either starts the shaking icon and a native ad or hides every ad view. After
 * that setup, onCreate registers the activity as InAppPurchaseHelper's purchase listener; a
 * successful purchase shows a confirmation and hides the ads through the same removeAds.
 */
package com.belbenor.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.fragment.FavouriteFragment
import com.belbenor.fragment.MyPhotosFragment
import com.belbenor.inapp.InAppPurchaseHelper
import com.belbenor.inapp.PRODUCT_PURCHASED
import com.belbenor.inapp.showPurchaseAlert
import com.belbenor.inapp.showPurchaseSuccess
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper

/**
 * My Photos: the All tab (MyPhotosFragment) and the Favourite tab (FavouriteFragment, which owns
 * iv_all_delete) in simpleFrameLayout.
 */
class MyPhotosActivity : BaseActivity(), InAppPurchaseHelper.OnPurchased {
    /**
     * Shown only while the Favourite tab is selected; showTab sets it with every switch.
     */
    private var iv_all_delete: ImageView? = null
    private var iv_remove_ad: ImageView? = null
    private var tvAll: TextView? = null
    private var tvFav: TextView? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_photos
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * The later !! uses in initViewAction, initAds and showTab rely on these lookups, which run
     * first after setContentView.
     */
    override fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        iv_all_delete = findViewById(R.id.iv_all_delete)
        iv_remove_ad = findViewById(R.id.iv_remove_ad)
        tvAll = findViewById(R.id.tvAll)
        tvFav = findViewById(R.id.tvFav)
    }

    /**
     * The activity is the one click listener for all four views, and onClick tells them apart by
     * id.
     */
    override fun initViewAction() {
        findViewById<View>(R.id.iv_back_my_photos).setOnClickListener(this)
        tvAll!!.setOnClickListener(this)
        tvFav!!.setOnClickListener(this)
        iv_remove_ad!!.setOnClickListener(this)
        showTab(false)
    }

    /**
     * When Share.isNeedToAdShow is false, no ad is requested and removeAds hides the icon and both
     * ad containers.
     */
    override fun initAds() {
        if (Share.isNeedToAdShow(applicationContext)) {
            iv_remove_ad!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim))
            NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Medium, findViewById<FrameLayout>(R.id.fl_adplaceholder))
        } else {
            removeAds()
        }
    }

    /**
     * The icon is made INVISIBLE, so it keeps its toolbar space, while the ad containers become
     * GONE and collapse.
     */
    private fun removeAds() {
        iv_remove_ad!!.visibility = View.INVISIBLE
        findViewById<View>(R.id.fb_banner_container).visibility = View.GONE
        findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
    }

    /**
     * Each switch replaces the tab with a new fragment instance, so the shown tab reloads its
     * content; for example, showTab(true) unselects tvAll, selects tvFav, shows the delete icon
     * and loads FavouriteFragment.
     */
    private fun showTab(favourite: Boolean) {
        tvAll!!.isSelected = !favourite
        tvFav!!.isSelected = favourite
        iv_all_delete!!.visibility = if (favourite) View.VISIBLE else View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.simpleFrameLayout, if (favourite) FavouriteFragment.newInstance() else MyPhotosFragment())
            .commit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_my_photos -> onBackPressed()
            R.id.tvAll -> showTab(false)
            R.id.tvFav -> showTab(true)
            // The outcome of this dialog comes back through the OnPurchased callbacks below.
            R.id.iv_remove_ad -> showPurchaseAlert(PRODUCT_PURCHASED, false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    /**
     * super.onCreate runs the whole BaseActivity setup before the billing client is started here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen receives the purchase result of its remove-ad icon.
        InAppPurchaseHelper.getInstance()!!.initBillingClient(this, this)
    }

    /**
     * The ads are hidden at once on this screen, without needing a restart.
     */
    override fun onPurchasedSuccess(purchase: Purchase) {
        showPurchaseSuccess()
        removeAds()
    }

    /**
     * These billing events cause no visible change on this screen.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {}

    override fun onBillingUnavailable() {}

    override fun onProductAlreadyOwn() {}

    override fun onBillingKeyNotFound(productId: String) {}
}
