/*
 * Callback that passes a given BannerSystem to the fragment's displayBannerDetail.
 */
package com.dalvivo.ecommerce.module.checkout

import com.dalvivo.ecommerce.pojo.model.BannerSystem

internal class BannerDetailAction(private val fragment: CheckOutFragment) : (BannerSystem) -> Unit {

    override fun invoke(banner: BannerSystem) {
        fragment.displayBannerDetail(banner)
    }
}
