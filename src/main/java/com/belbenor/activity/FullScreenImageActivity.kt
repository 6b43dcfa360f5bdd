/*
 * Shows a swipeable full-screen viewer over a list of image files, loaded either from an image
 * directory or from the favourites table, and lets the user page through them, mark or clear
 * favourites, delete files and send the current image to other apps. Every action reads
 * al_my_photos at viewPager.currentItem, so that list and the pager position are the state all
 * methods share, along with the global Share fields that pick the source list and the start page.
 * Setup runs only inside the storage/camera permission callback: the database opens, the list
 * fills, the views and adapter are built, then listeners attach. After that, scrolling drives the
 * page counter and the favourite icons through a page-change listener.
 */
package com.belbenor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.belbenor.R
import com.belbenor.adapter.CustomPagerAdapter
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.common.SharedPrefs
import com.belbenor.database.DBAdapter
import com.belbenor.inapp.IMAGE_PATH
import com.belbenor.inapp.getMyFileUri
import com.belbenor.rateandfeedback.displayExitDialog
import com.belbenor.utils.AppConstant
import com.belbenor.utils.checkForStorageCameraPermission
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.MessageFormat
import java.util.Collections

/**
 * Handles all its tap targets through one onClick, telling the buttons apart by reference identity
 * (===) against the stored view fields.
 */
class FullScreenImageActivity : BaseActivity(),
    View.OnClickListener {
    private var iv_facebook_share: ImageView? = null
    private var iv_instagram_share: ImageView? = null
    private var iv_email_share: ImageView? = null
    private var iv_whatsup_share: ImageView? = null
    private var iv_share_image: ImageView? = null
    private var iv_delete_pager_items: ImageView? = null
    private var iv_close_pager: ImageView? = null
    private var iv_back: ImageView? = null
    private var iv_forward: ImageView? = null
    private var tv_current_page: TextView? = null
    private var tv_total_page: TextView? = null
    private var ll_pager_indicator: RelativeLayout? = null
    private var favorite_layout: LinearLayout? = null
    var b: Bitmap? = null
    var viewPager: ViewPager? = null
    /**
     * Holds the favourites cursor between fill_Array's query and its close; fill_Array closes it
     * before returning.
     */
    var cursor: Cursor? = null
    /**
     * Receives each image_path read in fill_Array, so after the loop it holds the last row's path.
     */
    var data: String? = null
    var dbHelper: DBAdapter? = null
    var customPagerAdapter: CustomPagerAdapter? = null
    private var activity: Activity? = null
    private var cb_fav: ImageView? = null
    private var cb_unfav: ImageView? = null
    /**
     * Set from the "from" extra in onCreate and onResume; it stays an empty string when that extra
     * is absent.
     */
    var from: String? = ""
    private var callbackManager: CallbackManager? = null
    private var shareDialog: ShareDialog? = null

    /**
     * True while the bottom indicator bar is shown; handleAction flips it on each call, so
     * alternate calls slide the bar out and back in.
     */
    private var is_click = true
    /**
     * The images backing the pager, in display order: page n shows al_my_photos[n]. Every removal
     * in this class is followed by notifyDataSetChanged and a reattached adapter before the pager
     * is read again.
     */
    private var al_my_photos = ArrayList<File>()
    /**
     * Result of listing the image directory in setData; it stays null when that directory does not
     * exist, which leaves the list empty.
     */
    private var allFiles: Array<File>? = null
    /**
     * Scratch list for fill_Array, which collects the existing favourite files here in cursor
     * order before copying them reversed into al_my_photos; nothing in this class clears it.
     */
    private val al_dummy = ArrayList<File>()


    /**
     * Sets the icon pair for the current page. It stores the page's path in the global
     * Share.image_path, asks the database for a matching favourite row, and shows cb_fav
     * (favourited) when the returned path equals it ignoring case, otherwise cb_unfav.
     */
    private fun check_like_data() {
        try {
            Share.image_path = al_my_photos[viewPager!!.currentItem].toString()
            val select = dbHelper!!.getSingleFavData(Share.image_path)
            if (Share.image_path.equals(select, ignoreCase = true)) {
                cb_fav!!.visibility = View.VISIBLE
                cb_unfav!!.visibility = View.GONE
            } else {
                cb_fav!!.visibility = View.GONE
                cb_unfav!!.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Any failure, such as an empty list (index 0 out of range) or a field still null
            // because setup has not run, is only printed, and the icons stay as they were.
            e.printStackTrace()
        }
    }

    /**
     * Asks for confirmation, then removes the favourite row and the file at position. onClick
     * passes the current page, so position and viewPager.currentItem name the same entry.
     */
    private fun deleteImage(position: Int) {
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialog)
        builder.setMessage("Are you sure want to delete photo ?")
        builder.setPositiveButton("Yes")
        { dialog: DialogInterface, which: Int ->
            dbHelper!!.deleteSingleFavData(
                al_my_photos[viewPager!!.currentItem].toString()
            )
            if (al_my_photos.size > 0) {
                // The file is deleted first, and the entry leaves the list only when that
                // succeeds; a failed delete leaves the list and pager unchanged, although the
                // favourite row was already removed above.
                val isDeleted = al_my_photos[position].delete()
                Log.e("TAG", "isDeleted:$isDeleted")
                if (isDeleted) {
                    if (al_my_photos[viewPager!!.currentItem].exists()) {
                        al_my_photos[viewPager!!.currentItem].delete()
                    }
                    val path =
                        al_my_photos[viewPager!!.currentItem].toString()
                    val img = File(path)
                    if (img.exists()) {
                        Log.e("TAG", "img:$img")
                        img.delete()
                    }
                    // After the removal the adapter is notified and reattached, then the pager
                    // moves one page back: deleting page 3 of 5 lands on page 2, and the counter
                    // is rewritten for the new total of 4.
                    al_my_photos.removeAt(position)
                    if (al_my_photos.size == 0) {
                        // When the last image is gone the activity closes; the steps below still
                        // run on the empty list.
                        onBackPressed()
                    }
                    customPagerAdapter!!.notifyDataSetChanged()
                    viewPager!!.adapter = customPagerAdapter
                    viewPager!!.currentItem = position - 1
                    displayMetaInfo(viewPager!!.currentItem)
                }
            }
            dialog.cancel()
        }
        builder.setNegativeButton("No") { dialog: DialogInterface, which: Int -> dialog.cancel() }
        builder.show()
    }

    /**
     * Writes the "current / total" counter with two-digit padding below 10. Position 4 gives "05 /
     * ", position 9 gives "10 / ", a total of 7 gives "07" and a total of 12 gives "12".
     */
    private fun displayMetaInfo(position: Int) {
        if (position < 9) {
            // MessageFormat formats {0} as a locale number, so a page number of 1000 or more gains
            // a grouping separator, for example "1,000 / " in an English locale.
            tv_current_page!!.text = MessageFormat.format("0{0} / ", position + 1)
        } else {
            tv_current_page!!.text = MessageFormat.format("{0} / ", position + 1)
        }
        Log.e("TAG", "al_my phots==>" + al_my_photos.size)
        if (al_my_photos.size < 10) {
            tv_total_page!!.text = MessageFormat.format("0{0}", al_my_photos.size)
        } else {
            tv_total_page!!.text = al_my_photos.size.toString()
        }
    }

    /**
     * Builds the favourites list from the database cursor. The Range suppression covers
     * getColumnIndex, which returns -1 when a column is absent.
     */
    @SuppressLint("Range")
    private fun fill_Array() {
        al_my_photos.clear()
        // A fresh list is assigned here, so setReference must run afterwards to hand this list to
        // the adapter.
        al_my_photos = ArrayList()
        cursor = dbHelper!!.favData
        // An empty cursor skips both the loop and the reversal and leaves al_my_photos empty; the
        // cursor is closed either way.
        if (cursor!!.moveToFirst()) {
            if (cursor!!.getCount() != 0) {
                if (cursor!!.moveToFirst()) {
                    do {
                        data = cursor!!.getString(cursor!!.getColumnIndex("image_path"))
                        Log.e(
                            "PATH------",
                            cursor!!.getString(cursor!!.getColumnIndex("image_path")) + ""
                        )
                        // absoluteFile resolves a relative stored path against the process working
                        // directory. Only files that exist at this moment reach the pager; missing
                        // ones are skipped without touching their rows.
                        val file = File(data).absoluteFile
                        if (file.exists()) {
                            al_dummy.add(file)
                        }
                    } while (cursor!!.moveToNext())
                }
                // show favourites in reverse of the stored order
                var i = al_dummy.size - 1
                // Example: cursor rows A, B and C with all three files present yield pages C, B,
                // A.
                while (i >= 0) {
                    al_my_photos.add(al_dummy[i])
                    i--
                }
            }
        }
        cursor!!.close()
    }

    /**
     * Returns the page index i steps away from the current one, e.g. current page 3 with i = -1
     * gives 2; no bounds check is made.
     */
    private fun getItem(i: Int): Int {
        return viewPager!!.currentItem + i
    }

    /**
     * Logs a Base64 hash of each signing certificate of this package, computed with the "SHA"
     * digest (SHA-1), one log line per signature.
     */
    private fun getSHAKey() {
        try {
            val info = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            // orEmpty() keeps a null signatures array from throwing; in that case nothing is
            // logged.
            for (signature in info.signatures.orEmpty()) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
        }
    }

    /**
     * Picks the list source from the global Share.fragment: the photo directory when it is
     * "MyPhotosFragment" in any case, the favourites table otherwise.
     */
    private fun getarray() {
        if (Share.fragment.equals("MyPhotosFragment", ignoreCase = true)) setData() else fill_Array()
    }

    /**
     * Routes every button to onClick. This must run after setReference, because the !! on each
     * view throws while the fields are still null.
     */
    private fun setListener() {
        iv_close_pager!!.setOnClickListener(this)
        iv_delete_pager_items!!.setOnClickListener(this)
        iv_share_image!!.setOnClickListener(this)
        cb_fav!!.setOnClickListener(this)
        cb_unfav!!.setOnClickListener(this)
        iv_facebook_share!!.setOnClickListener(this)
        iv_instagram_share!!.setOnClickListener(this)
        iv_email_share!!.setOnClickListener(this)
        iv_whatsup_share!!.setOnClickListener(this)
    }

    /**
     * Finds the views, builds the adapter over the list that is already filled, wires the sharing
     * callback and the page listener, and picks the start page.
     */
    private fun setReference() {
        viewPager = findViewById(R.id.viewpager)
        iv_delete_pager_items = findViewById(R.id.iv_delete_pager_items)
        iv_close_pager = findViewById(R.id.iv_close_pager)
        tv_current_page = findViewById(R.id.tv_current_page)
        tv_total_page = findViewById(R.id.tv_total_page)
        // The adapter receives al_my_photos as it stands at this point, which is why getarray has
        // to run first.
        customPagerAdapter = CustomPagerAdapter(this, al_my_photos)
        ll_pager_indicator = findViewById(R.id.ll_pager_indicator)
        favorite_layout = findViewById(R.id.favorite_layout)
        cb_fav = findViewById(R.id.iv_fav)
        cb_unfav = findViewById(R.id.iv_unfav)
        // The indicator bar and the favourite bar each get 11% of the screen height, e.g. a 2000
        // px tall screen gives 220 px.
        val height = (applicationContext.resources.displayMetrics.heightPixels * 0.11).toInt()
        ll_pager_indicator!!.layoutParams.height = height
        favorite_layout!!.layoutParams.height = height
        iv_facebook_share = findViewById(R.id.iv_facebook_share)
        iv_instagram_share = findViewById(R.id.iv_instagram_share)
        iv_email_share = findViewById(R.id.iv_email_share)
        iv_whatsup_share = findViewById(R.id.iv_whatsup_share)
        iv_share_image = findViewById(R.id.iv_share_image)
        // The callback registered here ignores every share outcome; onActivityResult forwards
        // activity results to this manager.
        shareDialog = ShareDialog(this)
        callbackManager = CallbackManager.Factory.create()
        shareDialog!!.registerCallback(callbackManager!!, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {}
            override fun onCancel() {}
            override fun onError(error: FacebookException) {}
        })
        viewPager!!.adapter = customPagerAdapter
        // An "avairy" extra opens the first page; otherwise the saved position for the current
        // source list is used.
        if (intent.extras != null && intent.extras!!.containsKey("avairy")) {
            viewPager!!.currentItem = 0
        } else {
            if (Share.fragment.equals("MyPhotosFragment", ignoreCase = true)) {
                viewPager!!.currentItem = Share.my_photos_position
            } else {
                viewPager!!.currentItem = Share.my_favourite_position
            }
            Log.e("TAG", "Share.my_photos_position=>" + Share.my_photos_position)
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        ll_pager_indicator!!.startAnimation(animation)
        // Only the total is filled in here; the current page text is left to the page listener.
        if (al_my_photos.size < 10) {
            tv_total_page!!.text = "0" + al_my_photos.size
        } else {
            tv_total_page!!.text = al_my_photos.size.toString()
        }
        // onPageScrolled fires repeatedly during a swipe, passing the left-most visible position,
        // so the counter and icons update while dragging, not only when a page settles.
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.e("TAG", "onPageScrolled")
                displayMetaInfo(position)
                check_like_data()
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // On Android 11 (API 30, R) and newer the delete button is hidden, so deleteImage is
        // reachable only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            iv_delete_pager_items!!.visibility = View.GONE
        } else {
            iv_delete_pager_items!!.visibility = View.VISIBLE
        }
    }

    /**
     * Gives BaseActivity the layout to inflate.
     */
    override fun getLayoutRes(): Int? {
        return R.layout.activity_full_screen_image
    }

    /**
     * Toggles the indicator bar with a slide animation; it hides the bar with INVISIBLE, not GONE,
     * so the layout keeps the bar's space.
     */
    fun handleAction(view: View?) {
        if (is_click) {
            Log.e("LOG", "if")
            val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down)
            ll_pager_indicator!!.startAnimation(animation)
            ll_pager_indicator!!.visibility = View.INVISIBLE
            is_click = false
        } else {
            Log.e("LOG", "else")
            val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
            ll_pager_indicator!!.startAnimation(animation)
            ll_pager_indicator!!.visibility = View.VISIBLE
            is_click = true
        }
    }

    /**
     * onClick has already swapped the two icons before calling this. cb_fav visible here means the
     * user tapped cb_unfav and wants to add the favourite; cb_fav hidden means they tapped cb_fav
     * and want it removed.
     */
    fun handleFav() {
        if (cb_fav!!.visibility == View.VISIBLE) {
            Share.image_path = al_my_photos[viewPager!!.currentItem].toString()
            // The decoded bitmap goes to the global Share.SELECTED_BITMAP;
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            Share.SELECTED_BITMAP = BitmapFactory.decodeFile(al_my_photos[viewPager!!.currentItem].toString())
            dbHelper!!.saveFavData(null, Share.image_path)
            Log.e("count", "" + dbHelper!!.GetRowCountofTable())
        } else {
            Share.image_path = al_my_photos[viewPager!!.currentItem].toString()
            // In the favourites list a removal must be confirmed, because it also takes the page
            // away; elsewhere the row is deleted at once and the page stays.
            if (Share.fragment.equals("FavouriteFragment", ignoreCase = true)) {
                if (cb_unfav!!.visibility == View.VISIBLE) {
                    val builder = AlertDialog.Builder(this, R.style.MyAlertDialog)
                    // setCancelable(false) forces a choice of Yes or No, so one of the two buttons
                    // always resyncs the icons.
                    builder.setMessage("Are you sure you want to unfavourite it ?").setCancelable(false)
                        .setPositiveButton("Yes") { dialog, id ->
                            dbHelper!!.deleteSingleFavData(Share.image_path)
                            if (al_my_photos.size > 0) {
                                // Removes the entry at the current page, then reads that same
                                // index back so the pager can step one page back: removing page 2
                                // moves to page 1.
                                al_my_photos.removeAt(viewPager!!.currentItem)
                                val index = viewPager!!.currentItem
                                if (al_my_photos.size == 0) {
                                    tv_current_page!!.text = "00 / "
                                    onBackPressed()
                                }
                                customPagerAdapter!!.notifyDataSetChanged()
                                viewPager!!.adapter = customPagerAdapter
                                viewPager!!.currentItem = index - 1
                                displayMetaInfo(viewPager!!.currentItem)
                            }
                            // Re-queries the row for the same path, so the icons follow what the
                            // database now holds rather than the earlier swap.
                            val select = dbHelper!!.getSingleFavData(Share.image_path)
                            if (Share.image_path.equals(select, ignoreCase = true)) {
                                cb_fav!!.visibility = View.VISIBLE
                                cb_unfav!!.visibility = View.GONE
                            } else {
                                cb_fav!!.visibility = View.GONE
                                cb_unfav!!.visibility = View.VISIBLE
                            }
                            val count = dbHelper!!.GetRowCountofTable()
                            // The viewer closes when the favourites table is empty, unless it was
                            // opened on the photo directory list.
                            if (!Share.fragment.equals("MyPhotosFragment", ignoreCase = true) && count == 0L) {
                                finish()
                            }
                            Log.e("dbhelper", "" + count)
                        }
                        .setNegativeButton("No") { dialog, id ->
                            val select = dbHelper!!.getSingleFavData(Share.image_path)
                            // Cancelling sets the icons from the database again, which undoes the
                            // swap that onClick made.
                            if (Share.image_path.equals(select, ignoreCase = true)) {
                                cb_fav!!.visibility = View.VISIBLE
                                cb_unfav!!.visibility = View.GONE
                            } else {
                                cb_fav!!.visibility = View.GONE
                                cb_unfav!!.visibility = View.VISIBLE
                            }
                            Log.e("dbhelper", "" + dbHelper!!.GetRowCountofTable())
                        }
                    val alert = builder.create()
                    alert.show()
                }
            } else {
                // Outside the favourites list the row is removed without a dialog and the page
                // stays; the icons are then reset from the database.
                if (cb_unfav!!.visibility == View.VISIBLE) {
                    dbHelper!!.deleteSingleFavData(Share.image_path)
                    val select = dbHelper!!.getSingleFavData(Share.image_path)
                    if (Share.image_path.equals(select, ignoreCase = true)) {
                        cb_fav!!.visibility = View.VISIBLE
                        cb_unfav!!.visibility = View.GONE
                    } else {
                        cb_fav!!.visibility = View.GONE
                        cb_unfav!!.visibility = View.VISIBLE
                    }
                    val count = dbHelper!!.GetRowCountofTable()
                    if (!Share.fragment.equals("MyPhotosFragment", ignoreCase = true) && count == 0L) {
                        finish()
                    }
                    Log.e("dbhelper", "" + count)
                }
            }
        }
    }

    /**
     * Hides the ad slot when Share.isNeedToAdShow says no ads should show; otherwise loads a
     * medium native ad into that frame.
     */
    override fun initAds() {
        super.initAds()
        if (!Share.isNeedToAdShow(applicationContext)) {
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
        } else {
            val nativeAdvancedModelHelper = NativeAdvancedModelHelper(this)
            nativeAdvancedModelHelper.loadNativeAdvancedAd(
                NativeAdsSize.Medium,
                findViewById<FrameLayout>(R.id.fl_adplaceholder)
            )
        }
    }

    /**
     * Everything runs only after the permission callback. The order is needed: dbHelper before
     * getarray, getarray before setReference (adapter and page totals), and setReference before
     * setListener (the views must be found first).
     */
    override fun initView() {
        checkForStorageCameraPermission({
            dbHelper = DBAdapter(this)
            // The SDK is initialised here, before setReference creates the ShareDialog and the
            // CallbackManager.
            FacebookSdk.sdkInitialize(applicationContext)
            Log.e("FullScreenImageActivity", "FullScreenImageActivity")
            getSHAKey()
            getarray()
            setReference()
            setListener()
            // Delete is enabled only for the photo directory list; for favourites it is dimmed to
            // half alpha and disabled. On API 30 and newer setReference has already hidden it.
            if (Share.fragment.equals("MyPhotosFragment", ignoreCase = true)) {
                iv_delete_pager_items!!.isEnabled = true
                Log.e("CheckIntent", "initView: MyPhotosFragment")
            } else {
                Log.e("CheckIntent", "initView: Favourite fragment")
                iv_delete_pager_items!!.alpha = 0.5f
                iv_delete_pager_items!!.isEnabled = false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // callbackManager is created in setReference, which runs inside the permission callback.
        // It passes results back to the ShareDialog registered there.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Finishes after the default back handling and applies the left_in/right_out transition.
     * deleteImage and handleFav also call this to leave once the list runs empty.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    override fun onClick(v: View) {
        if (v === iv_close_pager) {
            // onBackPressed already applies this transition; it is applied again here after the
            // finish.
            onBackPressed()
            overridePendingTransition(R.anim.left_in, R.anim.right_out)
        } else if (v === iv_delete_pager_items) {
            // Deletes the page that is showing now.
            deleteImage(viewPager!!.currentItem)
        } else if (v === iv_instagram_share) {
            // Sends the image straight to the target package when it is installed, granting read
            // access to the content URI from getMyFileUri. Otherwise it opens the target app's
            // store page, first through the market: scheme and, if that throws, through the web
            // URL.
            if (appInstalledOrNot("com.instagram.android")) {
                val share = Intent(Intent.ACTION_SEND)
                share.setPackage("com.instagram.android")
                val uri = getMyFileUri(
                    al_my_photos[viewPager!!.currentItem]
                )
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    "Make more pics with app link \n https://play.google.com/store/apps/details?id=$packageName"
                )
                share.type = "image/jpeg"
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, "Share Picture"))
            } else {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.instagram.android")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                        )
                    )
                }
            }
        } else if (v === iv_facebook_share) {
            // Same pattern for this target, except that only an ActivityNotFoundException from the
            // market: link triggers the web fallback.
            if (appInstalledOrNot("com.facebook.katana")) {
                val share = Intent(Intent.ACTION_SEND)
                share.setPackage("com.facebook.katana")
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    getMyFileUri(al_my_photos[viewPager!!.currentItem])
                )
                share.type = "image/jpeg"
                startActivity(Intent.createChooser(share, "Share Picture"))
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")
                        )
                    )
                }
            }
        } else if (v === iv_email_share) {
            // ACTION_SENDTO with a bare mailto: URI limits resolution to email handlers; when none
            // resolves, a toast is shown instead of the chooser.
            val email = Intent(Intent.ACTION_SENDTO)
            email.data = Uri.parse("mailto:")
            email.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            email.putExtra(
                Intent.EXTRA_STREAM,
                getMyFileUri(al_my_photos[viewPager!!.currentItem])
            )
            email.putExtra(
                Intent.EXTRA_TEXT,
                "Make more pics with app link \n https://play.google.com/store/apps/details?id=$packageName"
            )
            if (email.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(email, "Share Picture"))
            } else {
                Toast.makeText(applicationContext, "Mail app have not been installed", Toast.LENGTH_LONG).show()
            }
        } else if (v === iv_whatsup_share) {
            // Any exception while building or starting this share, such as one from an empty list,
            // is only printed.
            try {
                if (appInstalledOrNot("com.whatsapp")) {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.setPackage("com.whatsapp")
                    sendIntent.type = "image/jpeg"
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Make more pics with app link \n https://play.google.com/store/apps/details?id=$packageName"
                    )
                    sendIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        getMyFileUri(al_my_photos[viewPager!!.currentItem])
                    )
                    startActivity(Intent.createChooser(sendIntent, "Select"))
                } else {
                    Toast.makeText(applicationContext, "Whatsapp have not been installed", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (v === iv_share_image) {
            // Generic share: every app that accepts image/jpeg appears in the chooser.
            val mShareIntent = Intent(Intent.ACTION_SEND)
            mShareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            mShareIntent.type = "image/jpeg"
            mShareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Make more pics with app link https://play.google.com/store/apps/details?id=$packageName"
            )
            mShareIntent.putExtra(
                Intent.EXTRA_STREAM,
                getMyFileUri(al_my_photos[viewPager!!.currentItem])
            )
            startActivity(Intent.createChooser(mShareIntent, "Share Picture"))
        } else if (v === cb_fav) {
            // The icons are swapped before handleFav runs, and handleFav reads the swapped state
            // to decide whether to add or remove.
            cb_fav!!.visibility = View.GONE
            cb_unfav!!.visibility = View.VISIBLE
            handleFav()
        } else if (v === cb_unfav) {
            cb_fav!!.visibility = View.VISIBLE
            cb_unfav!!.visibility = View.GONE
            handleFav()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed or not
     * visible to this app, and that maps to false.
     */
    private fun appInstalledOrNot(appPackage: String): Boolean {
        return try {
            packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Counts rating-prompt opportunities: each launch that carries a "from" extra together with
     * showRateDialog = "yes" adds one to a stored counter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        System.gc()

        intent?.let {
            if (it.hasExtra("from")) {
                from = it.getStringExtra("from")
                val showRateDialog = it.getStringExtra("showRateDialog")
                if (showRateDialog != null && showRateDialog == "yes") {
                    val count =
                        SharedPrefs.getInt(mActivity, "PRF_KEY_PRF_KEY_SAVED_LEVEL_COUNT", 0) + 1
                    SharedPrefs.save(mActivity, "PRF_KEY_PRF_KEY_SAVED_LEVEL_COUNT", count)
                    // The counter is never reset here. Once it reaches
                    // AppConstant.FULL_SCREEN_IMAGE_COUNT, every later qualifying launch shows the
                    // rating dialog again until PRF_KEY_IS_NEW_RATED is true, and any exception
                    // from the dialog is swallowed.
                    if (count >= AppConstant.FULL_SCREEN_IMAGE_COUNT) {
                        try {
                            if (!SharedPrefs.getBoolean(
                                    mActivity,
                                    "PRF_KEY_IS_NEW_RATED"
                                )
                            ) {
                                displayExitDialog(isRating = true) {}
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-checks the favourite icons on each resume for launches that carry a "from" extra.
     * "bgChanger" uses Share.RestartApp and any other value uses Share.RestartAppStorage, and the
     * icons refresh only when that call returns true.
     */
    override fun onResume() {
        super.onResume()

        intent?.let {
            if (it.hasExtra("from")) {
                from = it.getStringExtra("from")
                if (from == "bgChanger") {
                    // check_like_data catches its own errors, so running it before the permission
                    // callback has built the views only prints a stack trace.
                    if (Share.RestartApp(this) ) {
                        check_like_data()
                    }
                } else {
                    if (Share.RestartAppStorage(this) ) {
                        check_like_data()
                    }
                }
            }
        }
    }

    /**
     * Appends the .jpg, .jpeg and .png files of IMAGE_PATH() to the list without clearing it
     * first. endsWith is case-sensitive, so a name such as "A.JPG" is left out.
     */
    private fun setData() {
        val file = File(IMAGE_PATH())
        Log.e("TAG", "PATH ===>$file")
        if (file.exists()) {
            allFiles = file.listFiles { dir, name -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") }
        }
        if (!(allFiles == null)) {
            if (allFiles!!.size > 0) {
                for (mFile in allFiles!!) {
                    if (mFile.exists()) {
                        al_my_photos.add(mFile)
                    }
                }
                // Sorts in reverse of File's natural path order, which is plain string comparison:
                // "IMG_20.jpg" comes before "IMG_100.jpg" because '2' sorts after '1'.
                Collections.sort(al_my_photos, Collections.reverseOrder())
            }
        }
    }

    /**
     * Hands BaseActivity this activity as its context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    companion object {
        /**
         * Holds the same text as the column name that fill_Array reads.
         */
        private const val KEY_IMAGE_PATH = "image_path"
    }
}
