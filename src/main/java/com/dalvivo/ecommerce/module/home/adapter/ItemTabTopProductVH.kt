/*
 * View holder that builds one HomePagePageTopProductAdapter in init from the user prefs and both
 * product callbacks; bind then hands each new product list to that same adapter, so no adapter is
 * recreated per bind.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.View
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.pojo.model.Product

class ItemTabTopProductVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit
) : ItemBaseTabTopProductAndShopVH(view) {
    private var pageTopProductAdapter: HomePagePageTopProductAdapter? = null

    init {
        pageTopProductAdapter = HomePagePageTopProductAdapter(
            userPref,
            onItemProductClickListener,
            onBookmarkProductClickListener
        )
        itemView.apply {

        }
    }

    /**
     * Replaces the adapter's data with the given list; the safe call cannot skip, since init
     * always sets the adapter.
     */
    fun bind(topProduct: List<Product>) {
        pageTopProductAdapter?.updateAdapter(topProduct)
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
    }
}
