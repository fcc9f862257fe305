package com.dalvivo.ecommerce.pojo.model

/**
 * The media type of this path, as getTypeMedia(path).
 */
fun String.getTypeMedia(): MediaType = getTypeMedia(this)
