package com.dalvivo.seller.pojo.model

/**
 * value is not the ordinal: TYPE_IMAGE is 1 and TYPE_VIDEO is 0.
 */
enum class MediaType(val value: Int) {
    TYPE_IMAGE(1),
    TYPE_VIDEO(0)
}

/**
 * Case-sensitive substring match anywhere in the path ("mp4", "mov"); any other path is an image.
 */
fun getTypeMedia(path: String): MediaType =
    if (path.contains("mp4") || path.contains("mov")) MediaType.TYPE_VIDEO else MediaType.TYPE_IMAGE
