/*
 * Hosts a two-tab gallery screen that swaps a photo fragment and an Instagram fragment into one
 * container, and manages ad views plus an in-app purchase that removes them. Toolbar setup and tab
 * building each run only inside checkForStorageCameraPermission callbacks, and the tab listener
 * set in initViewAction relies on the tabLayout assigned in initView. Every tab change goes
 * through updateFragment, which replaces the container's content. Ad visibility is checked through
 * Share.isNeedToAdShow at toolbar setup and on every resume, and a purchase reported back through
 * InAppPurchaseHelper hides the ad views at once.
 */
package com.belbenor.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.fragment.InstagramFragment
import com.belbenor.fragment.PhotoFragment
import com.belbenor.inapp.InAppPurchaseHelper
import com.belbenor.inapp.showPurchaseAlert
import com.belbenor.inapp.showPurchaseSuccess
import com.belbenor.utils.checkForStorageCameraPermission
import com.google.android.material.tabs.TabLayout

class GalleryActivity : BaseActivity(), InAppPurchaseHelper.OnPurchased {
    var rotation: Animation? = null
    var tv_title: TextView? = null
    var fb_banner_container: LinearLayout? = null
    var activity: Activity ? = null

    companion object {
        /**
         * Static handle to the most recently created instance; set in onCreate and cleared in
         * onDestroy only when it still points at the dying instance.
         */
        @JvmStatic
        var galleryActivity: GalleryActivity? = null
    }

    private var tabLayout: TabLayout? = null
    private var iv_remove_ad: ImageView? = null

    /**
     * Depends on setToolbar having already looked up iv_remove_ad and fb_banner_container, since
     * both are dereferenced with !!.
     */
    private fun removeAds() {
        iv_remove_ad!!.visibility = View.GONE
        fb_banner_container!!.visibility = View.GONE
      findViewById<View>(R.id.fl_banner).visibility = View.GONE
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
       toolbar.setTitleTextColor(Color.WHITE)
        tv_title = toolbar.findViewById<TextView>(R.id.tv_title)
        tv_title!!.text = resources.getString(R.string.Photo)
        iv_remove_ad = findViewById(R.id.iv_remove_ad)
        fb_banner_container = findViewById(R.id.fb_banner_container)

        // When ads are still shown, the remove-ad icon is visible, shakes once and opens the
        // purchase dialog for the ad-removal product when tapped.
        if (Share.isNeedToAdShow(applicationContext)) {
            iv_remove_ad!!.visibility = View.VISIBLE

            rotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim)
            // A repeat count of 0 plays the shake a single time per setup instead of looping.
            rotation!!.repeatCount = 0
            iv_remove_ad!!.startAnimation(rotation)

            iv_remove_ad!!.setOnClickListener{
                showPurchaseAlert("com.bg.eraser.adsremove",false)
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the toolbar layout.
            iv_remove_ad!!.visibility = View.INVISIBLE


        }
        setSupportActionBar(toolbar)
    }

    fun onCloseFace(view: View?) {
        onBackPressed()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_gallery
    }

    override fun initView() {
        checkForStorageCameraPermission(
        ) {
            tabLayout = findViewById<TabLayout>(R.id.simpleTabLayout)
            val firstTab = tabLayout!!.newTab()
            firstTab.text = resources.getString(R.string.Photo)
            firstTab.setIcon(R.drawable.tab_photo_selector)
            tabLayout!!.addTab(firstTab)
            firstTab.select()
            val secondTab = tabLayout!!.newTab()
            secondTab.text = resources.getString(R.string.Instagram)
            secondTab.setIcon(R.drawable.tab_instagram_selection)

            tabLayout!!.addTab(secondTab)
        }
    }

    override fun initViewAction() {
        checkForStorageCameraPermission(
        ) {
            // The first tab was already selected before this listener existed, so its selection
            // never reaches onTabSelected.
            tabLayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    var fragment: Fragment? = null
                    // Position 0 is the Photo tab and 1 the Instagram tab, matching the order
                    // initView adds them; each selection builds a fresh fragment instance.
                    when (tab.position) {
                        0 -> {
                            tv_title!!.text = resources.getString(R.string.Photo)
                            fragment = PhotoFragment.newInstance()
                        }
                        1 -> {
                            tv_title!!.text = resources.getString(R.string.Instagram)
                            fragment = InstagramFragment.newInstance()
                        }
                    }
                    updateFragment(fragment)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Loads the Photo fragment directly, since the listener missed the initial selection
            // of the first tab.
            updateFragment(PhotoFragment.newInstance())
        }
    }

    fun updateFragment(fragment: Fragment?) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes whatever fragment currently occupies simpleFrameLayout, so only one tab
        // fragment is hosted at a time.
        fragmentTransaction.replace(R.id.simpleFrameLayout, fragment!!)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.commit()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        galleryActivity = this
        Log.e("isfrombg", "------galleryactivity--oncreate--" + Share.is_from)
        checkForStorageCameraPermission { setToolbar() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.e("isfrombg", "------galleryactivity--onback--" + Share.is_from)
        // The shared album image list is emptied whenever this screen is left.
        Share.albumImages.clear()
        // The "bg" marker in Share.is_from is reset to an empty string so later screens do not see
        // it; both branches finish the activity.
        if (Share.is_from == "bg") {
            Share.is_from=""
            finish()
            Log.e("isfrombg", "------galleryactivity--onback-000-" + Share.is_from)
        } else {
            finish()
        }
        // Runs after finish so the closing uses the left_in and right_out animations.
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }



    protected override fun onResume() {
        super.onResume()

        Log.e("onresumed", "onResume: called")

        // Rechecked on each resume, so a purchase completed on another screen hides this screen's
        // ads on return.
        if (!Share.isNeedToAdShow(applicationContext)) {
            removeAds()
        }
        activity = this
        // Registered on every resume, so the result of this screen's remove-ad icon comes back
        // here, also after an album screen registered itself.
        InAppPurchaseHelper.getInstance().initBillingClient(this, this)
    }

    override fun onPurchasedSuccess(purchase: Purchase) {
        showPurchaseSuccess()
        // Hides the ad views immediately rather than waiting for the next resume.
        removeAds()
    }

    /**
     * These billing callbacks are empty, so setup results, unavailable billing, already-owned
     * products and missing keys cause no reaction on this screen.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {}

    override fun onBillingUnavailable() {}

    override fun onProductAlreadyOwn() {}

    override fun onBillingKeyNotFound(productId: String) {}

    /**
     * Gives the purchase helper this activity as its context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer instance's reference from being wiped when an older one
        // is destroyed.
        if (galleryActivity === this) galleryActivity = null
    }
}
