/*
 * Composes an image from two layers: a foreground loaded from a temporary PNG and a background
 * taken from bundled drawables, the gallery or a stored file. The user can drag, pinch-scale and
 * rotate either layer, then save the visible frame as a PNG. initView waits for the storage/camera
 * permission callback and then runs setReference, setListener and setAdapter in that order,
 * because the latter two dereference views that setReference binds. onTouch edits fg_matrix or
 * bg_matrix in place, chosen by which view got the event. Saving runs SaveImage off the UI thread.
 * A non-null save_task tells onResume to jump to the full-screen viewer.
 */
package com.belbenor.activity

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belbenor.R
import com.belbenor.adapter.bgAdapter
import com.belbenor.base.BaseActivity
import com.belbenor.common.AnimUtil
import com.belbenor.common.Share
import com.belbenor.common.SharedPrefs
import com.belbenor.inapp.IMAGE_PATH
import com.belbenor.inapp.TEMP_IMAGE_PATH
import com.belbenor.listeners.SingleClickListener
import com.belbenor.utils.checkForStorageCameraPermission
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.gallery.AGallery
import com.example.gallery.MimeType
import com.example.gallery.engine.impl.GlideEngine

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.atan2

/**
 * The class is its own touch listener for both image layers and its own click listener, since
 * setListener hands this to setOnClickListener and onClick is overridden.
 */
class ImageBackgroundActivity : BaseActivity(), View.OnTouchListener {
    /**
     * Set in onCreate; read for isFinishing checks and as the toast context, so it must be
     * assigned before any save finishes.
     */
    var activity: Activity? = null
    private var ll_common_close: LinearLayout? = null
    private var fl_images: FrameLayout? = null
    /**
     * Created in SaveImage.onPreExecute and dismissed by onPostExecute, onPause or onStop,
     * whichever runs first.
     */
    var saveDialog: Dialog? = null
    private var iv_save: ImageView? = null
    private var iv_change_bg: ImageView? = null
    private var iv_bg: ImageView? = null
    private var iv_gallary_bg: ImageView? = null
    private var iv_fg: ImageView? = null
    private var rv_suits: RecyclerView? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Not a separate transform once a gesture starts: each DOWN, POINTER_DOWN and MOVE points it
     * at bg_matrix or fg_matrix, so writes through it change that layer.
     */
    private var matrix: Matrix? = Matrix()
    /**
     * Foreground transform, fitted once in setReference and then mutated by gestures; being a val,
     * it keeps one identity for the whole activity.
     */
    private val fg_matrix = Matrix()
    /**
     * After the first touch on the background it is the same object as bg_fit_matrix, not a copy.
     */
    private var bg_matrix: Matrix? = Matrix()
    /**
     * Snapshot taken at gesture start; every MOVE resets the live matrix to it before applying the
     * total offset, so deltas never pile up.
     */
    private val savedMatrix = Matrix()
    /**
     * First-pointer position at ACTION_DOWN; drag offsets are measured from here.
     */
    private val start = PointF()
    /**
     * Pivot for pinch scaling, filled by midPoint at POINTER_DOWN.
     */
    private val mid = PointF()
    /**
     * Finger spacing at POINTER_DOWN; a move scales by newDist / oldDist.
     */
    private var oldDist = 1f
    private var iv_main_image1: ImageView? = null
     /**
      * The background layer, which sits behind iv_main_image1 inside fl_images.
      */
     var gestureImageView: ImageView? = null
    private var ll_move_bg: LinearLayout? = null
    /**
     * Replaced with a fresh Matrix each time a background is fitted, so a new fit drops any
     * earlier pan, zoom or rotation of the background.
     */
    var bg_fit_matrix: Matrix? = Matrix()
    /**
     * Becomes non-null at the first two-finger touch that clears the slop; after that, ZOOM moves
     * also rotate.
     */
    private var lastEvent: FloatArray? = null
    /**
     * Angle between the two pointers at POINTER_DOWN; rotation applied is newRot minus this.
     */
    private var oldRot = 0f
    private var newRot = 0f
    private var iv_back_bg: ImageView? = null
    private var ll_set_bg: LinearLayout? = null
    /**
     * Assigned at the end of setReference, so the click handlers that animate panels only work
     * after the permission callback in initView has run.
     */
    private lateinit var animUtil: AnimUtil
    private var tv_set_bg: TextView? = null
    private var ll_bg_items: LinearLayout? = null
    /**
     * Mirrors the stored "count" value, which setCount keeps between 1 and 3.
     */
    private var clickcount = 0
    /**
     * One of NONE, DRAG or ZOOM from the companion object; decides what ACTION_MOVE does.
     */
    private var mode = 0

    private var bgAdapter: bgAdapter? = null

    /**
     * Non-null from the start of a save until a failure toast or redirectActivity clears it; a
     * cancelled task stays set so onResume still redirects.
     */
    var save_task: AsyncTask<*, *, *>? = null

    // Background choices: first entry clears the background, last entry opens the gallery
    private val al_bg = arrayOf(
        R.drawable.ic_no_photos, R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
        R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
        R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p,
        R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.ic_gallery
    )


    /**
     * Logs the masked action name and each pointer's id and rounded coordinates; names is indexed
     * directly by the masked action code.
     */
    private fun dumpEvent(event: MotionEvent) {
        val names = arrayOf("DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?")
        val sb = StringBuilder()
        val action = event.action
        val actionCode = action and MotionEvent.ACTION_MASK
        sb.append("event ACTION_").append(names[actionCode])
        // For pointer down/up, the bits above the action mask carry which pointer changed, and
        // they are appended as the pid.
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN
            || actionCode == MotionEvent.ACTION_POINTER_UP
        ) {
            sb.append("(pid ").append(
                action shr MotionEvent.ACTION_POINTER_ID_SHIFT
            )
            sb.append(")")
        }
        sb.append("[")
        for (i in 0 until event.pointerCount) {
            sb.append("#").append(i)
            sb.append("(pid ").append(event.getPointerId(i))
            sb.append(")=").append(event.getX(i).toInt())
            sb.append(",").append(event.getY(i).toInt())
            if (i + 1 < event.pointerCount) sb.append(";")
        }
        sb.append("]")
        Log.e("TAG", sb.toString())
    }

    /**
     * Averages the first two pointers, e.g. (100,200) and (300,400) give (200,300); needs at least
     * two pointers on screen.
     */
    private fun midPoint(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point[x / 2] = y / 2
    }

    /**
     * Counts the visit, clears save_task so a later onResume does not redirect twice, and marks
     * MyPhotosFragment in Share.
     */
    private fun redirectActivity() {
        setCount()
        save_task = null
        Share.fragment = "MyPhotosFragment"
        val fullScreenIntent = Intent(this, FullScreenImageActivity::class.java)
        fullScreenIntent.putExtra("from", "bgChanger")
        fullScreenIntent.putExtra("avairy", "")
        fullScreenIntent.putExtra("showRateDialog", "yes")
        // The viewer is launched only from the callback passed to the interstitial helper, along
        // with its slide transition.
        InterstitialAdHelper.isShowInterstitialAd(this@ImageBackgroundActivity, false, {
        startActivity(fullScreenIntent)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)

        })

    }

    /**
     * Angle of the line from pointer 1 to pointer 0, from atan2, in degrees within -180..180. For
     * example, dx 100 and dy 100 give 45.
     */
    private fun rotation(event: MotionEvent): Float {
        val delta_x = (event.getX(0) - event.getX(1)).toDouble()
        val delta_y = (event.getY(0) - event.getY(1)).toDouble()
        val radians = atan2(delta_y, delta_x)
        return Math.toDegrees(radians).toFloat()
    }

    /**
     * Copies al_bg into a list for the horizontal strip; an item's position decides between
     * clearing, a bundled drawable or the gallery.
     */
    private fun setAdapter() {
        val list = ArrayList(al_bg.toList())
        bgAdapter = bgAdapter(this@ImageBackgroundActivity, list)
        rv_suits!!.adapter = bgAdapter
        bgAdapter!!.onItemClickListener = object : bgAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // Every pick except the gallery entry refits the background when the view already
                // holds a drawable. The listener is registered before the new image is set, so it
                // measures on the next layout pass.
                if (pos != list.size - 1) {
                    if (gestureImageView != null && gestureImageView!!.drawable != null) {
                        gestureImageView!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Removing itself first makes the fit run once per pick instead of
                                // on every later layout.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) gestureImageView!!.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                ) else gestureImageView!!.viewTreeObserver.removeGlobalOnLayoutListener(
                                    this
                                )
                                // FILL stretches each axis separately, so the background covers
                                // the view with no aspect ratio kept. For example, 500x1000 into
                                // 1080x1080 scales by 2.16 horizontally and 1.08 vertically.
                                try {
                                    val imageWidth =
                                        gestureImageView!!.drawable.intrinsicWidth.toFloat()
                                    val imageHeight =
                                        gestureImageView!!.drawable.intrinsicHeight.toFloat()
                                    Log.e("TAG", "imageWidth $imageWidth")
                                    Log.e("TAG", "imageHeight $imageHeight")
                                    val src = RectF(0f, 0f, imageWidth, imageHeight)
                                    val dst = RectF(
                                        0f, 0f, gestureImageView!!.width
                                            .toFloat(), gestureImageView!!.height.toFloat()
                                    )
                                    bg_fit_matrix = Matrix()
                                    bg_fit_matrix!!.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
                                    gestureImageView!!.imageMatrix = bg_fit_matrix
                                    gestureImageView!!.invalidate()
                                } catch (e: NullPointerException) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                }

                // Position 0 swaps in a transparent color resource instead of a picture, which
                // leaves only the foreground visible.
                if (pos == 0) {
                    gestureImageView!!.setImageResource(android.R.color.transparent)
                } else if (pos == list.size - 1) {
                    // Opens the picker for one still image in portrait; the result comes back to
                    // onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
                    checkForStorageCameraPermission{
                        AGallery.from(this@ImageBackgroundActivity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .showSingleMediaType(true)
                            .capture(false)
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE_IMAGE)
                    }


                } else {
                    gestureImageView!!.setImageResource(list[pos])
                }

            }

        }
    }

    /**
     * Adds one to the stored "count" and caps it at 3, e.g. a stored 3 becomes 4 and is saved back
     * as 3.
     */
    private fun setCount() {
        clickcount = SharedPrefs.getInt(this@ImageBackgroundActivity, "count") + 1
        if (clickcount > 3) {
            clickcount = 3
        }
        SharedPrefs.save(this@ImageBackgroundActivity, "count", clickcount)
    }

    /**
     * Every control shares onClick except save, which goes through SingleClickListener.
     */
    private fun setListener() {
        ll_set_bg!!.setOnClickListener(this)
        ll_common_close!!.setOnClickListener(this)
        iv_change_bg!!.setOnClickListener(this)
        iv_bg!!.setOnClickListener(this)
        iv_fg!!.setOnClickListener(this)
        iv_back_bg!!.setOnClickListener(this)
        iv_gallary_bg!!.setOnClickListener(this)
        iv_save!!.setOnClickListener(object : SingleClickListener() {
            override fun onClicked(v: View) {
                // Rebuilds the drawing cache of the frame holding both layers, so the saved bitmap
                // matches what is on screen with both matrices applied.
                fl_images!!.invalidate()
                fl_images!!.isDrawingCacheEnabled = true
                fl_images!!.buildDrawingCache()
                val bm = fl_images!!.drawingCache
                save_task = SaveImage(bm).execute()
            }
        })
    }

    /**
     * Binds every view field and loads the foreground; animUtil is assigned last, so panel
     * animations work only after this has run.
     */
    private fun setReference() {
        gestureImageView = findViewById<ImageView>(R.id.iv_main_image)
        rv_suits = findViewById<RecyclerView>(R.id.rv_suits)
        mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        ll_common_close = findViewById<LinearLayout>(R.id.ll_common_close)
        fl_images = findViewById<FrameLayout>(R.id.fl_images)
        iv_save = findViewById<ImageView>(R.id.iv_save)
        iv_fg = findViewById<ImageView>(R.id.iv_fg)
        iv_bg = findViewById<ImageView>(R.id.iv_bg)
        iv_gallary_bg = findViewById<ImageView>(R.id.iv_gallary_bg)
        iv_change_bg = findViewById<ImageView>(R.id.iv_change_bg)


        ll_move_bg = findViewById<LinearLayout>(R.id.ll_move_bg)
        rv_suits!!.layoutManager = mLinearLayoutManager
        ll_bg_items = findViewById<LinearLayout>(R.id.ll_bg_items)
        iv_main_image1 = findViewById<ImageView>(R.id.iv_main_image1)
        iv_back_bg = findViewById<ImageView>(R.id.iv_back_bg)
        ll_set_bg = findViewById<LinearLayout>(R.id.ll_set_bg)
        tv_set_bg = findViewById<TextView>(R.id.tv_set_bg)

            // The "set background" prompt shows while hide_set_bg is absent or false, and a false
            // value is flipped to true here. Once it is true, the move panel shows instead.
            if (SharedPrefs.contain(applicationContext, "hide_set_bg")) {
                if (SharedPrefs.getBoolean(applicationContext, "hide_set_bg")) {
                    ll_set_bg!!.visibility = View.GONE
                    ll_move_bg!!.visibility = View.VISIBLE
                } else {
                    ll_set_bg!!.visibility = View.VISIBLE
                    ll_move_bg!!.visibility = View.GONE
                    SharedPrefs.savePref(applicationContext, "hide_set_bg", true)
                }
            } else {
                ll_set_bg!!.visibility = View.VISIBLE
                ll_move_bg!!.visibility = View.GONE
            }



        // Both layers start out listening, so either can be dragged until iv_bg or iv_fg is
        // tapped.
        gestureImageView!!.setOnTouchListener(this)
        iv_main_image1!!.setOnTouchListener(this)
        // The foreground comes from profile.png under TEMP_IMAGE_PATH; if the file is missing, the
        // catch leaves the layer empty and no fit listener is added.
        val cacheDir = File(TEMP_IMAGE_PATH() + "/.tempImage")
        val setPath = File(cacheDir, "profile.png")
        try {
            val fis = FileInputStream(setPath)
            // use closes the stream once decoding returns.
            val bitmap = fis.use { BitmapFactory.decodeStream(it) }
            // Registered before setImageBitmap so the fit runs on the layout pass that follows
            // with the bitmap's real size.
            iv_main_image1!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) iv_main_image1!!.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    ) else iv_main_image1!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    val imageWidth = iv_main_image1!!.drawable.intrinsicWidth.toFloat()
                    val imageHeight = iv_main_image1!!.drawable.intrinsicHeight.toFloat()
                    val src = RectF(0f, 0f, imageWidth, imageHeight)
                    val dst = RectF(
                        0f, 0f, iv_main_image1!!.width
                            .toFloat(), iv_main_image1!!.height.toFloat()
                    )
                    // CENTER keeps the aspect ratio and centres the image. For example, 400x800 in
                    // 1080x1080 is scaled 1.35 to 540x1080 and shifted 270 px to the right. The fit
                    // is the foreground's own matrix, so its gestures start from it.
                    fg_matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                    iv_main_image1!!.imageMatrix = fg_matrix
                    iv_main_image1!!.invalidate()
                }
            })
            iv_main_image1!!.invalidate()
            iv_main_image1!!.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        animUtil = AnimUtil(this@ImageBackgroundActivity)
    }

    /**
     * Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50.
     */
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Request code accepted by onActivityResult's URI branch, which fits the picked image with
     * CENTER.
     */
    private val RESULT_LOAD_IMAGE = 123
    /**
     * Like spacing but for any two pointer indexes; with fewer than two pointers it returns 0
     * instead of reading a missing index.
     */
    fun distance(event: MotionEvent, first: Int, second: Int): Float {
        if (event.pointerCount >= 2) {
            val x = event.getX(first) - event.getX(second)
            val y = event.getY(first) - event.getY(second)
            return Math.sqrt((x * x + y * y).toDouble()).toFloat()
        }
        return 0f
    }

    val REQUEST_CODE_CHOOSE_IMAGE = 101

    override fun getLayoutRes(): Int {
        return R.layout.activity_image_background
    }

    /**
     * The interstitial is loaded only when Share.isNeedToAdShow allows it.
     */
    override fun initAds() {
        super.initAds()

        if(Share.isNeedToAdShow(this)){
            InterstitialAdHelper.loadInterstitialAd(this@ImageBackgroundActivity)
        }

    }

    /**
     * Setup runs only inside the permission callback; until it fires, the view fields stay null
     * and animUtil is unassigned.
     */
    override fun initView() {
        super.initView()

        checkForStorageCameraPermission{
            setReference()
            setListener()
            setAdapter()
        }

    }

    /**
     * Handles two request codes. An exception in either branch, such as from null data in the
     * gallery branch, is caught and only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && data != null
            ) {
                val selectedImage = data.data
                // As with the other background loads, the fit listener is added before setImageURI
                // so it sees the new drawable's size.
                gestureImageView!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) gestureImageView!!.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        ) else gestureImageView!!.viewTreeObserver.removeGlobalOnLayoutListener(
                            this
                        )
                        if (gestureImageView != null) {
                            val imageWidth = gestureImageView!!.drawable.intrinsicWidth.toFloat()
                            val imageHeight = gestureImageView!!.drawable.intrinsicHeight.toFloat()

                            val src = RectF(0f, 0f, imageWidth, imageHeight)
                            val dst = RectF(
                                0f, 0f, gestureImageView!!.width
                                    .toFloat(), gestureImageView!!.height.toFloat()
                            )
                            bg_fit_matrix = Matrix()
                            bg_fit_matrix!!.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                            gestureImageView!!.imageMatrix = bg_fit_matrix
                            gestureImageView!!.invalidate()
                        }
                    }
                })
                gestureImageView!!.setImageURI(selectedImage)
            }
            // Clearing Share.is_from stops the next onResume from replacing the picked image with
            // the stored profile1.png. onActivityResult runs before onResume.
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {
                val images: List<Uri> = AGallery.obtainResult(data)
                if (!images.isEmpty() && images.size > 0) {
                    val paths: List<String> = AGallery.obtainPathResult(data)
                    // The URI shown is images[0] on every pass, so the first picked image is what
                    // ends up displayed.
                    for (path in paths) {
                        Share.is_from = ""
                        gestureImageView!!.setImageURI(images[0])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does not call super; it plays the reverse slide and finishes directly.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
        finish()
    }

    /**
     * Dispatches on the clicked view's id. The layer buttons move the touch listener so that only
     * one layer answers gestures at a time.
     */
    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.iv_back_bg) {
            onBackPressed()
        } else if (i == R.id.iv_bg) {
            // Background mode: the foreground stops listening, so touches over it reach the
            // background view.
            iv_bg!!.setImageResource(R.drawable.ic_background_selected)
            iv_fg!!.setImageResource(R.drawable.ic_foreground_unselected)
            iv_main_image1!!.setOnTouchListener(null)
            gestureImageView!!.setOnTouchListener(this)
        } else if (i == R.id.iv_change_bg) {
            // Swaps the move panel for the background strip and its close button; the slide
            // animations run on views whose visibility was just changed.
            ll_move_bg!!.visibility = View.GONE
            animUtil.loadSlideDownAnimation(ll_move_bg)
            ll_bg_items!!.visibility = View.VISIBLE
            animUtil.loadSlideUpAnimation(ll_bg_items)
            ll_common_close!!.visibility = View.VISIBLE
            animUtil.loadSlideUpAnimation(ll_common_close)
        } else if (i == R.id.iv_fg) {
            iv_bg!!.setImageResource(R.drawable.ic_background_unselected)
            iv_fg!!.setImageResource(R.drawable.ic_foreground_selected)
            iv_main_image1!!.setOnTouchListener(this)
            gestureImageView!!.setOnTouchListener(null)
        } else if (i == R.id.iv_gallary_bg) {
            checkForStorageCameraPermission{
                AGallery.from(this@ImageBackgroundActivity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .showSingleMediaType(true)
                    .capture(false)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE_IMAGE)
            }

        } else if (i == R.id.iv_save) {
            // Same capture as the save listener in setListener: the drawing cache of fl_images
            // goes to a new SaveImage task.
            fl_images!!.invalidate()
            fl_images!!.isDrawingCacheEnabled = true
            fl_images!!.buildDrawingCache()
            val bm = fl_images!!.drawingCache
            save_task = SaveImage(bm).execute()
        } else if (i == R.id.ll_common_close) {
            // Reverses iv_change_bg: hides the strip and close button and brings back the move
            // panel.
            ll_common_close!!.visibility = View.GONE
            animUtil.loadSlideDownAnimation(ll_common_close)
            ll_bg_items!!.visibility = View.GONE
            animUtil.loadSlideDownAnimation(ll_bg_items)
            ll_move_bg!!.visibility = View.VISIBLE
            animUtil.loadSlideUpAnimation(ll_move_bg)
        } else if (i == R.id.ll_set_bg) {
            // The first-use prompt opens the strip directly; the prompt itself is hidden, not
            // slid.
            ll_set_bg!!.visibility = View.GONE
            ll_bg_items!!.visibility = View.VISIBLE
            animUtil.loadSlideUpAnimation(ll_bg_items)
            ll_common_close!!.visibility = View.VISIBLE
            animUtil.loadSlideUpAnimation(ll_common_close)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Kept for SaveImage and the lifecycle methods, which use it as a context and to check
        // isFinishing.
        activity = this@ImageBackgroundActivity


    }

    /**
     * Cancels a running save with interrupt. Because a cancelled AsyncTask skips onPostExecute,
     * the dialog is dismissed here unless the activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        if (save_task != null) {
            save_task!!.cancel(true)
            if (!activity!!.isFinishing && saveDialog != null && saveDialog!!.isShowing) saveDialog!!.dismiss()
        }
    }

    /**
     * Inside the permission callback: a pending save_task redirects to the viewer. Otherwise the
     * panels are reset, and an image stored by another screen is loaded when Share.is_from is
     * "bg".
     */
    override fun onResume() {


        super.onResume()

        checkForStorageCameraPermission{
            if (save_task != null) {
                redirectActivity()
            } else {
                // Same prompt logic as setReference, except that an absent key is also saved as
                // true, so the prompt shows on the first visit only.
                if (SharedPrefs.contain(applicationContext, "hide_set_bg")) {
                    if (SharedPrefs.getBoolean(applicationContext, "hide_set_bg")) {
                        ll_set_bg!!.visibility = View.GONE
                        ll_move_bg!!.visibility = View.VISIBLE
                    } else {
                        ll_set_bg!!.visibility = View.VISIBLE
                        ll_move_bg!!.visibility = View.GONE
                        SharedPrefs.savePref(applicationContext, "hide_set_bg", true)
                    }
                } else {
                    ll_set_bg!!.visibility = View.VISIBLE
                    ll_move_bg!!.visibility = View.GONE
                    SharedPrefs.savePref(applicationContext, "hide_set_bg", true)
                }
                ll_bg_items!!.visibility = View.GONE
                ll_common_close!!.visibility = View.GONE
                // Share.isBack is consumed once and skips the stored-image load for that resume.
                if (Share.isBack) {
                    Share.isBack = false
                } else if (Share.is_from == "bg") {
                    Share.is_from = ""
                    Log.e("TAG", "<==============if BG==============>")
                    // Reads profile1.png from the app-private "imageDir" directory; a missing file
                    // is only printed and the current background stays.
                    val cw = ContextWrapper(applicationContext)
                    val directory = cw.getDir("imageDir", MODE_PRIVATE)
                    val mypath = File(directory, "profile1.png")
                    try {
                        val fis = FileInputStream(mypath)
                        val bitmap = fis.use { BitmapFactory.decodeStream(it) }
                        gestureImageView!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) gestureImageView!!.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                ) else gestureImageView!!.viewTreeObserver.removeGlobalOnLayoutListener(
                                    this
                                )
                                if (gestureImageView != null) {
                                    val imageWidth =
                                        gestureImageView!!.drawable.intrinsicWidth.toFloat()
                                    val imageHeight =
                                        gestureImageView!!.drawable.intrinsicHeight.toFloat()
                                    val src = RectF(0f, 0f, imageWidth, imageHeight)
                                    val dst = RectF(
                                        0f, 0f, gestureImageView!!.width
                                            .toFloat(), gestureImageView!!.height.toFloat()
                                    )
                                    bg_fit_matrix = Matrix()
                                    // CENTER keeps the aspect ratio and centres the stored
                                    // background, unlike the FILL used for strip picks.
                                    bg_fit_matrix!!.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                                    gestureImageView!!.imageMatrix = bg_fit_matrix
                                    gestureImageView!!.invalidate()
                                }
                            }
                        })
                        gestureImageView!!.setImageBitmap(bitmap)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * Repeats onPause's cancel and dismiss; save_task stays non-null, so the next onResume
     * redirects.
     */
    override fun onStop() {
        super.onStop()
        if (save_task != null) {
            save_task!!.cancel(true)
            if (!activity!!.isFinishing && saveDialog != null && saveDialog!!.isShowing) saveDialog!!.dismiss()
        }
    }

    /**
     * Applies pan, pinch-scale and two-finger rotation to whichever layer was touched, always
     * starting each move from savedMatrix.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val view = v as ImageView
        if (view == gestureImageView) {
            // Resetting to bg_fit_matrix and aliasing bg_matrix to it means background edits
            // accumulate in the matrix from the latest fit.
            view.imageMatrix = bg_fit_matrix
            // bg_matrix becomes the same object as bg_fit_matrix, so background gestures edit the
            // matrix that the background's latest fit produced (identity before any fit).
            bg_matrix = bg_fit_matrix
        }
        val vc = ViewConfiguration.get(this@ImageBackgroundActivity)
        val slop = vc.scaledTouchSlop
        dumpEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            // A new gesture snapshots the touched layer's matrix and records the start point for
            // dragging.
            MotionEvent.ACTION_DOWN -> {
                if (view == gestureImageView) {
                    savedMatrix.set(bg_matrix)
                    matrix = bg_matrix
                } else if (view == iv_main_image1) {
                    matrix = fg_matrix
                    savedMatrix.set(fg_matrix)
                }
                start[event.x] = event.y
                Log.e("TAG", "mode=DRAG") //write to LogCat
                mode = DRAG
            }
            // Lifting any finger ends the gesture; with one finger left, moves do nothing until a
            // fresh DOWN.
            MotionEvent.ACTION_UP -> {
                mode = NONE
                Log.e("TAG", "mode=NONE")
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mode = NONE
                Log.e("TAG", "mode=NONE")
            }
            // If the fingers are farther apart than the device touch slop, this is a pinch.
            // Otherwise the second finger is treated as the same drag, restarted from the first
            // pointer's position.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (view == gestureImageView) {
                    matrix = bg_matrix
                } else if (view == iv_main_image1) {
                    matrix = fg_matrix
                }
                val pointerDist = distance(event, 0, 1)
                if (Math.abs(pointerDist - 0f) > slop) {
                    Log.e("TAG", "opposite direction")
                    oldDist = spacing(event)
                    // Spacing of 10 px or less is not used as a scale base, which avoids huge
                    // ratios from near-zero distances. In that case mode stays as it was.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix)
                        midPoint(mid, event)
                        mode = ZOOM
                    }
                    lastEvent = FloatArray(4)
                    lastEvent!![0] = event.getX(0)
                    lastEvent!![1] = event.getX(1)
                    lastEvent!![2] = event.getY(0)
                    lastEvent!![3] = event.getY(1)
                    oldRot = rotation(event)
                } else {
                    Log.e("TAG", "same direction")
                    mode = DRAG
                    start[event.x] = event.y
                }
            }
            // The live matrix is reset to savedMatrix on each move. A drag from (100,100) to
            // (130,90) then translates by (30,-10) in total, and a pinch from 200 to 300 px scales
            // by 1.5 around mid.
            MotionEvent.ACTION_MOVE -> {
                if (view == gestureImageView) {
                    matrix = bg_matrix
                } else if (view == iv_main_image1) {
                    matrix = fg_matrix
                }
                if (mode == DRAG) { //movement of first finger
                    matrix!!.set(savedMatrix)
                    matrix!!.postTranslate(event.x - start.x, event.y - start.y)
                } else if (mode == ZOOM && event.pointerCount == 2) {
                    var newDist = spacing(event) // zoom
                    matrix!!.set(savedMatrix)
                    if (newDist > 10f) {
                        val scale = newDist / oldDist
                        matrix!!.postScale(scale, scale, mid.x, mid.y)
                    }
                    if (lastEvent != null) {
                        newRot = rotation(event)
                        val r = newRot - oldRot
                        // Rotation pivots on the view's centre, not on the finger midpoint used
                        // for scaling.
                        matrix!!.postRotate(
                            r, (view.measuredWidth / 2).toFloat(),
                            (view.measuredHeight / 2).toFloat()
                        )
                    }
                }
            }
        }
        // ImageView keeps its own copy of the matrix it is given, so the edited layer matrix must
        // be set again before the change can show.
        if (view == gestureImageView) {
            view.imageMatrix = bg_matrix
        } else if (view == iv_main_image1) {
            view.imageMatrix = fg_matrix
        }
        // Returning true keeps MOVE and UP events coming for this gesture.
        return true // indicate event was handled
    }

    override fun getActivityContext(): AppCompatActivity {
        return this@ImageBackgroundActivity
    }

    /**
     * Writes the captured frame as a PNG in IMAGE_PATH on a worker thread, with the progress
     * dialog shown from onPreExecute until onPostExecute.
     */
    inner class SaveImage(var bm: Bitmap?) : AsyncTask<Void?, Void?, Void?>() {
        private var saved = false

        override fun doInBackground(vararg voids: Void?): Void? {
            val root = File(IMAGE_PATH())
            if (!root.exists()) {
                root.mkdirs()
            }
            // Names files by date and time to the second; a second save within the same second
            // reuses the existing file and overwrites it.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
            val currentDateandTime = sdf.format(Date())
            // A null capture writes no file, and onPostExecute reports the failure.
            if (bm == null) {
                Log.e(
                    "TAG",
                    "Not Saved Image------------------------------------------------------->"
                )
                return null
            }
            val imageFile = File(root, "$currentDateandTime.png")
            Log.e("TAG", "imageFile=>" + imageFile.toString())
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(imageFile)
                // PNG is lossless, so the 100 quality has no effect; saved is true only if
                // compress reports success.
                saved = bm!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                // Asks the media scanner to index the new file so other apps can list it; both
                // callbacks are empty.
                MediaScannerConnection.scanFile(this@ImageBackgroundActivity, arrayOf<String>(imageFile.getAbsolutePath()), null,
                    object : MediaScannerConnection.MediaScannerConnectionClient {
                        override fun onMediaScannerConnected() {}
                        override fun onScanCompleted(path: String, uri: Uri) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Flush and close have their own try, so a write failure above still reaches the
            // close.
            try {
                fos?.flush()
                fos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (saveDialog != null && saveDialog!!.isShowing) {
                saveDialog!!.dismiss()
            }
            // A task cancelled in onPause or onStop skips the toast and the redirect here.
            // onResume handles the redirect instead. A failed write stays on this screen.
            if (save_task != null && !save_task!!.isCancelled && !saved) {
                save_task = null
                Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show()
            } else if (save_task != null && !save_task!!.isCancelled) {
                Toast.makeText(
                    activity,
                    this@ImageBackgroundActivity.getString(R.string.save_image),
                    Toast.LENGTH_SHORT
                ).show()
                redirectActivity()
            }
        }

        /**
         * Runs on the UI thread before doInBackground, storing the dialog in saveDialog so
         * lifecycle methods can dismiss it.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            saveDialog = Share.showProgress(activity, "Saving...")
            saveDialog!!.show()
        }
    }

    /**
     * NONE, DRAG and ZOOM are the values held in mode during touch handling.
     */
    companion object {
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2
        var actionBarHeight = 0
    }
}
