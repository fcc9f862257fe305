/*
 * Shows products with a checkbox so the user can pick some of them. Rows and the item count come
 * from the adapter's own items list, which updateAdapter fills. They do not come from
 * ListAdapter's submitted list. A SelectProductModel object holds its own selection state. A tap
 * on the checkbox or on the row changes that object in place and then passes the same object to
 * the callback.
 */
package com.dalvivo.seller.module.product.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.ProductModel

open class SelectProductAdapter(
    private val onSelectProductListener: (selectProductModel: SelectProductModel) -> Unit,
) : ListAdapter<SelectProductModel, SelectProductAdapter.ItemProductVH>(
    object : DiffUtil.ItemCallback<SelectProductModel>() {
        override fun areItemsTheSame(
            oldItem: SelectProductModel,
            newItem: SelectProductModel
        ): Boolean {
            // Two entries count as the same item when their product ids match, even if the
            // selection differs.
            return oldItem.product.id == newItem.product.id
        }

        override fun areContentsTheSame(
            oldItem: SelectProductModel,
            newItem: SelectProductModel
        ): Boolean {
            // Data-class equality compares product, selected, groupBuyQuantity and
            // groupBuyVariations.
            return oldItem == newItem
        }

    }
) {

    // Public and mutable. Row positions map directly onto this list's indexes.
    val items = mutableListOf<SelectProductModel>()

    // Clears the list and refills it, then redraws every row. Passing an empty list shows nothing.
    fun updateAdapter(products: List<SelectProductModel>) {
        this.items.clear()
        this.items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_select, parent, false),
            onSelectProductListener,
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemProductVH(
        view: View,
        private val onSelectProductListener: (selectProductModel: SelectProductModel) -> Unit,
    ) :
        RecyclerView.ViewHolder(view) {

        fun bind(selectProductModel: SelectProductModel) {

            // ProductModel supplies the display strings and the show or hide flags used below.
            val productModel = ProductModel(selectProductModel.product)

            val name = productModel.name
            val salePrice = productModel.salePrice
            val beforeSalePrice = productModel.beforeSalePrice
            val image = productModel.image.orEmpty()
            val selected = selectProductModel.selected

            itemView.apply {
                findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(image)
                findViewById<TextView>(R.id.tvProductName).text = name
                findViewById<TextView>(R.id.tvProductSalePrice).text = salePrice
                findViewById<TextView>(R.id.tvProductBeforeSalePrice).setVisible(
                    productModel.isShowBeforeSalePrice
                )

                // The old price gets a strike-through and the discount label is filled only here.
                // For example, a discountPercent of 15 shows "15%".
                if (productModel.isShowBeforeSalePrice) {
                    findViewById<TextView>(R.id.tvProductBeforeSalePrice).applyStrikeThrough(
                        beforeSalePrice
                    )
                    findViewById<TextView>(R.id.tvLabelDiscount).text =
                        "${productModel.discountPercent}%"
                }

                findViewById<TextView>(R.id.tvLabelNew).setVisible(
                    productModel.isShowNewProduct
                )
                // A recycled holder may still have the previous bind's listener attached. That
                // listener fires on this programmatic change, but it is skipped because the box is
                // not pressed.
                findViewById<CheckBox>(R.id.cbSelectProduct).isChecked = selected

                findViewById<CheckBox>(R.id.cbSelectProduct)
                    .setOnCheckedChangeListener { compoundButton, b ->
                        // only react to user taps, not to programmatic setChecked
                        if (compoundButton.isPressed) {
                            // This writes into the shared model, so the items list keeps the new
                            // state when rows are redrawn.
                            selectProductModel.selected = b
                            onSelectProductListener(selectProductModel)
                        }
                    }

                // A tap on the row toggles the selection. Setting the checkbox below fires its
                // listener, but the box itself is not pressed, so the callback runs only once.
                setOnDelayClickListener {
                    selectProductModel.selected = !selectProductModel.selected
                    findViewById<CheckBox>(R.id.cbSelectProduct).isChecked =
                        selectProductModel.selected
                    onSelectProductListener(selectProductModel)
                }

            }

        }
    }
}
