/*
 * Callback that receives the string of a tapped banner image.
 */
package com.dalvivo.ecommerce.module.product.detail.banner

interface BannerListener {
    fun onItemBannerImageClickListener(image: String)
}
