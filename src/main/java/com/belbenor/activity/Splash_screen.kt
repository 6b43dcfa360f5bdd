/*
 * Shows a full-screen splash while billing starts, then opens Splash_MenuActivity after a delay,
 * with an interstitial first when Share says ads apply. onCreate starts the billing client with
 * this activity as listener, and onBillingSetupFinished loads products and posts nextScreen on
 * timeoutHandler. Pause, stop and destroy cancel that pending post and set is_pause; the next
 * onResume then calls nextScreen at once. Each resume also runs CopyDB, which puts the bundled
 * favourites database in place when it is absent.
 */
package com.belbenor.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.database.DBAdapter
import com.belbenor.database.ImportDatabase
import com.belbenor.inapp.InAppPurchaseHelper
import com.belbenor.inapp.activityAnim
import com.example.app.ads.helper.InterstitialAdHelper
import com.eyalbira.loadingdots.LoadingDots
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Splash_screen : BaseActivity(), InAppPurchaseHelper.OnPurchased {

    /**
     * Set true by onPause, onStop and onDestroy; onResume clears it and redirects immediately
     * instead of waiting for a delay that was cancelled.
     */
    private var is_pause: Boolean = false
    private val timeoutHandler = Handler()
    var runnable: Runnable? = null
    var progressBar: ProgressBar? = null
    var tv_loading: TextView? = null
    var process_dots: LoadingDots? = null
    /**
     * Makes nextScreen act at most once, whether the timer or onResume reaches it first.
     */
    private var isRedirectToNextActivityCall = false

    /**
     * The activity is passed as both context and OnPurchased listener, so the flow continues in
     * onBillingSetupFinished.
     */
    private fun initBilling() {
        this@Splash_screen.runOnUiThread {
            InAppPurchaseHelper.getInstance()!!.initBillingClient(
                this@Splash_screen,
                this@Splash_screen
            )
        }
    }


    override fun getActivityContext(): AppCompatActivity {
        return this@Splash_screen;
    }

    /**
     * With ads, startHome runs only from the interstitial's close callback; without ads it runs
     * directly.
     */
    private fun nextScreen() {

        if (!isRedirectToNextActivityCall) {
            isRedirectToNextActivityCall = true
            if (
                Share.isNeedToAdShow(applicationContext)
            ) {
                with(InterstitialAdHelper) {
                    isShowInterstitialAd {
                        Log.e(TAG, "onAdmobClosed")
                        startHome()

                    }
                }
            } else {
                startHome()
            }
        }

    }

    /**
     * Ad case waits 5000 ms, giving the interstitial requested just before time to load; the
     * purchased case waits 1000 ms.
     */
    private fun setAdDelay() {
        runnable = Runnable { nextScreen() }
        timeoutHandler.postDelayed(runnable!!, 5000)
    }

    private fun setPurchasedSplashDelay() {
        runnable = Runnable { nextScreen() }
        timeoutHandler.postDelayed(runnable!!, 1000)
    }

    /**
     * Posting with delay 0 on the main looper runs start, finish and the transition on the next
     * loop turn, not inside the ad callback.
     */
    private fun startHome() {
        val intent = Intent(this@Splash_screen, Splash_MenuActivity::class.java)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            startActivity(intent)
            finish()
            activityAnim()
        }, 0)

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_splash_screen
    }

    /**
     * The callback is moved to the main thread, because the delays post on timeoutHandler, created
     * on the main thread.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        GlobalScope.launch(Dispatchers.Main) {

            InAppPurchaseHelper.getInstance()!!.initProducts()

            Log.i(
                TAG,
                "IN_APP_BILLING | Done"
            )

            if (
                Share.isNeedToAdShow(this@Splash_screen)
            ) {
                InterstitialAdHelper.loadInterstitialAd(this@Splash_screen, false) {
                    Log.i(
                        TAG,
                        "onAdmobLoad"
                    )
                }
                setAdDelay()
            } else {
                setPurchasedSplashDelay()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        progressBar = findViewById(R.id.progressBar)
        tv_loading = findViewById(R.id.tv_loading)
        process_dots = findViewById(R.id.process_dots)

        initBilling()


    }

    override fun onDestroy() {
        super.onDestroy()
        is_pause = true
        // Removing the pending runnable keeps nextScreen from starting an activity after this one
        // is gone.
        runnable?.let { timeoutHandler.removeCallbacks(it) }
        Log.e("onDestroy: ", "is_pause --> ${is_pause}")
    }

    override fun onPause() {


        super.onPause()
        // onPause cancels the timer as well, so leaving the screen briefly never navigates in the
        // background.
        if (timeoutHandler != null) {
            if (runnable != null) {
                timeoutHandler.removeCallbacks(runnable!!)
            }
        }
        is_pause = true
        Log.e("onPause: ", "is_pause --> ${is_pause}")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the exists check in CopyDB makes later runs skip the copy.
        CopyDB().execute("")
        Log.e("onResume: ", "before is_pause --> ${is_pause}")
        if (is_pause) {
            is_pause = false
            nextScreen()
        }

        Log.e("onResume: ", "after is_pause --> ${is_pause}")
    }

    override fun onStop() {
        super.onStop()
        is_pause = true
        runnable?.let { timeoutHandler.removeCallbacks(it) }
        Log.e("onStop: ", "is_pause --> ${is_pause}")
    }



    @SuppressLint("StaticFieldLeak")
    inner class CopyDB : AsyncTask<String?, Void?, Boolean?>() {
        /**
         * The background step does nothing; all the work is in onPreExecute.
         */
        override fun doInBackground(vararg p0: String?): Boolean? {
            return true
        }

        protected override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
        }

        // Copies the bundled favourites database from assets on first run
        protected override fun onPreExecute() {
            // onPreExecute runs on the main thread, so the copy blocks the UI until it finishes.
            try {
                @SuppressLint("SdCardPath") val dbFile =
                    getDatabasePath("favDB.sql")
                Log.e("File of Local DataBase", "dbFile  : $dbFile")
                if (!dbFile.exists()) {
                    try {
                        dba.open()
                        dba.close()
                        println("Database is copying.....")
                        // The asset stream is stored in the companion field just before
                        // copyDataBase is called with the target file.
                        databaseInputStream = assets.open("favDB.sql")
                        ImportDatabase.copyDataBase(dbFile)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    companion object {
        /**
         * Static so the stream is reachable without a Splash_screen reference; it keeps the last
         * stream opened.
         */
        @JvmField
        var databaseInputStream: InputStream? = null
    }

    /**
     * Built during construction, passing the activity as context; CopyDB opens and closes it
     * before copying.
     */
    val dba = DBAdapter(this@Splash_screen)

    /**
     * These OnPurchased callbacks are empty, so none of them schedules a redirect.
     */
    override fun onBillingUnavailable() {

    }


    override fun onProductAlreadyOwn() {

    }

    override fun onPurchasedSuccess(purchase: Purchase) {

    }

    override fun onBillingKeyNotFound(productId: String) {

    }


}
