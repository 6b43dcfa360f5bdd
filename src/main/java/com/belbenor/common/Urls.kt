package com.belbenor.common

/**
 * Store pages Share.callMoreApps opens in turn; EXIT_URL holds the one opened last.
 */
object Urls {
    val EXIT_URLs = arrayOf(
        "market://details?id=com.belbenor",
        "market://search?q=background%20eraser",
        "market://search?q=photo%20editor"
    )
    var EXIT_URL = ""
}
