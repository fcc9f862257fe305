/*
 * Shows a list of discount types as rows with a title and a check mark, where at most one row is
 * checked. The list is replaced whole by updateAdapter, and the checked row is tracked as a single
 * position that setSelected or setSelectedByTarget sets by matching the item's target string. Taps
 * are handed to the constructor callback, and the adapter does not change the selection on its
 * own.
 */
package com.dalvivo.seller.module.discount.create.target

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.DiscountType
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R

import kotlinx.android.synthetic.main.item_discount_type.view.*

class DiscountTargetAdapter(
    private val onDiscountTypeClicked: (DiscountType) -> Unit
) : BaseAdapter<DiscountTargetAdapter.DiscountTypeVH>() {
    private val items = mutableListOf<DiscountType>()
    // A value of -1 means no row is checked, because no bound position can equal it.
    private var selectedPos = -1

    fun updateAdapter(items: List<DiscountType>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class DiscountTypeVH(
        view: View,
        private val onDiscountTypeClicked: (DiscountType) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(discountType: DiscountType, isSelected: Boolean) {
            if (isSelected) itemView.ivChecked.show() else itemView.ivChecked.inVisible()
            itemView.tvTitle.text = discountType.name
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows and not the one it showed before.
            itemView.setOnDelayClickListener { onDiscountTypeClicked(discountType) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DiscountTypeVH(parent.inflateView(R.layout.item_discount_type), onDiscountTypeClicked)

    fun setSelected(discountType: DiscountType) {
        // Matches on target, not on the whole object, so the first item with the same target is
        // checked. If nothing matches, the current selection is left as it is and no refresh
        // happens.
        items.firstOrNull { it.target == discountType.target }?.let {
            selectedPos = items.indexOf(it)
            notifyDataSetChanged()
        }
    }

    fun setSelectedByTarget(target: String) {
        items.firstOrNull { it.target == target }?.let {
            selectedPos = items.indexOf(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size
    // Only the row whose position equals selectedPos is bound as selected. For example, with
    // selectedPos 2, row 2 shows the check mark and every other row hides it.
    override fun onBindViewHolder(holder: DiscountTypeVH, position: Int) =
        holder.bind(items[position], selectedPos == position)
}
