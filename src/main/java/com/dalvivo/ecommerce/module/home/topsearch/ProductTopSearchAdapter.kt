/*
 * Shows top-search product cards with image, name, sale price, optional struck-through old price,
 * discount and "new" labels, location and sold count, and opens the product on tap. updateAdapter
 * either replaces the list or appends after the existing rows. Each bind wraps the Product in a
 * ProductModel, which supplies the displayed values.
 */
package com.dalvivo.ecommerce.module.home.topsearch

import com.dalvivo.common.ext.inflateView
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_product_top_search.view.*

class ProductTopSearchAdapter(
    private val onItemClickListener: ((Product) -> Unit)
) : BaseAdapter<ProductTopSearchAdapter.ItemProductTopSearchVH>() {
    private val items = mutableListOf<Product>()
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(products: List<Product>, forceUpdate : Boolean = false) {
        // true clears and redraws everything, so an empty list empties the adapter. false appends,
        // and an empty list is skipped so no zero-size insert is sent.
        if(forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                // The start index must be read before addAll. Example: 10 items plus 5 new gives
                // notifyItemRangeInserted(10, 5) and 15 items.
                val positionStart = items.size
                items.addAll(products)
                notifyItemRangeInserted(positionStart, products.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductTopSearchVH {
        return ItemProductTopSearchVH(
            parent.inflateView(R.layout.item_product_top_search),
            onItemClickListener = onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemProductTopSearchVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemProductTopSearchVH(
        item: View,
        private val onItemClickListener: ((Product) -> Unit)
    ) : RecyclerView.ViewHolder(item) {
        fun bind(product: Product) {
            // A fresh ProductModel is built on every bind, so nothing derived is kept between
            // rebinds.
            val productModel = ProductModel(product)
            with(itemView) {
                ivProductImage.loadImageProduct(productModel.image ?: "")
                tvProductName.text = productModel.name
                tvProductSalePrice.text = productModel.minSalePrice
                // Update before sale price
                tvProductBeforeSalePrice.setVisible(productModel.isShowBeforeSalePrice)
                if(productModel.isShowBeforeSalePrice) {
                    tvProductBeforeSalePrice.applyStrikeThrough(productModel.beforeSalePrice)
                }

                // Update label discount percent
                tvLabelDiscount.setVisible(productModel.isShowDiscountPercent)
                if (productModel.isShowDiscountPercent) {
                    // For example, discountPercent 20 shows "20%".
                    tvLabelDiscount.text = "${productModel.discountPercent}%"
                }
                // Update label new
                tvLabelNew.setVisible(productModel.isShowNewProduct)

                // Update product location
                tvProductLocation.setVisible(!productModel.getLocation(context).isNullOrEmpty())
                if(!productModel.getLocation(context).isNullOrEmpty()){
                    tvProductLocation.text = productModel.getLocation(context)
                }

                // totalSold passes through formatToString before it is inserted into the sold_s
                // string.
                tvProductSold.text = itemView.context.getString(R.string.sold_s, formatToString(productModel.totalSold))

                // The callback receives the original Product, not the ProductModel wrapper.
                setOnDelayClickListener {
                    onItemClickListener.invoke(product)
                }
            }
        }
    }
}
