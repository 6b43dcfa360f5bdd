// Stands in for the maker's app-center library ("more apps" screen): opens the store page of the
// given package instead.
package com.example.app.appcenter

import android.app.Activity
import android.content.Intent
import android.net.Uri

class MoreApps private constructor(private val activity: Activity) {

    private var appPackageName = activity.packageName

    fun setAppPackageName(packageName: String) = apply { appPackageName = packageName }

    fun setShareMessage(message: String) = this

    fun setTextColor(color: Int) = this

    fun setThemeColor(color: Int) = this

    fun setBackIcon(resId: Int) = this

    fun launch() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    }

    companion object {
        fun with(activity: Activity) = MoreApps(activity)
    }
}
