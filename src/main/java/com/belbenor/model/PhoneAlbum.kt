/*
 * Holds one album: id, name, cover uri and its photos.
 */
package com.belbenor.model

import java.util.Vector

class PhoneAlbum {
    var id = 0
    var name = ""
    var coverUri = ""
    var albumPhotos = Vector<PhonePhoto>()
}
