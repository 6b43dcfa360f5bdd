/*
 * Sets up the crop screen. Every option button and the back label use this fragment as their click
 * listener. Picasso loads the image named by Share.imageUrl into a held Target that puts the
 * bitmap into the crop view. onClick maps each button to a crop mode, a fixed custom ratio or a
 * quarter-turn rotation. Done passes the cropped bitmap to whichever of the two crop activities
 * hosts the fragment.
 */
package com.belbenor.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belbenor.R
import com.belbenor.activity.CropImageActivity
import com.belbenor.activity.CropImageActivity1
import com.belbenor.common.Share
import com.belbenor.databinding.FragmentMainBinding
import com.isseiaoki.simplecropview.CropImageView.CropMode
import com.isseiaoki.simplecropview.CropImageView.RotateDegrees
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File

/** Crop screen: shows Share.imageUrl (a file path or an http url) in the crop view. */
class MainFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView before the load starts, so the Target's callback always finds it
     * set.
     */
    private lateinit var binding: FragmentMainBinding

    // Picasso keeps its target weakly, so the fragment holds it.
    private val target = object : Target {
        // A failed load leaves the crop view empty, since onBitmapFailed does nothing.
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) = binding.cropImageView.setImageBitmap(bitmap)
        override fun onBitmapFailed(errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        with(binding) {
            for (v in listOf(buttonFree, button11, button34, button43, button916, button169, buttonCircle,
                    buttonShowCircleButCropAsSquare, buttonCustom, buttonFitImage, buttonRotateLeft,
                    buttonRotateRight, buttonDone, tvBack)) v.setOnClickListener(this@MainFragment)
        }
        val picasso = Picasso.with(context)
        val url = Share.imageUrl
        (if (url.startsWith("http")) picasso.load(url) else picasso.load(File(url))).into(target)
        return binding.root
    }

    override fun onClick(v: View) {
        val crop = binding.cropImageView
        when (v.id) {
            R.id.buttonFree -> crop.setCropMode(CropMode.FREE)
            // The ids here keep underscores, as in button1_1, while the binding fields drop them,
            // as in button11.
            R.id.button1_1 -> crop.setCropMode(CropMode.SQUARE)
            R.id.button3_4 -> crop.setCropMode(CropMode.RATIO_3_4)
            R.id.button4_3 -> crop.setCropMode(CropMode.RATIO_4_3)
            R.id.button9_16 -> crop.setCropMode(CropMode.RATIO_9_16)
            R.id.button16_9 -> crop.setCropMode(CropMode.RATIO_16_9)
            R.id.buttonCircle -> crop.setCropMode(CropMode.CIRCLE)
            R.id.buttonShowCircleButCropAsSquare -> crop.setCropMode(CropMode.CIRCLE_SQUARE)
            // Custom always means a fixed 7:5 ratio.
            R.id.buttonCustom -> crop.setCustomRatio(7, 5)
            R.id.buttonFitImage -> crop.setCropMode(CropMode.FIT_IMAGE)
            // ROTATE_M90D turns a quarter turn opposite to ROTATE_90D.
            R.id.buttonRotateLeft -> crop.rotateImage(RotateDegrees.ROTATE_M90D)
            R.id.buttonRotateRight -> crop.rotateImage(RotateDegrees.ROTATE_90D)
            R.id.tv_back -> requireActivity().onBackPressed()
            R.id.buttonDone -> {
                // With no cropped bitmap, Done does nothing.
                val bitmap = crop.croppedBitmap ?: return
                // A host of any other type gets no result.
                when (val host = activity) {
                    is CropImageActivity1 -> host.startResultActivity(bitmap)
                    is CropImageActivity -> host.startResultActivity(bitmap)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance() = MainFragment()
    }
}
