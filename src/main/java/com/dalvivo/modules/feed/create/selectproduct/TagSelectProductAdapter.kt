/*
 * Single-select variant of the product list adapter. Each row's tap handler first deselects every
 * other selected row, redrawing only those rows, and then passes the tapped model on to the
 * listener.
 */
package com.dalvivo.modules.feed.create.selectproduct

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalvivo.R
import com.dalvivo.seller.module.product.select.SelectProductAdapter
import com.dalvivo.seller.module.product.select.SelectProductModel

class TagSelectProductAdapter(private val onSelectProductListener: (SelectProductModel) -> Unit) :
    SelectProductAdapter(onSelectProductListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_select, parent, false)
        ) {
            // Only one product can stay selected: clear the others
            items.forEachIndexed { index, listItem ->
                if (listItem.product.id != it.product.id && listItem.selected) {
                    listItem.selected = false
                    // Example: with rows A (selected), B and C, a tap on C clears and rebinds only
                    // index 0, and B is left untouched.
                    notifyItemChanged(index)
                }
            }
            onSelectProductListener.invoke(it)
        }
    }
}
