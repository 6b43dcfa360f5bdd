package com.belbenor.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Common frame of every screen: onCreate sets the layout, then runs initView, initViewAction and
 * initAds in that order.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    protected val TAG: String = javaClass.simpleName
    lateinit var mActivity: AppCompatActivity

    abstract fun getLayoutRes(): Int?

    abstract fun getActivityContext(): AppCompatActivity

    open fun initView() {}

    open fun initViewAction() {}

    open fun initAds() {}

    override fun onClick(v: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = getActivityContext()
        getLayoutRes()?.let { setContentView(it) }
        initView()
        initViewAction()
        initAds()
    }
}
