/*
 * Shows selectable products in the promotion-creation list, one row each with image, name, price,
 * remaining quantity and a checkbox. updateAdapter fills the adapter's own list, and every row is
 * drawn from that list. Taps on the row or the checkbox change selected on the shared
 * SelectProductModel and report it through the click callback. Because the model object is the one
 * held in the list, the selection survives scrolling and rebinding.
 */
package com.dalvivo.seller.module.promotion.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.select.SelectProductModel

class SelectionProductCreatePromotionAdapter(
    private val onSelectProductClickListener: (SelectProductModel) -> Unit,
) :
    ListAdapter<SelectProductModel, SelectionProductCreatePromotionAdapter.ItemProductVH>(
        object : DiffUtil.ItemCallback<SelectProductModel>() {
            /**
             * Rows count as the same item when their product ids match. Contents are compared with
             * the model's equals.
             */
            override fun areItemsTheSame(
                oldItem: SelectProductModel,
                newItem: SelectProductModel,
            ) = oldItem.product.id == newItem.product.id

            override fun areContentsTheSame(
                oldItem: SelectProductModel,
                newItem: SelectProductModel,
            ) = oldItem == newItem

        }) {

    private val items = mutableListOf<SelectProductModel>()

    // Replaces the whole backing list and redraws every row. A list is drawn only through this
    // method and the overridden item count and binding; an empty list shows no rows.
    fun updateAdapter(products: List<SelectProductModel>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_selection, parent, false)
        return ItemProductVH(view, onSelectProductClickListener)
    }

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemProductVH(
        view: View,
        private val onSelectProductClickListener: (SelectProductModel) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * ProductModel supplies the display text for name, price and quantity. The quantity is
         * formatted into the rest_s string.
         */
        fun bind(selectProductModel: SelectProductModel) {
            val productModel = ProductModel(selectProductModel.product)
            val productName = productModel.name
            val productPrice = productModel.price
            val productQuantity = productModel.quantity
            // A missing image becomes an empty string before it is passed to loadImageProduct.
            val productImage = productModel.image ?: ""
            val selected = selectProductModel.selected
            itemView.apply {
                findViewById<ImageView>(R.id.ivProductImage).apply {
                    loadImageProduct(productImage)
                }
                findViewById<TextView>(R.id.tvProductName).text = productName
                findViewById<TextView>(R.id.tvProductPrice).text = productPrice
                findViewById<TextView>(R.id.tvProductQuantity).text =
                    context.getString(R.string.rest_s, productQuantity)
                findViewById<CheckBox>(R.id.cbSelectProduct).apply {
                    isChecked = selected
                    // isPressed filters out programmatic changes, such as the isChecked assignment
                    // above or the one in the row click, so only a touch on the box reports. The
                    // order differs from the row path: with selected false, a box tap passes the
                    // model to the callback while it is still false and sets true afterwards.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            onSelectProductClickListener.invoke(selectProductModel)
                            selectProductModel.selected = isChecked
                        }
                    }
                }
                // A row tap flips selected first, so the callback sees the new value. Example:
                // false becomes true, the callback receives true, and the checkbox is then set to
                // match.
                setOnDelayClickListener {
                    selectProductModel.selected = !selectProductModel.selected
                    onSelectProductClickListener.invoke(selectProductModel)
                    findViewById<CheckBox>(R.id.cbSelectProduct).isChecked =
                        selectProductModel.selected
                }
            }
        }
    }

}
