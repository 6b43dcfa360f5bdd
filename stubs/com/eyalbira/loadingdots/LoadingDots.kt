// Stands in for the loading dots animation library: a plain view in its place.
package com.eyalbira.loadingdots

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LoadingDots @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
