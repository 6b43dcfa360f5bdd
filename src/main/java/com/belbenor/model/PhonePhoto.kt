/*
 * Holds one photo: its album name, uri string and id.
 */
package com.belbenor.model

class PhonePhoto {
    var albumName = ""
    var photoUri = ""
    var id = 0
}
