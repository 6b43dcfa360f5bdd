/*
 * Loads a cropped PNG, scales it to fit the editor area and hands it to a HoverView that does the
 * editing, then lets the user switch modes, set sizes and undo or redo. initView registers a
 * one-shot layout listener. On the first layout it reads the measured height of mainLayout and
 * decodes the image, from the directory in the "cropfile" extra or else from the app-private
 * "imageDir". setBitmapHeightAndWidth then posts a runnable that builds the HoverView and only
 * afterwards wires the tabs and seek bars, since every handler dereferences mHoverView. Eraser and
 * repair sizes share one seek bar and are kept apart in SharedPrefs under "eraser_size" and
 * "repair_size", with the offset under "eraser_offset". The crop button exports the edited bitmap
 * and opens ImageBackgroundActivity.
 */
package com.belbenor.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.DisplayMetricsHandler
import com.belbenor.common.GlobalData
import com.belbenor.common.Share
import com.belbenor.common.SharedPrefs
import com.belbenor.listeners.OnDrawChangedListener
import com.belbenor.listeners.SingleClickListener
import com.belbenor.utils.checkForStorageCameraPermission
import com.belbenor.widget.HoverView
import com.example.app.ads.helper.InterstitialAdHelper
import com.google.android.material.tabs.TabLayout

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class ImageEditorActivity1 : BaseActivity(), OnDrawChangedListener {
    var MagicTab: TabLayout.Tab? = null
    /**
     * Set to 110 dp in pixels by setBitmapHeightAndWidth; with density 3.0 that is 330.
     */
    var actionBarHeight = 0
    var bottombarHeight = 0
    var final_width = 0
    /**
     * Set by onPause and read once by the posted runnable in setBitmapHeightAndWidth, which clears
     * it instead of running initViewActionData.
     */
    private var isFromPause = false
    private var ll_bottom_bar: LinearLayout? = null
    private var ll_offset: LinearLayout? = null
    var mDensity = 0.0
    var mHoverView: HoverView? = null
    private var magic_seekbar: SeekBar? = null
    private var mainLayout: RelativeLayout? = null
    var progressDialog: ProgressDialog? = null
    private var rl_magic_seekbar: RelativeLayout? = null
    private var sb_eraser_size: SeekBar? = null
    private var sb_offset: SeekBar? = null
    private var tabLayout: TabLayout? = null
    /**
     * Measured height of mainLayout from the first layout pass; it caps the scaled image height
     * and becomes the HoverView height.
     */
    var tl_height = 0
    private var toolbar: Toolbar? = null
    private var tv_bg_img: TextView? = null
    private var tv_bg_img1: TextView? = null
    private var tv_btm_Seekbar: TextView? = null
    private var tv_eraser_size: TextView? = null
    private var tv_magic_size: TextView? = null
    private var tv_offset: TextView? = null
    private var tv_redo: TextView? = null
    private var tv_title: TextView? = null
    private var tv_undo: TextView? = null
    /**
     * Both are set in the posted runnable: the width is the full display width and the height is
     * tl_height. They size the HoverView's layout params, not the image.
     */
    var viewHeight = 0
    var viewWidth = 0
    /**
     * True means the dark background is showing, so the next changeBackground call switches to the
     * light one.
     */
    var is_light_bg = true
    var is_light_bg1 = true
    override fun getLayoutRes(): Int? {
        return R.layout.activity_image_editor1
    }

    /**
     * Static references to this screen and its working bitmap, so other code can reach them
     * without an instance; the crop button below builds its Intent from `activity`. onDestroy
     * clears them.
     */
    companion object {
        var activity: Activity? = null
        var bitmap: Bitmap? = null
        var imageEditorActivity1: ImageEditorActivity1? = null
    }

    /**
     * The interstitial is loaded only when Share.isNeedToAdShow allows it; the crop button later
     * shows it through isShowInterstitialAd.
     */
    override fun initAds() {
        super.initAds()
        if (Share.isNeedToAdShow(this)) {
            InterstitialAdHelper.loadInterstitialAd(this)
        }
    }

    override fun initView() {
        // Fills the companion references first, because the progress dialog and the crop Intent
        // below are built from `activity`.
        imageEditorActivity1 = this
        activity = this
        // The callback block is empty, so nothing in this method waits on the permission result.
        checkForStorageCameraPermission {

        }
        tv_bg_img = findViewById<TextView>(R.id.tv_bg_img)
        tabLayout = findViewById<TabLayout>(R.id.simpleTabLayout)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        tv_btm_Seekbar = findViewById<TextView>(R.id.tv_btm_Seekbar)
        ll_bottom_bar = findViewById<LinearLayout>(R.id.ll_bottom_bar)
        sb_offset = findViewById<SeekBar>(R.id.sb_offset)
        rl_magic_seekbar = findViewById<RelativeLayout>(R.id.rl_magic_seekbar)
        magic_seekbar = findViewById<SeekBar>(R.id.magic_seekbar)
        tv_offset = findViewById<TextView>(R.id.tv_offset)
        tv_bg_img1 = findViewById<TextView>(R.id.tv_bg_img1)
        sb_eraser_size = findViewById<SeekBar>(R.id.sb_eraser_size)
        tv_eraser_size = findViewById<TextView>(R.id.tv_eraser_size)
        tv_redo = findViewById<TextView>(R.id.tv_redo1)
        tv_undo = findViewById<TextView>(R.id.tv_undo1)
        mainLayout = findViewById<RelativeLayout>(R.id.mainLayout)
        tv_magic_size = findViewById<TextView>(R.id.tv_magic_size)
        ll_offset = findViewById<LinearLayout>(R.id.ll_offset)
        tv_title = findViewById<TextView>(R.id.tv_title)
        Log.e("ImageEditorActivity1", "initView")
        // The observer is fetched once and checked with isAlive, because adding a listener to a
        // dead observer throws.
        mainLayout!!.getViewTreeObserver().also { viewTreeObserver ->
            if (viewTreeObserver.isAlive()) {
                // Created here so that either failure path in the layout callback can dismiss it
                // before finishing.
                progressDialog = GlobalData.createProgressDialog(activity)
                progressDialog!!.setCancelable(false)
                viewTreeObserver
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    // The listener removes itself first, so the decode and
                                    // HoverView creation run once even though global layout fires
                                    // on every pass.
                                    mainLayout!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                                    // The measured height is only valid once layout has run, which
                                    // is why the image is loaded here rather than directly in
                                    // initView.
                                    tl_height = mainLayout!!.getMeasuredHeight()
                                    Log.e("TAG", "relative height view tree:==>" + tl_height)
                                    Log.e("TAG", "isAlive baaar")
                                    if (intent.hasExtra("cropfile")) {
                                        val file = File(intent.getStringExtra("cropfile"),"crop.png")
                                        try {
                                            // `use` closes the stream even if decoding throws;
                                            // decodeStream returns null for data it cannot decode,
                                            // and the check below catches that.
                                            bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                                        } catch (e: FileNotFoundException) {
                                            e.printStackTrace()
                                            bitmap = null
                                        }
                                        // A missing or unreadable crop leaves nothing to edit, so
                                        // the editor closes.
                                        if (bitmap == null) {
                                            progressDialog!!.dismiss()
                                            finish()
                                            return
                                        }

                                        Log.e("TAG","bitmap height:===>${bitmap!!.height.toString()}")
                                        Log.e("TAG","bitmap width:===>"+bitmap!!.width)
                                        setBitmapHeightAndWidth()


                                    } else {
                                        Log.e("hasExtra cropfile", "--> else")
                                        // Without the extra, the image comes from the "imageDir"
                                        // directory returned by getDir, under the same "crop.png"
                                        // name.
                                        val directory = ContextWrapper(applicationContext).getDir("imageDir", MODE_PRIVATE)
                                        val file = File(directory,"crop.png")
                                        try {
                                            bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                                        } catch (e: FileNotFoundException) {
                                            e.printStackTrace()
                                            bitmap = null
                                        }
                                        if (bitmap == null) {
                                            progressDialog!!.dismiss()
                                            finish()
                                            return
                                        }
                                        setBitmapHeightAndWidth()
                                    }
                                }
                                // The key is saved before the intro screen is started, so
                                // ShowScreenDialogActivity is launched at most once while the
                                // preference exists. It gets the extra "s" = "s2" and request code
                                // 2.
                                if (!SharedPrefs.contain(this@ImageEditorActivity1, "show_s2")) {
                                    SharedPrefs.save(this@ImageEditorActivity1, "show_s2", "true")
                                    startActivityForResult(
                                        Intent(
                                            this@ImageEditorActivity1,
                                            ShowScreenDialogActivity::class.java
                                        ).putExtra("s", "s2"), 2
                                    )
                                }
                            }
                        })
            }
        }


        findViewById<View>(R.id.iv_crop).setOnClickListener(object : SingleClickListener(){
            override fun onClicked(v: View) {
                checkForStorageCameraPermission {
                    with(InterstitialAdHelper) {
                        this@ImageEditorActivity1.isShowInterstitialAd {
                            // This local `bitmap` shadows the companion field, so exporting the
                            // edit leaves the companion's working bitmap unchanged.
                            val bitmap = mHoverView!!.save()
                            Share.saveToInternalStorage(this@ImageEditorActivity1,bitmap)
                            val intent = Intent(ImageEditorActivity1.activity, ImageBackgroundActivity::class.java)
                            // FLAG_ACTIVITY_SINGLE_TOP reuses an ImageBackgroundActivity already
                            // at the top of the stack instead of stacking another copy.
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        }
                    }
                }
            }
        })


    }

    /**
     * Must run only after mHoverView exists, which is why setBitmapHeightAndWidth calls it from
     * its posted runnable. Any exception is caught and printed, which skips the remaining setup
     * steps.
     */
    private fun initViewActionData() {
        try {
            Log.e("ImageEditorActivity1", "initViewAction")
            MagicTab = tabLayout!!.newTab()
            MagicTab!!.text = resources.getString(R.string.magic)
            MagicTab!!.setIcon(R.drawable.ic_magic)
            tabLayout!!.addTab(MagicTab!!)
            // The Magic tab is selected before the listener is attached, so onTabSelected does not
            // fire for it. Magic mode is therefore applied by hand near the end of this method.
            MagicTab!!.select()
            var tab2: TabLayout.Tab = tabLayout!!.newTab()
            tab2.text = resources.getString(R.string.Eraser)
            tab2.setIcon(R.drawable.ic_tab_eraser)
            tabLayout!!.addTab(tab2)
            var tab3 = tabLayout!!.newTab()
            tab3.text = resources.getString(R.string.Repair)
            tab3.setIcon(R.drawable.ic_tab_manual)
            tabLayout!!.addTab(tab3)
            var tab4: TabLayout.Tab = tabLayout!!.newTab()
            tab4.text = resources.getString(R.string.Zoom)
            tab4.setIcon(R.drawable.ic_tab_zoom)
            tabLayout!!.addTab(tab4)
            tabLayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab positions follow the order in which the tabs were added: 0 Magic, 1
                    // Eraser, 2 Repair, 3 Zoom.
                    when (tab.position) {
                        0 -> {
                            mHoverView!!.switchMode(HoverView.MAGIC_MODE)
                            resetSeekBar()
                            tv_btm_Seekbar!!.text = resources.getString(R.string.Magic_Size)
                            ll_bottom_bar!!.visibility = View.GONE
                            rl_magic_seekbar!!.visibility = View.VISIBLE
                            ll_offset!!.visibility = View.INVISIBLE
                            tv_title!!.visibility = View.VISIBLE
                            tv_title!!.text = "Auto Erase"
                        }
                        1 -> {
                            tv_btm_Seekbar!!.text = resources.getString(R.string.Eraser_Size)
                            ll_bottom_bar!!.visibility = View.VISIBLE
                            rl_magic_seekbar!!.visibility = View.GONE
                            // Mode 0 is the eraser mode; the offset listener, resetCircleSize and
                            // onStop all test for 0 to mean this tab.
                            mHoverView!!.switchMode(0)
                            ll_offset!!.visibility = View.VISIBLE
                            tv_title!!.visibility = View.GONE
                            Log.e("setOnTabSelectedLister", "ERASER_SIZE --> " + SharedPrefs.getInt(applicationContext,"eraser_size", 0))
                            // resetCircleSize moves the shared seek bar to the value stored for
                            // the new mode. The next line also applies the stored size directly,
                            // because setProgress does not call the listener when the value is
                            // unchanged.
                            resetCircleSize()
                            mHoverView!!.setEraseSize(SharedPrefs.getInt(applicationContext,"eraser_size"))
                        }
                        2 -> {
                            tv_btm_Seekbar!!.text = resources.getString(R.string.Eraser_Size)
                            ll_bottom_bar!!.visibility = View.VISIBLE
                            rl_magic_seekbar!!.visibility = View.GONE
                            mHoverView!!.switchMode(HoverView.UNERASE_MODE)
                            ll_offset!!.visibility = View.VISIBLE
                            tv_title!!.visibility = View.GONE
                            resetCircleSize()
                            mHoverView!!.setEraseSize(SharedPrefs.getInt(applicationContext,"repair_size"))
                        }
                        3 -> {
                            tv_btm_Seekbar!!.text = resources.getString(R.string.Eraser_Size)
                            ll_bottom_bar!!.visibility = View.VISIBLE
                            rl_magic_seekbar!!.visibility = View.GONE
                            mHoverView!!.switchMode(HoverView.MOVING_MODE)
                            ll_offset!!.visibility = View.INVISIBLE
                            tv_title!!.visibility = View.VISIBLE
                            tv_title!!.text = "Zoom"
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            sb_offset!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {

                    // The label shows half the progress, zero-padded: progress 15 gives "07". The
                    // HoverView receives the raw progress.
                    this@ImageEditorActivity1.tv_offset!!.setText(String.format("%02d", progress / 2))
                    // The offset only affects the eraser and repair modes; in the magic or zoom
                    // modes the bar moves but the HoverView spacing stays the same.
                    if (mHoverView!!.getMode() == 0 || HoverView.UNERASE_MODE == mHoverView!!.getMode()) {

                        mHoverView!!.setCircleSpace(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            sb_eraser_size!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // The label is halved like the offset, but the raw progress goes to
                    // setEraseSize.
                    tv_eraser_size!!.text = String.format("%02d", i / 2)
                    mHoverView!!.setEraseSize(i)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                // The size is saved only on release, and under the key for the current mode, so
                // one seek bar can hold separate eraser and repair sizes.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (mHoverView!!.getMode() == 0) {
                        SharedPrefs.save(activity,"eraser_size",sb_eraser_size!!.progress)
                    }
                    else if (mHoverView!!.getMode() == HoverView.UNERASE_MODE) {
                        SharedPrefs.save(activity,"repair_size",sb_eraser_size!!.progress)
                    }
                }
            })
            magic_seekbar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Each change sets the threshold, reruns the magic erase and redraws, so dragging
                // recomputes the erase at every step. Unlike the other bars, the label is not
                // halved.
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    tv_magic_size!!.setText(String.format("%02d", seekBar.progress))
                    mHoverView!!.setMagicThreshold(seekBar.progress)
                    mHoverView!!.magicEraseBitmap()
                    mHoverView!!.invalidateView()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // At this point the mode is still MAGIC_MODE from setBitmapHeightAndWidth, so this
            // call only seeds the default of 50 for each key and moves no bar.
            resetCircleSize()
            // The eraser-size listener is already attached, so this setProgress also pushes the
            // stored size into the HoverView.
            sb_eraser_size!!.setProgress(SharedPrefs.getInt(applicationContext, "eraser_size", 0))
            mHoverView!!.switchMode(HoverView.MAGIC_MODE)
            resetSeekBar()
            tv_eraser_size!!.setText("" + sb_eraser_size!!.progress / 2)
            if (SharedPrefs.contain(this,"eraser_offset")) {
                // While the mode is magic, the offset listener skips setCircleSpace, so the
                // restored offset is applied explicitly two lines down.
                sb_offset!!.setProgress(SharedPrefs.getInt(this,"eraser_offset"))
            }
            Log.e("TAG", "sb_offset:==>" + sb_offset!!.progress / 2)
            mHoverView!!.setCircleSpace(sb_offset!!.progress)
            tv_offset!!.setText("" + sb_offset!!.progress / 2)
            // The secondary track, background and thumb are tinted white.
            changeSeekbarColor(sb_offset, resources.getColor(R.color.seekColor), Color.WHITE, Color.WHITE)
            changeSeekbarColor(sb_eraser_size, resources.getColor(R.color.seekColor), Color.WHITE, Color.WHITE)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Toggles between the two backgrounds and sets the matching icon on both background TextViews.
     * A true is_light_bg loads bg_light_photo and flips the flag to false, and the reverse.
     */
    fun changeBackground(view: View?) {
        try {
            if (is_light_bg) {
                Log.e("TAG", "changeBackground if:==>")
                is_light_bg = false
                mainLayout!!.setBackgroundResource(R.drawable.bg_light_photo)
                tv_bg_img!!.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_bg_light,0,0)
                tv_bg_img1!!.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_bg_light,0,0)
            } else {
                Log.e("TAG", "changeBackground else:==>")
                is_light_bg = true
                mainLayout!!.setBackgroundResource(R.drawable.bg_dark_photo)
                tv_bg_img!!.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_bg_dark,0,0)
                tv_bg_img1!!.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_bg_dark,0,0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun changeSeekbarColor(seekBar: SeekBar?, progressColor: Int, secondaryColor: Int, backgroundColor: Int) {
        val mode = PorterDuff.Mode.SRC_ATOP
        // The cast needs a LayerDrawable progress drawable; any other drawable type throws
        // ClassCastException here.
        val progressDrawable = seekBar!!.progressDrawable as LayerDrawable
        val progress = progressDrawable.findDrawableByLayerId(android.R.id.progress)
        val secondaryProgress = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress)
        val background = progressDrawable.findDrawableByLayerId(android.R.id.background)
        // The thumb gets secondaryColor because the method has no separate thumb colour parameter.
        val thumb = seekBar.thumb
        // SRC_ATOP keeps each layer's own alpha and shape and replaces only its colour.
        progress.setColorFilter(progressColor, mode)
        secondaryProgress.setColorFilter(secondaryColor, mode)
        background.setColorFilter(backgroundColor, mode)
        thumb.setColorFilter(secondaryColor, mode)
        progressDrawable.setDrawableByLayerId(android.R.id.progress, progress)
        progressDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, secondaryProgress)
        progressDrawable.setDrawableByLayerId(android.R.id.background, background)
    }

    /**
     * Needs tl_height and a non-null companion bitmap, both set by the layout callback just before
     * this call.
     */
    private fun setBitmapHeightAndWidth() {
        mDensity = resources.displayMetrics.density.toDouble()
        actionBarHeight = (110 * mDensity).toInt()
        bottombarHeight = (60 * mDensity).toInt()
        Log.e("TAG", "bottom bar height:==>" + ll_bottom_bar!!.layoutParams.height)
        // Posted so the work runs after the current layout pass has finished, when mainLayout can
        // take a new child.
        mainLayout!!.post(Runnable {

            viewWidth = resources.displayMetrics.widthPixels
            viewHeight = tl_height
            // The height is worked out with integer arithmetic so the image fills the screen width
            // while keeping its aspect ratio, then capped at tl_height. With a screen width of
            // 1080 and a 2000×1500 image, h1 is 810, which fits under a tl_height of 1600. A
            // 1000×3000 image gives h1 = 3240, which is capped to 1600.
            val h1 = DisplayMetricsHandler.getScreenWidth() * bitmap!!.height / bitmap!!.width
            GlobalData.h = if (h1 <= tl_height) {
                h1
            } else {
                tl_height
            }

            // The width is derived back from the capped height. For 1600 and a 1000×3000 image, w1
            // is 533.33, and ceil rounds it up to a final_width of 534.
            val w1 = GlobalData.h.toFloat() * bitmap!!.width / bitmap!!.height
            final_width = Math.ceil(w1.toDouble()).toInt()
            bitmap = Bitmap.createScaledBitmap(bitmap!!, final_width, GlobalData.h, true)
            // The HoverView spans the whole editor area, viewWidth by viewHeight, and gets the
            // smaller scaled image, final_width by GlobalData.h, centred in its parent.
            mHoverView = HoverView(this, bitmap, final_width, GlobalData.h, viewWidth, viewHeight)
            val params = RelativeLayout.LayoutParams(viewWidth, viewHeight)
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            mHoverView!!.layoutParams = params
            mainLayout!!.addView(mHoverView)
            // Called directly so the undo and redo buttons begin dimmed or enabled to match the
            // new HoverView.
            onDrawChanged()
            mHoverView!!.switchMode(HoverView.MAGIC_MODE)
            tv_btm_Seekbar!!.text = resources.getString(R.string.Magic_Size)
            ll_bottom_bar!!.visibility = View.GONE
            rl_magic_seekbar!!.visibility = View.VISIBLE
            // A starting spacing of 20. On a first run, initViewActionData replaces it with the
            // saved offset; on a return from home, the offset bar's value replaces it.
            mHoverView!!.setCircleSpace(20)
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }

            // The controls are wired only once. After a pause, the flag is consumed instead. After
            // a return from home, the existing tabs are reused: the Magic tab is re-selected and
            // the current offset applied.
            if (!GlobalData.isFromHomeAgain) {
                if (!isFromPause) {
                    initViewActionData()
                } else {
                    isFromPause = false
                }
            } else {
                if (tabLayout != null && MagicTab != null) {
                    MagicTab!!.select()
                }
                mHoverView!!.setCircleSpace(sb_offset!!.progress)
            }
            // Both shared flags are cleared here, so the return-from-home branch applies only to
            // the next image load.
            GlobalData.isFromHomeAgain = false
            GlobalData.isFromHomeForChange = false
        })

    }

    /**
     * Going back always asks for confirmation. The dialog cannot be cancelled, and only "Yes"
     * finishes the activity.
     */
    override fun onBackPressed() {
            Log.e("TAG", "onBackPressed")
            AlertDialog.Builder(this)
                .setMessage("Are you sure you want to leave this page?")
                .setCancelable(false)
                .setPositiveButton("Yes") { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton("No") { dialog, which -> dialog.dismiss() }
                .show()
    }

    /**
     * Routes through onBackPressed so closing asks for the same confirmation.
     */
    fun closeActivity(view: View?) {
        Log.e("TAG", "Image Editor close:==")
        onBackPressed()
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * Listener callback that refreshes both history buttons together. The HoverView gets this
     * activity at construction.
     */
    override fun onDrawChanged() {
        updateUndoButton()
        updateRedoButton()
    }
    /**
     * After the undo step, the undo button is set from checkUndoEnable and both buttons are then
     * refreshed again, so the final state always matches the HoverView's history.
     */
    fun onClickUndo(view: View?) {
        Log.e("TAG", "onClickUndo")
        mHoverView!!.undo()
        if (mHoverView!!.checkUndoEnable()) {
            Log.e("TAG", "if")
            tv_undo!!.isEnabled = true
            tv_undo!!.alpha = 1.0f
        } else {
            Log.e("TAG", "else")
            tv_undo!!.isEnabled = false
            tv_undo!!.alpha = 0.3f
        }
        updateUndoButton()
        updateRedoButton()
    }

    fun onClickRedo(view: View?) {
        Log.e("TAG", "onClickRedo")
        mHoverView!!.redo()
        updateUndoButton()
        updateRedoButton()
    }

    /**
     * Sets the magic bar to 0 and the threshold to 0. setProgress only calls the listener when the
     * value changes, so the threshold is also set explicitly for a bar that was already at 0.
     */
    fun resetSeekBar() {
        magic_seekbar!!.progress = 0
        mHoverView!!.setMagicThreshold(0)
    }

    /**
     * An unavailable action is disabled and dimmed to 0.3 alpha instead of hidden, so the toolbar
     * layout stays fixed.
     */
    fun updateUndoButton() {
        if (mHoverView!!.checkUndoEnable()) {
            Log.e("TAG", "updateUndoButton if")
            tv_undo!!.isEnabled = true
            tv_undo!!.alpha = 1.0f
        } else {
            Log.e("TAG", "updateUndoButton else")
            tv_undo!!.isEnabled = false
            tv_undo!!.alpha = 0.3f
        }
    }

    fun updateRedoButton() {
        if (mHoverView!!.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if")
            tv_redo!!.isEnabled = true
            tv_redo!!.alpha = 1.0f
        } else {
            Log.e("TAG", "updateRedoButton else")
            tv_redo!!.isEnabled = false
            tv_redo!!.alpha = 0.3f
        }
    }

    /**
     * On the first use of a key, the size defaults to 50, so the bar shows 50 and the label reads
     * 25. The bar then loads the eraser value in mode 0 or the repair value in UNERASE_MODE. In
     * any other mode it is left where it is.
     */
    fun resetCircleSize() {
        if (!SharedPrefs.contain(applicationContext, "eraser_size")) {
            SharedPrefs.save(applicationContext, "eraser_size", 50)
        }
        if (!SharedPrefs.contain(applicationContext, "repair_size")) {
            SharedPrefs.save(applicationContext, "repair_size", 50)
        }
        if (SharedPrefs.contain(this,"eraser_size")) {
            if (mHoverView!!.getMode() == 0) {
                sb_eraser_size!!.setProgress(SharedPrefs.getInt(this,"eraser_size"))
                Log.e("resetCircleSize", "ERASER_SIZE --> " + SharedPrefs.getInt(applicationContext, "eraser_size", 0))
                Log.e("resetCircleSize", "REPAIR_SIZE --> " + SharedPrefs.getInt(applicationContext, "repair_size", 0))
                return
            }
        }
        if (SharedPrefs.contain(this,"repair_size") && mHoverView!!.getMode() == HoverView.UNERASE_MODE) {
            sb_eraser_size!!.setProgress(SharedPrefs.getInt(this,"repair_size"))
        }
        Log.e("resetCircleSize", "ERASER_SIZE --> " + SharedPrefs.getInt(applicationContext, "eraser_size", 0))
        Log.e("resetCircleSize", "REPAIR_SIZE --> " + SharedPrefs.getInt(applicationContext, "repair_size", 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Marks the pause for the posted runnable in setBitmapHeightAndWidth, which checks the
        // flag to decide whether initViewActionData runs.
        isFromPause = true
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        Log.e("onStop", "onStop")
        // The null checks cover a stop that comes before the posted runnable has built the
        // HoverView and wired the seek bars.
        if (sb_eraser_size != null && mHoverView != null) {
            // The shared bar is saved under the key for the current mode, as in
            // onStopTrackingTouch, so a size set by tapping the bar is also kept.
            if (mHoverView!!.getMode() == 0) {
                SharedPrefs.save(this,"eraser_size",sb_eraser_size!!.progress)
            } else if (mHoverView!!.getMode() == HoverView.UNERASE_MODE) {
                SharedPrefs.save(this,"repair_size",sb_eraser_size!!.progress)
            }
        }
        if (sb_offset != null) {
            // The offset is saved regardless of mode; initViewActionData reads it back on the next
            // load.
            SharedPrefs.save(this,"eraser_offset",sb_offset!!.progress)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("Start onResume", "Called")

    }

    override fun onDestroy() {
        super.onDestroy()
        // The static references are dropped with the screen they point to.
        if (activity === this) {
            activity = null
            imageEditorActivity1 = null
            bitmap = null
        }
    }
}
