/*
 * Shows the products picked for a new category as a list of rows, each with the product's image,
 * name, price and a remove button. The remove callback given to the adapter is handed to every
 * view holder, and a tap passes back that row's SelectProductModel. The adapter's own list changes
 * only through updateAdapter, which replaces it, or removeItem, which takes one entry out.
 */
package com.dalvivo.seller.module.category.create

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.select.SelectProductModel
import kotlinx.android.synthetic.main.item_product_category_manager.view.*

class ProductsCreateCategoryAdapter(private val removeProductListener: ((product: SelectProductModel) -> Unit)) :
    BaseAdapter<ProductsCreateCategoryAdapter.ItemProductVH>() {
    class ItemProductVH(view: View, private val removeProductListener: ((product: SelectProductModel) -> Unit)) :
        RecyclerView.ViewHolder(view) {
        fun bind(selectProductModel: SelectProductModel) {
            // The row reads its image, name and price through a ProductModel built from the
            // wrapped product.
            val product = ProductModel(selectProductModel.product)
            itemView.ivImageProduct.loadImageProduct(product.image ?: "")
            itemView.tvNameProduct.text = product.name
            itemView.tvPriceProduct.text = product.price
            // A discount price is never shown in this list.
            itemView.tvPriceDiscount.setVisible(false)
            itemView.ivRemove.setOnDelayClickListener {
                // The callback gets the model itself rather than its position, so the caller can
                // pass it to removeItem.
                removeProductListener.invoke(selectProductModel)
            }
        }
    }

    private val items: MutableList<SelectProductModel> = mutableListOf()

    // Replaces the whole list and redraws every row.
    fun updateAdapter(products: List<SelectProductModel>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    fun removeItem(product: SelectProductModel) {
        // The lookup uses equals and takes the first match; a model not in the list leaves the
        // list and rows unchanged.
        val index = items.indexOf(product)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(parent.inflateView(R.layout.item_product_category_manager), removeProductListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        holder.bind(items[position])
    }
}
