/*
 * Forwards a clicked banner to the cart fragment's detail display; a receiver of another type
 * makes the cast throw.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.pojo.model.BannerSystem

private class ManagerCartSystemBannerClick(private val receiver: Any) :
  Function1<BannerSystem, Unit> {
    override fun invoke(banner: BannerSystem) {
        (receiver as ManagerCartFragment).displayBannerDetail(banner)
    }
}
