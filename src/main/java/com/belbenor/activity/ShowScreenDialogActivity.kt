/*
 * Displays a full-screen image picked by the "s" extra. Closing it by Back or the close handler
 * returns result code 2 with an empty "MESSAGE" extra.
 */
package com.belbenor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.belbenor.R
import com.belbenor.base.BaseActivity

class ShowScreenDialogActivity : BaseActivity() {
private var show_screen_dialog: RelativeLayout? = null


    override fun getLayoutRes(): Int {
        return R.layout.activity_show_screen_dialog

    }

    /**
     * Both Back and onClickCloseScreen end here, so the caller always gets code 2 and an empty
     * "MESSAGE" string.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("MESSAGE", "")
        setResult(2, data)
        finish()
    }

    fun onClickCloseScreen(view: View?) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        show_screen_dialog = findViewById<RelativeLayout>(R.id.show_screen_dialog)
        // "s1" selects drawable s1, "s2" selects s2, and any other value, including a missing one,
        // selects s3. A null extras bundle throws here.
        if (intent.extras!!.getString("s") == "s1")
        {
            show_screen_dialog!!.setBackgroundResource(R.drawable.s1)

        } else {
            if (intent.extras!!.getString("s") == "s2")
            {
                show_screen_dialog!!.setBackgroundResource(R.drawable.s2)
            } else {
                show_screen_dialog!!.setBackgroundResource(R.drawable.s3)
            }
        }

    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

}
