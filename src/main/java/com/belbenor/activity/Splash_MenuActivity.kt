/*
 * Serves as the home menu, where four tappable rows lead to picking one gallery image, taking a
 * camera photo, opening the saved-photos screen, or a more/share action. Both image routes end the
 * same way: the chosen file path is stored in Share.imageUrl and CropImageActivity1 is started.
 * The camera route needs createImageFile to run before the capture so that imagePath names the
 * target file when onActivityResult gets the result. Share.isNeedToAdShow is checked in initAds,
 * onResume and the more-button handler, and it decides whether the ad slot and app-center icon
 * appear or the share icon replaces them.
 */
package com.belbenor.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.GlobalData
import com.belbenor.common.Share
import com.belbenor.inapp.launchAppCenter
import com.belbenor.inapp.shareApp
import com.belbenor.rateandfeedback.displayExitDialog
import com.belbenor.utils.checkForStorageCameraPermission
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.gallery.AGallery
import com.example.gallery.MimeType
import com.example.gallery.engine.impl.GlideEngine

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class Splash_MenuActivity : BaseActivity() {
    private var photos: LinearLayout? = null
    private var camera: LinearLayout? = null
    private var splash_free: LinearLayout? = null
    var splash_more: LinearLayout? = null
    private var main_layout: LinearLayout? = null
    private var activity: Activity? = null
    private val RESULT_LOAD_IMAGE = 123
    /**
     * Request codes that onActivityResult uses to tell the camera result (1575) apart from the
     * gallery result (101).
     */
    private val REQUEST_IMAGE_CAPTURE = 1575
    private val REQUEST_CODE_CHOOSE_IMAGE = 101
    private var image_name = ""
    /**
     * Absolute path of the last file made by createImageFile. It must still be set when the camera
     * result returns, because onActivityResult reads it instead of reading the result Intent.
     */
    private var imagePath = ""
    private var iv_app_center: ImageView? = null
    private var imagePathUri: Uri? = null
    /**
     * Holds elapsedRealtime in ms of the last accepted click. With mMinDuration = 1200, a tap at
     * 5000 followed by one at 6000 is dropped (1000 < 1200), while one at 6300 is accepted.
     */
    var mLastClickTime: Long = 0
    var mMinDuration = 1200

  override fun getLayoutRes(): Int = R.layout.menu_activity

  override fun initAds() {
    super.initAds()
// onResume repeats this check, so the icon and ad slot follow the current answer each time the
// screen comes back. When ads are off, the placeholder is hidden rather than left empty.
if (Share.isNeedToAdShow(applicationContext)) {
        iv_app_center!!.setImageResource(R.drawable.ic_more_center)
        val nativeAdvancedModelHelper = NativeAdvancedModelHelper(this)
        nativeAdvancedModelHelper.loadNativeAdvancedAd(NativeAdsSize.Big, findViewById<FrameLayout>(R.id.fl_adplaceholder))
    } else   {
        iv_app_center!!.setImageResource(R.drawable.ic_menu_share)
        findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
    }
 

  }


    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds its own random part between the prefix and the suffix, so two
        // captures in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val image = File.createTempFile(
                "JPEG_" + timeStamp + "_",
                ".jpg",
                getExternalFilesDir("BackgroundChanger" + File.separator)
        )
        imagePath = image.absolutePath
        // The authority, package name plus ".provider", must match a FileProvider in the manifest
        // whose paths cover this folder, or getUriForFile throws IllegalArgumentException.
        imagePathUri = FileProvider.getUriForFile(
                this,
                this.applicationContext.packageName + ".provider",
                image
        )
         Log.e(TAG, "createImageFile: $imagePath" )
        return image
    }

    /**
     * The camera starts only when some app handles ACTION_IMAGE_CAPTURE and the output file was
     * created. If either fails, the tap does nothing visible.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        this.applicationContext.packageName + ".provider",
                        photoFile
                )
                // EXTRA_OUTPUT makes the camera write the full image into this file. The result
                // therefore carries no image data, and onActivityResult relies on imagePath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Waits for the first layout pass so that main_layout has its real size and position. The
     * listener removes itself on its first call, so its body runs once.
     */
    private fun getDeviceWidth() {
        main_layout!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            override fun onGlobalLayout() {
                main_layout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val height = main_layout!!.height
                val width = main_layout!!.width
                val view_xstart = main_layout!!.x
                val view_ystart = main_layout!!.y
            }
        })
    }

    /**
     * These views must be found before initViewAction, initAds and onResume use them with !!, or
     * those calls throw a NullPointerException.
     */
    override fun initView() {
        super.initView()
        main_layout = findViewById(R.id.main_layout)
        photos = findViewById(R.id.photos)
        camera = findViewById(R.id.camera)
        splash_free = findViewById(R.id.splash_free)
        splash_more = findViewById(R.id.splash_more)
        iv_app_center = findViewById(R.id.iv_app_center)
    }

    override fun initViewAction() {
        super.initViewAction()
        photos!!.setOnClickListener(this)
        camera!!.setOnClickListener(this)
        splash_free!!.setOnClickListener(this)
        splash_more!!.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Camera case: the path comes from imagePath and is passed to the crop screen both
            // through Share.imageUrl and the selected_phone_image extra.
            if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
                Share.imageUrl = imagePath
                val intent = Intent(this@Splash_MenuActivity, CropImageActivity1::class.java)
                intent.putExtra("selected_phone_image", imagePath)
                Share.is_from = ""
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
            // Gallery case: with maxSelectable(1) the loop normally runs once, and the path
            // reaches the crop screen only through Share.imageUrl.
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {
                val mSelected = AGallery.obtainResult(data)
                if (mSelected.isNotEmpty() && mSelected.size > 0) {
                    for (path in AGallery.obtainPathResult(data)) {
                        // activity is assigned in onCreate, which runs before any result can
                        // arrive.
                        val intent = Intent(activity!!, CropImageActivity1::class.java)
                        Share.imageUrl = path
                        startActivity(intent)
                        overridePendingTransition(R.anim.right_in, R.anim.left_out)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while handling a result is only printed, so the menu stays open.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back opens the exit dialog instead of finishing the activity, with an empty callback.
        displayExitDialog(false) {}
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // mis-clicking prevention, using a threshold of mMinDuration ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) {
            return
        }
        // The time is stamped before dispatch, so even a tap that then fails the permission check
        // starts a new 1200 ms window.
        mLastClickTime = SystemClock.elapsedRealtime()
        when (v.id) {
            R.id.photos -> {

                // Shared state is reset before the permission check, so it changes even if
                // permission is then refused.
                Share.first_time = true
                image_name = "gallery"
                Share.editor_image = null
                Share.is_from = ""
                checkForStorageCameraPermission {


                    // Opens a picker limited to one image, locked to portrait, with no in-picker
                    // camera. Its result returns under REQUEST_CODE_CHOOSE_IMAGE.
                    AGallery.from(this@Splash_MenuActivity)
                        .choose(
                            MimeType.ofImage(),
                        )
                        .countable(true)
                        .showSingleMediaType(true)
                        .capture(false)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE_IMAGE)
                }

            }
            R.id.camera -> {
                image_name = "camera"
                Share.first_time = true
                checkForStorageCameraPermission {
                    dispatchTakePictureIntent()
                }
            }

            R.id.splash_free -> {
                image_name = "my_photos"
                checkForStorageCameraPermission {


                    val activityintent = Intent(this@Splash_MenuActivity, MyPhotosActivity::class.java)
                    activityintent.putExtra("from","menu")
                    // With SINGLE_TOP, a MyPhotosActivity already at the top of the stack gets
                    // onNewIntent instead of a second instance.
                    activityintent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(activityintent)
                    overridePendingTransition(R.anim.right_in, R.anim.left_out)
                }
            }
            // Uses the same check as initAds, so the icon shown there matches the action taken
            // here.
            R.id.splash_more -> if (Share.isNeedToAdShow(applicationContext)) {
                launchAppCenter()
            } else {
                shareApp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate because window features must be requested before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // Set the application to be full screen
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity = this@Splash_MenuActivity
        val windowManager = window.windowManager
        val display = windowManager.defaultDisplay

        val point = Point()
        // getSize reports the area the app can use, which can be smaller than the physical screen
        // when system bars take up space.
        display.getSize(point)

        //finding the dimensions
        GlobalData.screenWidth = point.x
        GlobalData.screenHeight = point.y


        getDeviceWidth()
    }

    override fun onResume() {
        super.onResume()

        if (Share.isNeedToAdShow(applicationContext)) {
            iv_app_center!!.setImageResource(R.drawable.ic_more_center)
        } else {
            iv_app_center!!.setImageResource(R.drawable.ic_menu_share)
            // The placeholder is only hidden here, never shown again, so a later switch to showing
            // ads depends on initAds.
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
        }
    }

    /**
     * Returns this instance for BaseActivity code that asks for an AppCompatActivity context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }
}
