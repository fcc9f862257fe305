@file:JvmName("SellerReturnDetailMediaAdapterKt")

package com.dalvivo.seller.module.order.return_refund.detail

/**
 * Case-sensitive substring match anywhere in the path: "clip.MP4" counts as an image, and any path
 * containing "mov" counts as a video.
 */
fun getTypeMedia(path: String) =
    if (path.contains("mp4") || path.contains("mov")) MediaType.TYPE_VIDEO else MediaType.TYPE_IMAGE
