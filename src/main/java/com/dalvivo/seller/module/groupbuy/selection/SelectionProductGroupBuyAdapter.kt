/*
 * Shows products for group-buy selection as rows with an image, name, price, remaining quantity, a
 * checkbox and an edit label. Although the class extends ListAdapter with a DiffUtil callback,
 * rows are read from its own items list, which updateAdapter fills. Selection state lives on the
 * SelectProductModel objects. A tap flips it and calls the listener, then restores the old value
 * if the flag is still set, so a deselection sticks and a selection is left for the listener to
 * decide.
 */
package com.dalvivo.seller.module.groupbuy.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.select.SelectProductModel

import kotlinx.android.synthetic.main.item_product_selection.view.*

class SelectionProductGroupBuyAdapter(
        private val onSelectProductClickListener: ((SelectProductModel) -> Unit)) :
        ListAdapter<SelectProductModel, SelectionProductGroupBuyAdapter.ItemProductVH>(object : DiffUtil.ItemCallback<SelectProductModel>() {
            // Uses ==, so content equality depends on how SelectProductModel defines equals.
            override fun areContentsTheSame(oldItem: SelectProductModel, newItem: SelectProductModel): Boolean {
                return oldItem == newItem
            }

            // Two entries are the same item when their product ids match.
            override fun areItemsTheSame(oldItem: SelectProductModel, newItem: SelectProductModel): Boolean {
                return oldItem.product.id == newItem.product.id
            }
        }) {

    // The list that onBindViewHolder and getItemCount actually use, kept apart from ListAdapter's
    // own list.
    private val items = mutableListOf<SelectProductModel>()

    // Replaces the whole list and redraws every row, without any diff-based animations.
    fun updateAdapter(products: List<SelectProductModel>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(LayoutInflater.from(parent.context).inflate(R.layout.item_product_selection, parent, false), onSelectProductClickListener)
    }

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemProductVH(
            view: View,
            private val onSelectProductClickListener: (SelectProductModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(selectProductModel: SelectProductModel) {
            // Wraps the product in a ProductModel to get the display name, price text and image.
            val productModel = ProductModel(selectProductModel.product)
            val productName = productModel.name
            val productPrice = productModel.beforeSalePriceCreate
            // A null image becomes an empty string before it is passed to the image loader.
            val productImage = productModel.image ?: ""
            val isSelected = selectProductModel.selected
            val quantity = selectProductModel.product.quantity.getDefault()

            with(itemView) {
                ivProductImage.loadImageProduct(productImage)
                tvProductName.text = productName
                tvProductPrice.text = productPrice
                tvProductQuantity.text = context.getString(R.string.rest_s, quantity.toString())
                // The edit label is shown only for selected products, as read at bind time.
                tvEditProduct.visibility = if (!selectProductModel.selected) View.GONE else View.VISIBLE
                // Set before the new listener is attached; the isPressed check below keeps this
                // programmatic change from acting.
                cbSelectProduct.isChecked = isSelected
                cbSelectProduct.setOnCheckedChangeListener { cb, _ ->
                    if (cb.isPressed) {
                        // Example: if value is false, selected becomes true and the listener is
                        // called; if it is still true afterwards, the model and the checkbox go
                        // back to false.
                        val value = selectProductModel.selected
                        selectProductModel.selected = !value
                        onSelectProductClickListener(selectProductModel)
                        // If the flag is still set after the listener runs, both the model and the
                        // checkbox are reverted to the old value.
                        if (selectProductModel.selected) {
                            selectProductModel.selected = value
                            cbSelectProduct.isChecked = value
                        }
                    }
                }

                // Tapping anywhere on the row performs the same toggle as the checkbox.
                setOnDelayClickListener {
                    val value = selectProductModel.selected
                    selectProductModel.selected = !value
                    onSelectProductClickListener(selectProductModel)
                    if (selectProductModel.selected) {
                        selectProductModel.selected = value
                        cbSelectProduct.isChecked = value
                    }
                }

                // Passes the model without toggling it, so the listener gets it with its current
                // selected value.
                tvEditProduct.setOnDelayClickListener {
                    onSelectProductClickListener(selectProductModel)
                }
            }
        }
    }
}
