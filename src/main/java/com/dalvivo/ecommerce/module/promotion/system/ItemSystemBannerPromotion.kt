package com.dalvivo.ecommerce.module.promotion.system

import com.dalvivo.ecommerce.pojo.model.BannerSystem

/**
 * One row holding all banner systems, rendered as a nested list.
 */
class ItemSystemBannerPromotion(var bannerSystems: List<BannerSystem>) :
    ItemPromotionSystem(ItemPromotionSystemType.TYPE_BANNER)
