/*
 * Shows a row of product thumbnails in a RecyclerView and reports taps through a callback given at
 * construction. updateAdapter replaces the whole list and redraws every row. Each view is sized
 * when created, while binding loads the product image and attaches the click handler to the whole
 * item view.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product

class TopProductOfShopAdapter(
    private val onItemProductClickListener: (Product) -> Unit
) : BaseAdapter<TopProductOfShopAdapter.ItemTopProductVH>() {

    private val items = mutableListOf<Product>()

    /**
     * Copies the given products into items, so later changes to the caller's list don't show until
     * the next call; an empty list clears the row.
     */
    fun updateAdapter(products: List<Product>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopProductVH {
        // Width uses integer division: a 1080px parent with 64dp at 3x density (192px) gives (1080
        // - 192) / 5 = 177px per item.
        return ItemTopProductVH(
            inflateView(parent, R.layout.item_product_of_shop).apply {
                // Five items share the parent's width, less 64dp
                layoutParams = ViewGroup.LayoutParams((parent.measuredWidth - 64.toPx(parent.context)) / 5, MATCH_PARENT)
            },
            onItemProductClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemTopProductVH, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class ItemTopProductVH(
        view: View,
        private val onItemProductClickListener: (Product) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(product: Product) = with(itemView) {
            // A null image is turned into an empty string before being passed to loadImageProduct.
            ProductModel(product).image.orEmpty().also {
                findViewById<ImageView>(R.id.ivImageProduct).loadImageProduct(it)
            }
            // The listener captures this bind's product, so a recycled holder always reports the
            // product it was last bound to.
            setOnDelayClickListener { onItemProductClickListener(product) }
        }
    }
}
