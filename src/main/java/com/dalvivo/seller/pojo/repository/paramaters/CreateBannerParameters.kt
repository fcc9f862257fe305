/*
 * Builds banner request parameters from a Banner model. Every field is nullable, so a null banner
 * yields an all-null set with isCollection false.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.dalvivo.seller.pojo.model.Banner

data class CreateBannerParameters(
    val name: String? = null,
    val image: String? = null,
    val promo_link: String? = null,
    val start_time: Long? = null,
    val end_time: Long? = null,
    val products: List<String>? = null,
    val isCollection: Boolean = false
) {
    companion object {
        /**
         * Products with a null id become empty strings rather than being dropped, so the list
         * keeps its length.
         */
        fun fromSellerBanner(banner: Banner?) = CreateBannerParameters(
            name = banner?.name,
            image = banner?.image,
            promo_link = when {
                banner == null -> null
                // An empty promo link is sent as null, so "" and null are treated alike.
                banner.promoLink.isNullOrEmpty() -> null
                else -> banner.promoLink
            },
            start_time = banner?.startTime,
            end_time = banner?.endTime,
            products = banner?.getListProduct()?.map { it.id ?: "" },
            isCollection = banner?.isCollection ?: false
        )
    }
}
