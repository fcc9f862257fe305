/*
 * Shows products with the shared product view holder, in the small layout when isLimitLabel is set
 * and the full-size one otherwise. Rows come from this class's own items list, not ListAdapter's
 * submitted list. updateAdapter fills that list and records a page position, and binding combines
 * the two into a running index for each card. Bookmark changes are written into the stored
 * products, and the caller gets back the position to refresh.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter.ItemProductVH
import com.dalvivo.ecommerce.pojo.model.Product

class HomePageTopProductAdapter(
    private val userPref: UserPref,
    private val onItemProductListener: (Product) -> Unit,
    private val onBookmarkProductListener: (Product) -> Unit,
    private val isLimitLabel: Boolean = false,
) : ListAdapter<Product, ItemProductVH>(object : DiffUtil.ItemCallback<Product>() {
    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem == newItem
    }

}) {

    private val items: MutableList<Product> = mutableListOf()
    private var positionPage = 1

    // This does not notify the adapter, so the caller must refresh the view after calling it.
    fun updateAdapter(products: List<Product>, position: Int = 1) {
        positionPage = position
        items.clear()
        items.addAll(products)
    }

    // Marks every product whose id matches and returns the index of the last match, or -1 when
    // none matches.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        var position = -1
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.isBookmarked = isBookmarked
                position = index
            }
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(
            LayoutInflater.from(parent.context)
                .inflate(if (isLimitLabel) R.layout.item_product_small_size else R.layout.item_product, parent, false),
            userPref, onItemProductListener, onBookmarkProductListener,
            isLimitLabel = isLimitLabel
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        val product = items[position]
        // The index given to the holder is positionPage * 6 + position. With the default page 1,
        // the item at position 2 gets 8.
        holder.bind(product, positionPage * 6 + position)
    }
}
