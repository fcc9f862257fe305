/*
 * View holder that creates one HomePagePageTopShopAdapter in init from the app language and the
 * shop and product click callbacks; each bind replaces that adapter's data with the given shops.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.View
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop

class ItemTabTopShopVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemShopClickListener: (Shop) -> Unit,
    private val onItemProductClickListener: (Product) -> Unit
) : ItemBaseTabTopProductAndShopVH(view) {
    private var pageTopShopAdapter: HomePagePageTopShopAdapter? = null

    init {
        pageTopShopAdapter =
            HomePagePageTopShopAdapter(
                appLanguage,
                onItemShopClickListener,
                onItemProductClickListener
            )
    }

    /**
     * Reuses the adapter built in init instead of creating a new one per bind.
     */
    fun bind(topShops: List<Shop>) {
        pageTopShopAdapter?.updateAdapter(topShops)
    }
}
