/*
 * Extensions that convert text to and from Base64 through UTF-8 bytes; the DEFAULT flag wraps the
 * encoded output and ends it with a newline.
 */
package com.belbenor.utils

import android.util.Base64

import java.nio.charset.Charset

fun String.decode(): String {
    return String(
        Base64.decode(this, Base64.DEFAULT), Charset.forName(
            "UTF-8"
        )
    )
}

fun String.encode(): String {

    return Base64.encodeToString(toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
}
