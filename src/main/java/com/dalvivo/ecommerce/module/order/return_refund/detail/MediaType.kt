/*
 * Two kinds of media, image and video; the numeric argument is not stored as a property.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail

enum class MediaType(value: Int) {
    TYPE_IMAGE(0),
    TYPE_VIDEO(1)
}
