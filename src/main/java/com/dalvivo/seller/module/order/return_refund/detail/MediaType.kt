/*
 * Two media kinds, image or video, that getTypeMedia chooses between.
 */
package com.dalvivo.seller.module.order.return_refund.detail

enum class MediaType(value: Int) {
    TYPE_IMAGE(0),
    TYPE_VIDEO(1)
}
