/*
 * Backs the size-chart creation list: option rows, always followed by a single add-more row. Taps
 * on the add-more row report (null, null), and edit taps report the option and its position. Each
 * option the caller sends back goes into updateAttribute, which inserts a new row before add-more
 * when the position is null and replaces the row in place otherwise. A String payload lets the
 * add-more label be refreshed without a full rebind.
 */
package com.dalvivo.seller.module.sizechart.create.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryModel
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo

class SizeChartCreateClassificationAdapter(
    private val appLanguage: AppLanguage,
    private val onAddOptionListener: (sizeChartOptionInfo: SizeChartOptionInfo?, position: Int?) -> Unit
) :
    BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts with the add-more row. New options are inserted at size - 1, which keeps
     * that row last.
     */
    private val items: MutableList<ItemSizeChartClassification> = mutableListOf(ItemSizeChartAddMore(false))

    /**
     * Clears the add-more flag and notifies that row without a payload, so it gets a full bind.
     */
    fun updateAddMore() {
        items.find { it is ItemSizeChartAddMore }?.apply {
            (this as ItemSizeChartAddMore).isAddCategory = false
            notifyItemChanged(items.indexOfFirst { it is ItemSizeChartAddMore })
        }
    }

    private fun updateCategoryAttribute(category: SizeChartCategoryModel) {

    }

    /**
     * A null position means a new option. For example, with two options plus add-more (size 3),
     * the option goes in at index 2 and add-more moves to 3. A non-null position replaces that
     * row. Because set returns the old element, the replace path notifies a change instead of an
     * insert.
     */
    fun updateAttribute(position: Int?, option: SizeChartOptionInfo) {
        val index = position ?: items.size - 1
        val oldValue = if (position == null) null else items.set(index, ItemSizeChartOption(optionInfo = option))
        if (oldValue == null) {
            items.add(index, ItemSizeChartOption(optionInfo = option))
            notifyItemInserted(index)
        } else {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType: OPTION (0) builds an option holder, and any
        // other type builds the add-more holder.
        return if (viewType == ItemSizeChartClassification.Classification.OPTION.index) {
            return ItemSizeChartOptionVH(
                parent.inflateView(R.layout.item_size_chart_selected_option),
                appLanguage,
                onAddOptionListener
            )
        } else {
            // Add-more taps are sent as (null, null), matching the null position that
            // updateAttribute treats as a new row.
            return ItemSizeChartAddMoreVH(parent.inflateView(R.layout.item_size_chart_add_more)) {
                onAddOptionListener.invoke(null, null)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].classification.index
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first String payload is checked; any other payloads are ignored for this
        // choice.
        val isChangeButton =
            payloads.filterIsInstance<String>()
                .firstOrNull() == ItemSizeChartAddMoreVH.PAY_LOAD_CHANGE_BUTTON

        // This is the label-only path. Any other payload, or a holder of another kind, goes
        // through the normal bind.
        if (isChangeButton && holder is ItemSizeChartAddMoreVH) {
            holder.setTextAddMore(
                (items[position] as? ItemSizeChartAddMore)?.isAddCategory ?: false
            )
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemSizeChartOptionVH -> {
                // If the row is not an option item, the holder is left as it was.
                val item = (items[position] as? ItemSizeChartOption) ?: return
                holder.bind(item.optionInfo, position)
            }
            is ItemSizeChartAddMoreVH -> {
                // A row of the wrong kind binds with true instead of failing.
                val item = (items[position] as? ItemSizeChartAddMore)
                holder.bind(
                    item?.isAddCategory ?: true
                )
            }
        }
    }
}
