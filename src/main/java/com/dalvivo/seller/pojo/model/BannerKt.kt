@file:JvmName("BannerKt")

package com.dalvivo.seller.pojo.model

/**
 * Only isCollection decides the type; every other banner counts as BANNER.
 */
fun Banner.getType() = if (isCollection) Banner.Type.COLLECTION else Banner.Type.BANNER
