/*
 * Shows the products attached to a live stream as a swipeable list, each row with an image, a name
 * and a price, and reports taps back to the owner through two callbacks. The adapter keeps its own
 * copy of the list. updateAdapter replaces that copy wholesale, and removeItem drops one row with
 * an animated removal. Each view holder receives both callbacks when it is created and wires them
 * to the row and its remove button on every bind.
 */
package com.dalvivo.seller.module.live.product

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.pojo.model.Product
import kotlinx.android.synthetic.main.item_live_stream_product_seller.view.*

class LiveStreamProductsAdapter(
    private val onItemProductClickListener: (Product) -> Unit,
    private val onRemoveProductClickListener: (Product) -> Unit
) : BaseAdapter<LiveStreamProductsAdapter.ItemLiveStreamProductVH>() {
    // Owned by the adapter and changed only through updateAdapter and removeItem, so the row count
    // always matches what RecyclerView was last told.
    private val items = mutableListOf<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemLiveStreamProductVH {
        val view = inflateView(parent, R.layout.item_live_stream_product_seller)
        return ItemLiveStreamProductVH(view, onItemProductClickListener, onRemoveProductClickListener)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(items: List<Product>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list may have changed, so every visible row is rebound; no per-item difference
        // is computed.
        notifyDataSetChanged()
    }

    fun removeItem(product: Product) {
        // indexOf compares with equals, so with duplicates only the first equal product is
        // removed, and an absent product leaves both the list and the views untouched.
        val indexProduct = items.indexOf(product)
        if (indexProduct != -1) {
            items.removeAt(indexProduct)
            // The item is removed from the list before the notify, so getItemCount already
            // reflects the smaller size when RecyclerView runs the removal animation.
            notifyItemRemoved(indexProduct)
        }
    }

    override fun onBindViewHolder(holder: ItemLiveStreamProductVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemLiveStreamProductVH(
        view: View,
        private val onItemProductClickListener: (Product) -> Unit,
        val onRemoveProductClickListener: (Product) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n")
        fun bind(product: Product) {
            val productModel = ProductModel(product)
            with(itemView) {
                val productName = productModel.name
                val priceProduct = productModel.price
                val pricePromotion = productModel.price
                val imageUrl  = productModel.image ?: ""
                ivProductImage.loadImageProduct(imageUrl)
                tvProductName.text = productName
                tvPriceProduct.text = priceProduct
                tvPriceDiscount.text = pricePromotion
                val strikethroughPrice = SpannableString(pricePromotion)
                // The span runs from 0 to the string's length, so the whole price is struck
                // through; the view is then hidden.
                strikethroughPrice.setSpan(StrikethroughSpan(), 0, pricePromotion.length, 0)
                tvPriceDiscount.text = strikethroughPrice
                tvPriceDiscount.setVisible(false)

                tvRemove.setOnDelayClickListener {
                    // The swipe layout is closed before the callback so this row is not left
                    // swiped open after the removal is reported.
                    swipeLayout.close(true)
                    onRemoveProductClickListener(product)
                }

                // This is the listener for the whole row, and it is set again on every bind so
                // that a recycled row always reports the product it currently shows.
                setOnDelayClickListener{
                    onItemProductClickListener(product)
                }
            }
        }
    }
}
