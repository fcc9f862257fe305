/*
 * Maps image and video media kinds to integer codes: image is 1, video is 0.
 */
package com.dalvivo.ecommerce.pojo.model

enum class MediaType(val value: Int){
    TYPE_IMAGE(1),
    TYPE_VIDEO(0)
}
