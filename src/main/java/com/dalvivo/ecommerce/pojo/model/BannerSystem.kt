package com.dalvivo.ecommerce.pojo.model

/**
 * A system banner of the commerce home: the server sends it in the same shape as a Banner.
 */
typealias BannerSystem = Banner
