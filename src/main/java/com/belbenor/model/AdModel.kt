package com.belbenor.model

/**
 * One cross-promotion row of the "ad_data" JSON; Gson fills the fields by these names.
 */
class AdModel(
    var name: String? = null,
    var thumb_image: String? = null,
    var app_link: String? = null
)
