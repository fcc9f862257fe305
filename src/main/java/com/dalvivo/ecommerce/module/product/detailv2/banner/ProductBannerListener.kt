/*
 * Lets a parent fragment receive the CustomImage of a tapped banner.
 */
package com.dalvivo.ecommerce.module.product.detailv2.banner

import com.dalvivo.ecommerce.pojo.model.CustomImage

interface ProductBannerListener {
    fun onClickItemBanner(image: CustomImage)
}
