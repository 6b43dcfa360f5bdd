/*
 * Hosts MainFragment for cropping and turns its result into either a saved background or a saved
 * face that opens ImageEditorActivity1. Unlike CropImageActivity, it reads no image path from the
 * intent. The face path depends on two shared flags, Share.first_time and Share.flag_cancel, and
 * either can suppress the editor. Whichever branch runs, it then closes the album and gallery
 * screens through their companion references and finishes itself.
 */
package com.belbenor.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.fragment.MainFragment
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper

class CropImageActivity1 : BaseActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    override fun initAds() {
        super.initAds()

        // Without ads, the placeholder is hidden rather than left empty.
        if (!Share.isNeedToAdShow(applicationContext)) {
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
        } else {
            NativeAdvancedModelHelper(this).loadNativeAdvancedAd(
                NativeAdsSize.Medium,
                findViewById<FrameLayout>(R.id.fl_adplaceholder)

            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, MainFragment.getInstance()).commit()
        }
    }

    fun startResultActivity(bitmap: Bitmap) {
        nextActivity(bitmap)
    }

    private fun nextActivity(bitmap: Bitmap) {

        // The shared album list that AlbumImagesActivity displays is emptied before moving on.
        Share.albumImages.clear()

        // For "bg" the bitmap is only saved with saveBackgroundInternalStorage, and no editor is
        // opened.
        if (Share.is_from == "bg") {
            Share.saveBackgroundInternalStorage(bitmap)
        } else {

            // A pending flag_cancel consumes the cancelled result, even the first one, so the next
            // result opens the editor.
            if (Share.first_time && !Share.flag_cancel) {
                Share.first_time = false
                val mFile = Share.saveFaceInternalStorage(bitmap)
                val intent1 = Intent(this, ImageEditorActivity1::class.java)
                intent1.putExtra("cropfile", mFile)
                startActivity(intent1)
            } else if (Share.flag_cancel) {
                Share.flag_cancel = false
            } else {
                val mFile = Share.saveFaceInternalStorage(bitmap)
                val intent1 = Intent(this, ImageEditorActivity1::class.java)
                intent1.putExtra("cropfile", mFile)
                startActivity(intent1)
            }

        }

        // The picker screens are closed on every branch, so going back does not return to the
        // album or gallery.
        if (AlbumImagesActivity.activity != null) {
            AlbumImagesActivity.activity!!.finish()
        }
        if (GalleryActivity.galleryActivity != null) {
            GalleryActivity.galleryActivity!!.finish()
        }
        finish()
    }

}
