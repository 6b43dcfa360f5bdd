/*
 * Hosts MainFragment to crop an image whose path arrives with the intent, then hands on the
 * cropped bitmap. The path comes from the "selected_image" extra if it is present, otherwise from
 * "selected_phone_image", and it is stored in Share.imageUrl. startResultActivity either saves the
 * bitmap as a background or saves it as a face and opens ImageEditorActivity1 with the saved file,
 * then finishes either way.
 */
package com.belbenor.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.common.Share
import com.belbenor.fragment.MainFragment
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper

class CropImageActivity : BaseActivity() {

    var imageUrl: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    override fun initAds() {
        super.initAds()

        if (Share.isNeedToAdShow(applicationContext)) {
            NativeAdvancedModelHelper(this).loadNativeAdvancedAd(
                NativeAdsSize.Medium,
                findViewById<FrameLayout>(R.id.fl_adplaceholder)

            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imageUrl = if(intent.hasExtra("selected_image")){
            intent.extras!!.getString("selected_image")
        }else{
            intent.getStringExtra("selected_phone_image")
        }

        Share.imageUrl = imageUrl!!
        Log.e(TAG, "imageUrl11111==>  $imageUrl")


        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, MainFragment.getInstance()).commit()
        }
    }

    // Done in MainFragment: the same result as CropImageActivity1's.
    fun startResultActivity(bitmap: Bitmap) {
        // When Share.is_from equals "bg", the bitmap is only saved and no editor opens.
        if (Share.is_from == "bg") Share.saveBackgroundInternalStorage(bitmap)
        else startActivity(Intent(this, ImageEditorActivity1::class.java).putExtra("cropfile", Share.saveFaceInternalStorage(bitmap)))
        finish()
    }

    companion object {

        private val TAG = "CropImageActivity"
    }


}
