/*
 * Builds a two-row list: the first row is a top-products tab and the second a top-shops tab, each
 * held in a wrapper that carries its tab type. getItemViewType returns that type's integer, so
 * onCreateViewHolder can inflate the matching holder, and onBindViewHolder passes the wrapped list
 * to it. Bookmark updates reach into the product tab's list and report both the row and the column
 * the caller should refresh.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.ViewGroup

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop

class HomePageTopProductAndShopAdapter(
    private val userPref: UserPref,
    private val appLanguage: AppLanguage,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit,
    private val onItemShopClickListener: (Shop) -> Unit
) : BaseAdapter<ItemBaseTabTopProductAndShopVH>() {

    private val items: MutableList<ItemTabTopProductAndShop> = mutableListOf()

    /**
     * Always rebuilds exactly two rows in the same order, so row 0 is products and row 1 is shops.
     */
    fun updateAdapter(topProduct: List<Product>, topShop: List<Shop>) {
        items.clear()
        items.add(ItemTabTopProduct(topProduct))
        items.add(ItemTabTopShop(topShop))
        notifyDataSetChanged()
    }

    /**
     * Returns (row, column). A match at the third product gives (0, 2). No match gives (0, -1)
     * after updateAdapter, because the product row always exists then, and (-1, -1) before it.
     */
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Pair<Int, Int> {
        var rowPosition = -1
        var colPosition = -1
        items.forEach { item ->
            if (item is ItemTabTopProduct) {
                rowPosition = items.indexOf(item)
                // Only the first matching product in the tab is updated
                for ((index, product) in item.topProduct.withIndex()) {
                    if (product.id == productId) {
                        product.isBookmarked = isBookmarked
                        colPosition = index
                        break
                    }
                }
            }
        }
        return Pair(rowPosition, colPosition)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].tabType.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemBaseTabTopProductAndShopVH {
        // Any view type other than the product value, including TOP_SHOP, gets the shop holder.
        return if (viewType == ItemTabPageTopProductAndShopType.TOP_PRODUCT.value) {
            ItemTabTopProductVH(
                inflateView(parent, R.layout.item_tab_top_product),
                userPref,
                onItemProductClickListener,
                onBookmarkProductClickListener
            )
        } else {
            ItemTabTopShopVH(
                inflateView(parent, R.layout.item_tab_top_shop),
                appLanguage,
                onItemShopClickListener,
                onItemProductClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: ItemBaseTabTopProductAndShopVH, position: Int) {
        if (holder is ItemTabTopProductVH) {
            holder.bind((items[position] as? ItemTabTopProduct)?.topProduct ?: listOf())
        } else if (holder is ItemTabTopShopVH) {
            holder.bind((items[position] as? ItemTabTopShop)?.topShop ?: listOf())
        }
    }

    override fun getItemCount(): Int = items.size
}
