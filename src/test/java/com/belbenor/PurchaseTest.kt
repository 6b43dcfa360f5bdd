/*
 * Robolectric tests that drive the app's screens through the remove-ads purchase and check what
 * the ad state does to them, plus a favourite opening the image viewer and the saved-ads adapter
 * binding its rows. Each test builds an activity, taps views and runs the main looper's queue. It
 * then checks Share.isNeedToAdShow, view visibility, shown dialogs or the next started activity.
 * Billing flows are counted from the IN_APP_BILLING log, and a purchase is simulated with the
 * PURCHASES_UPDATED broadcast. PRODUCT_LIST and purchaseHistory are global collections filled by
 * the tests and the app, so they are emptied after every test.
 */
package com.belbenor

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.belbenor.activity.AlbumImagesActivity
import com.belbenor.activity.FullScreenImageActivity
import com.belbenor.activity.GalleryActivity
import com.belbenor.activity.MyPhotosActivity
import com.belbenor.adapter.AdImageAdapter
import com.belbenor.common.Share
import com.belbenor.common.SharedPrefs
import com.belbenor.database.DBAdapter
import com.belbenor.inapp.DaoProducts
import com.belbenor.inapp.IMAGE_PATH
import com.belbenor.inapp.PRODUCT_LIST
import com.belbenor.inapp.PRODUCT_PURCHASED
import com.belbenor.inapp.purchaseHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read recounts the captured log lines and gives every flow launched so far
     * in the test, not the change since the last read.
     */
    private val flows get() = ShadowLog.getLogsForTag("IN_APP_BILLING").count { it.msg.startsWith("launchBillingFlow") }

    @Before
    fun grant() {
        // Granted before each test so the screens' permission checks find storage and camera
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @After
    fun clear() {
        // Without this, the product added by the first test would still be listed when the gallery
        // test runs, and that test expects the product to be unknown and no flow to start.
        PRODUCT_LIST.clear()
        purchaseHistory.clear()
    }

    /** Taps the remove-ad icon; showPurchaseAlert's background coroutine must hand purchaseProduct to the UI thread. */
    private fun tapRemoveAd(screen: AppCompatActivity) {
        // Idled first so tasks queued during setup run now, and isIdle below reflects only what
        // the click queued.
        val main = shadowOf(Looper.getMainLooper()).apply { idle() }
        screen.findViewById<View>(R.id.iv_remove_ad).performClick()
        // Polls up to 250 times, 20 ms apart (about 5 seconds), for the coroutine to post to the
        // main looper; the first time work is queued it is run, and the return leaves tapRemoveAd
        // because repeat is inline.
        repeat(250) {
            if (!main.isIdle) return main.idle()
            Thread.sleep(20)
        }
        fail("purchaseProduct never reached the UI thread")
    }

    /** A bought flow as Play reports it: the PURCHASES_UPDATED broadcast that the billing library receives. */
    private fun deliverPurchase() {
        app.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED")
            .putExtra("RESPONSE_CODE", BillingClient.BillingResponseCode.OK).putExtra("INAPP_DATA_SIGNATURE", "")
            .putExtra("INAPP_PURCHASE_DATA", """{"productId":"$PRODUCT_PURCHASED","purchaseToken":"t","purchaseState":1}"""))
        // Runs the receiver and whatever the listener posts to the UI thread before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun visibility(screen: AppCompatActivity, id: Int) = screen.findViewById<View>(id).visibility

    @Test
    fun purchaseReportedByTheBillingListenerTurnsTheAdsOffOnTheScreen() {
        // The store's listing of the product, as a store would answer initProducts' query.
        PRODUCT_LIST.add(DaoProducts(PRODUCT_PURCHASED, "$1.00", "USD",
            SkuDetails("""{"productId":"$PRODUCT_PURCHASED","type":"inapp","price":"$1.00","price_currency_code":"USD"}""")))
        val screen = Robolectric.buildActivity(AlbumImagesActivity::class.java, Intent().putExtra("album_name", "A")).setup().get()
        assertEquals(View.VISIBLE, visibility(screen, R.id.iv_remove_ad))
        assertEquals(View.GONE, visibility(screen, R.id.fl_adplaceholder))

        tapRemoveAd(screen)
        // The real library has no store here: the flow is launched and answered, nothing is bought.
        assertEquals(1, flows)
        // Launching the flow alone leaves ads on and shows no dialog; only a reported purchase
        // changes them.
        assertTrue(Share.isNeedToAdShow(app))
        assertNull(ShadowDialog.getLatestDialog())

        deliverPurchase()
        assertFalse(Share.isNeedToAdShow(app))
        // The cast fails the test if the latest dialog is not an AppCompat AlertDialog.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.remove_ads_msg), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, visibility(screen, R.id.iv_remove_ad))
        assertEquals(View.GONE, visibility(screen, R.id.fb_banner_container))

        // Owned now: a further request launches no flow and shows nothing new.
        tapRemoveAd(screen)
        assertEquals(1, flows)
        // Identity, not equality: the latest dialog is still the same instance, so no second alert
        // was shown.
        assertTrue(alert === ShadowDialog.getLatestDialog())
    }

    @Test
    fun galleryOpenedDirectlyStaysUnpaidWithoutAStoreAndTakesItsPurchaseResultOnce() {
        val controller = Robolectric.buildActivity(GalleryActivity::class.java).setup()
        val gallery = controller.get()

        // No product query was answered, so the product is unknown and no flow starts.
        tapRemoveAd(gallery)
        // Depends on clear() having emptied PRODUCT_LIST if the first test ran before this one.
        assertEquals(0, flows)
        assertTrue(Share.isNeedToAdShow(app))
        assertEquals(View.VISIBLE, visibility(gallery, R.id.iv_remove_ad))
        assertNull(ShadowDialog.getLatestDialog())

        // Left and come back to twice: each resume connects the billing client again.
        repeat(2) { controller.pause().stop().restart().start().resume() }
        deliverPurchase()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Three resumes (setup plus two cycles), yet one dialog and one history entry: the
        // delivered purchase is handled once, not once per connection.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(1, purchaseHistory.size)
        assertEquals(View.GONE, visibility(gallery, R.id.iv_remove_ad))
    }

    @Test
    fun withAdsOnAFavouriteOpensTheViewerThroughTheInterstitial() {
        // Writes a small file with a saved-image style name into the app's image folder, creating
        // the folder first.
        val photo = File(File(app.IMAGE_PATH()).apply { mkdirs() }, "20240101_000000.png").apply { writeText("x") }
        // Records the file as a favourite, then closes this adapter's database handle.
        DBAdapter(app).apply { saveFavData(null, photo.path); close() }
        val screen = Robolectric.buildActivity(MyPhotosActivity::class.java, Intent().putExtra("from", "menu")).setup().get()
        screen.findViewById<View>(R.id.tvFav).performClick()
        // Lets the favourites list load and lay out so row 0 has a view holder below.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<RecyclerView>(R.id.rcv_images).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Ads are on, yet the viewer is already started: the interstitial helper in this build
        // calls onAdClosed at once.
        assertEquals(FullScreenImageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun adAdapterBindsTheSavedRowsAndATapOpensTheLink() {
        // Two saved rows under the key the adapter reads, so itemCount is 2 and row 1 is the
        // second object.
        SharedPrefs.save(app, "ad_data", """[{"name":"One","thumb_image":"file:///none/1.png","app_link":"market://details?id=one"},
            {"name":"Two","thumb_image":"file:///none/2.png","app_link":"market://details?id=two"}]""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = AdImageAdapter(activity)
        assertEquals(2, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Two", holder.tv_app_name.text.toString())

        // A tap on row 1's image starts ACTION_VIEW on that row's app_link.
        holder.iv_ad_image.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=two", opened.dataString)
    }
}
