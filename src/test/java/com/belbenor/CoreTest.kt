package com.belbenor

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belbenor.activity.MyPhotosActivity
import com.belbenor.activity.Splash_MenuActivity
import com.belbenor.activity.Splash_screen
import com.belbenor.common.Share
import com.belbenor.database.DBAdapter
import com.belbenor.inapp.AdsManager
import com.belbenor.inapp.InAppPurchaseHelper
import com.belbenor.inapp.PRODUCT_PURCHASED
import com.belbenor.inapp.purchaseHistory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun startCopiesTheFavouritesAndOpensTheMenuAfterTheDelay() {
        val splash = Robolectric.buildActivity(Splash_screen::class.java).setup().get()
        assertArrayEquals(app.assets.open("favDB.sql").readBytes(), app.getDatabasePath("favDB.sql").readBytes())

        // Billing is unavailable here, so the app counts as unpaid: ads on, a 5 s delay.
        idle(4900)
        assertTrue(Share.isNeedToAdShow(app))
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(200)
        assertEquals(Splash_MenuActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A later start keeps the favourites saved since: the copy is for the first run only.
        DBAdapter(app).apply { saveMessageData(null, "/p/a.png"); close() }
        Robolectric.buildActivity(Splash_screen::class.java).setup()
        assertEquals(1L, DBAdapter(app).run { GetRowCountofTable().also { close() } })
    }

    @Test
    fun menuWithoutAdsHidesTheAdSlotAndOpensItsFourEntries() {
        AdsManager(app).onProductPurchased()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        val menu = Robolectric.buildActivity(Splash_MenuActivity::class.java).setup().get()
        assertEquals(View.GONE, menu.findViewById<View>(R.id.fl_adplaceholder).visibility)
        assertEquals(R.drawable.ic_menu_share, shadowOf(menu.findViewById<ImageView>(R.id.iv_app_center).drawable).createdFromResId)

        val started = listOf(R.id.photos, R.id.camera, R.id.splash_free, R.id.splash_more).map {
            idle(1300)
            menu.findViewById<View>(it).performClick()
            shadowOf(menu).nextStartedActivity
        }
        assertTrue(started[0].action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started[1].action)
        assertEquals(MyPhotosActivity::class.java.name, started[2].component!!.className)
        assertEquals(Intent.ACTION_SEND, started[3].action)
    }

    @Test
    fun favouritesKeepTheSavedOrderAndDeleteByPath() {
        val db = DBAdapter(app)
        for (p in listOf("/p/a.png", "/p/it's.png", "/p/c.png")) db.saveMessageData(null, p)
        db.deleteDrawDetails("/p/a.png")

        assertEquals("/p/it's.png", db.getSingleFavData("/p/it's.png"))
        assertNull(db.getSingleFavData("/p/a.png"))
        val paths = db.favData.use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndex("image_path")) else null }.toList() }
        assertEquals(listOf("/p/it's.png", "/p/c.png"), paths)
        db.deleteFavData()
        assertEquals(0L, db.GetRowCountofTable())
        db.close()
    }

    @Test
    fun billingReportsEverySetUpAndOnlyTheBillingListenerMarksAPurchase() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val listener = object : InAppPurchaseHelper.OnPurchased {
            override fun onPurchasedSuccess(purchase: Purchase) { calls += "success" }
            override fun onBillingSetupFinished(billingResult: BillingResult) { calls += "setup ${billingResult.responseCode}" }
            override fun onBillingUnavailable() { calls += "unavailable" }
            override fun onProductAlreadyOwn() { calls += "owned" }
            override fun onBillingKeyNotFound(productId: String) { calls += "unknown" }
        }
        purchaseHistory.clear()
        val helper = InAppPurchaseHelper.getInstance()
        helper.initBillingClient(activity, listener)
        helper.initProducts()
        helper.purchaseProduct(PRODUCT_PURCHASED, false)
        assertTrue(AdsManager(activity).isNeedToShowAds())

        val purchase = Purchase("""{"productId":"$PRODUCT_PURCHASED","purchaseToken":"t","purchaseState":1}""", "")
        helper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        helper.purchaseProduct(PRODUCT_PURCHASED, false)

        assertEquals(listOf("setup ${BillingClient.BillingResponseCode.BILLING_UNAVAILABLE}", "unknown", "success", "owned"), calls)
        assertFalse(AdsManager(activity).isNeedToShowAds())
        purchaseHistory.clear()
    }
}
