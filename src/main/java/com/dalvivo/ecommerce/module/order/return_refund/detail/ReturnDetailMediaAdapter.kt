/*
 * Classifies a path as video if "mp4" or "mov" appears anywhere in it, otherwise as image.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail

fun getTypeMedia(path: String): MediaType {
    if (path.contains("mp4") || path.contains("mov")) {
        return MediaType.TYPE_VIDEO
    }
    return MediaType.TYPE_IMAGE
}
