/*
 * Exit screen that closes this activity and every activity below it in the same task, either one
 * second after it opens or as soon as it is paused. The back button is disabled, so the user
 * cannot leave the screen any other way.
 */
package com.belbenor.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.belbenor.R
import com.belbenor.base.BaseActivity
import com.belbenor.inapp.activityAnim

class ExitScreenActivity : BaseActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.exit_screen_layout
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDelay()
    }
    /**
     * The empty override swallows the back press.
     */
    override fun onBackPressed() {

    }

    private fun setDelay() {
        val handler = Handler(Looper.getMainLooper())
        // The delay is 1000 ms on the main looper, after which finishAffinity runs and
        // activityAnim follows.
        handler.postDelayed({
            finishAffinity()
            activityAnim()
        }, 1000)
    }
    /**
     * Leaving the screen before the delay ends closes the task at once.
     */
    override fun onPause() {
        super.onPause()
        finishAffinity()
        activityAnim()
    }

}
