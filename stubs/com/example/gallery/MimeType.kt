// Stands in for the gallery picker library's MimeType: the media types a pick may return.
package com.example.gallery

enum class MimeType(val type: String) {
    IMAGE("image/*");

    companion object {
        fun ofImage(): Set<MimeType> = setOf(IMAGE)
    }
}
