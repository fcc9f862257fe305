/*
 * Lists the products shown during a live stream, wrapping each incoming Product in a ProductModel
 * before binding. Every updateAdapter call replaces the whole list and redraws it. The
 * isMeProducts flag is fixed at construction and passed to every view holder, where it decides
 * whether each row offers an add-to-cart action. Row taps and add-to-cart taps go back to the
 * owner through the two callbacks.
 */
package com.dalvivo.ecommerce.module.live_stream.product

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_live_stream_product.view.*

class LiveStreamProductAdapter(
    private val isMeProducts: Boolean = false,
    private val onItemClickListener: (ProductModel) -> Unit,
    private val onAddProductToCartListener: (ProductModel) -> Unit,
) : BaseAdapter<LiveStreamProductAdapter.LiveStreamProductVH>() {
    private val items = mutableListOf<ProductModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStreamProductVH {
        return LiveStreamProductVH(
            inflateView(parent, R.layout.item_live_stream_product),
            isMeProducts,
            onItemClickListener,
            onAddProductToCartListener
        )
    }

    override fun getItemCount() = items.size

    // Nothing is appended: the previous products are dropped on each call, and an empty list
    // clears the screen.
    fun updateAdapter(items: List<Product>) {
        this.items.clear()
        this.items.addAll(items.map { ProductModel(it) })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LiveStreamProductVH, position: Int) {
        holder.bind(items[position])
    }

    class LiveStreamProductVH(
        view: View,
        private val isMeProducts: Boolean,
        private val onItemClickListener: (ProductModel) -> Unit,
        private val onAddProductToCartListener: (ProductModel) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        fun bind(productModel: ProductModel) {

            itemView.run {
                val name = productModel.name
                val minSalePrice = productModel.minSalePrice
                val beforeSalePrice = productModel.beforeSalePrice
                // A missing image falls back to an empty string, so the loader always gets a
                // non-null path.
                val productAvatar = productModel.image ?: ""
                ivProductImage.loadImageProduct(productAvatar)
                tvProductName.text = name
                tvPriceProduct.text = minSalePrice
                // The strikethrough span covers the whole previous price, from index 0 to its
                // length.
                tvPriceDiscount.text = SpannableString(beforeSalePrice).apply {
                    setSpan(StrikethroughSpan(), 0, beforeSalePrice.length, 0)
                }
                tvPriceDiscount.setVisible(false)

                // Both the divider and the cart icon are hidden for the owner's own products.
                // Holders are reused, so this is set on every bind rather than once.
                viewLine.setVisible(!isMeProducts)
                ivAddToCart.setVisible(!isMeProducts)
                // Each bind installs a fresh listener that captures the current product, so a
                // recycled row never reports the item it showed before.
                ivAddToCart.setOnDelayClickListener { onAddProductToCartListener.invoke(productModel) }

                setOnDelayClickListener {
                    onItemClickListener.invoke(productModel)
                }
            }
        }
    }
}
