/*
 * Shows a list of products that can be selected for a discount, each with a checkbox. Products are
 * wrapped in models that carry a selection flag. The full list lives in `items`, and the
 * RecyclerView shows only `itemsFilter`. Every data change goes through `updateAdapterByFilter`,
 * which rebuilds the shown list and refreshes the view. View holders change the shared model
 * objects directly, so `getSelectedProducts` sees selections made on any row.
 */
package com.dalvivo.seller.module.discount.create.add_product

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.pojo.model.Product

import kotlinx.android.synthetic.main.item_discount_product.view.*

class DiscountProductAdapter : BaseAdapter<DiscountProductAdapter.ProductVH>() {

    private val items = mutableListOf<DiscountProductModel>()
    // Holds the same model instances as `items`, not copies, so a selection made on a filtered row
    // is also seen in `items`.
    private val itemsFilter = mutableListOf<DiscountProductModel>()
    // Remembered so `updateAndCompare` can apply the same search again after new data arrives.
    private var currentFilter: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        return ProductVH(parent.inflateView(R.layout.item_discount_product))
    }

    override fun getItemCount(): Int {
        return itemsFilter.size
    }

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        holder.bind(itemsFilter[position])
    }

    // Every product starts unselected. Calling with the default null argument also clears any
    // active search.
    fun updateAdapter(products: List<Product>) {
        items.clear()
        val productModels = products.map { DiscountProductModel(it, false) }
        items.addAll(productModels)
        updateAdapterByFilter()
    }

    fun updateAndCompare(
        newProducts: List<Product>,
        selectedProduct: List<String>,
        forceUpdate: Boolean = false
    ) {
        // A product is marked selected when its id is in `selectedProduct`; for ids ["a"] and
        // products a and b, a is selected and b is not.
        val diff = newProducts.map {
            (selectedProduct.find { id -> id == it.id }?.run {
                DiscountProductModel(it, true)
            } ?: run {
                DiscountProductModel(it, false)
            })
        }

        // Without `forceUpdate`, the new models are added after the existing ones.
        if (forceUpdate) {
            items.clear()
        }
        items.addAll(diff)
        // The last applied filter is passed again, so any active search stays in effect.
        updateAdapterByFilter(currentFilter)
    }

    fun updateAdapterByFilter(filter: String? = null) {
        currentFilter = filter
        itemsFilter.clear()
        // A null or empty filter shows every item.
        if (filter.isNullOrEmpty()) {
            itemsFilter.addAll(items)
        } else {
            val list = items.filter {
                // Matching is case-insensitive and by substring, so "Tea" matches "Green tea". A
                // product with a null name never matches a non-empty filter.
                it.product.name.orEmpty().toLowerCase().contains(filter.orEmpty().toLowerCase())
            }
            itemsFilter.addAll(list)
        }
        notifyDataSetChanged()
    }

    // Reads `items` rather than `itemsFilter`, so selected products hidden by the current search
    // are still returned. A null id becomes an empty string.
    fun getSelectedProducts(): List<String> {
        return items
            .filter { it.isSelected }
            .map { it.product.id.orEmpty() }
    }

    class ProductVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(discountProduct: DiscountProductModel) {
            val productModel = ProductModel(discountProduct.product)
            itemView.run {
                cbSelectProduct.isChecked = discountProduct.isSelected
                productModel.image?.run {
                    productImage.loadImageProduct(this)
                }
                productName.text = productModel.name
                productPrice.text = productModel.price

                // A click on the row flips the checkbox. A click on the checkbox uses the state
                // the checkbox already changed to.
                setOnClickListener {
                    changeSelectStatus(discountProduct, !cbSelectProduct.isChecked)
                }
                cbSelectProduct.setOnDelayClickListener {
                    changeSelectStatus(discountProduct, cbSelectProduct.isChecked)
                }
            }
        }

        private fun changeSelectStatus(discountProduct: DiscountProductModel, status: Boolean) {
            itemView.run {
                // Keeps the checkbox and the model flag in step, so a rebind shows the same state.
                cbSelectProduct.isChecked = status
                discountProduct.isSelected = status
            }
        }
    }

    class DiscountProductModel(
        var product: Product,
        var isSelected: Boolean,
    )
}
