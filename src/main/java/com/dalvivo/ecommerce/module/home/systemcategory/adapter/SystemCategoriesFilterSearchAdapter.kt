/*
 * Renders filter chips from FilterSearchModel items. Each chip shows its name and an icon, and
 * isHaveValue decides whether it is drawn as selected or unselected. A chip whose filterType is
 * FilterType.RESET calls onItemReset on tap; any other chip passes its model to
 * onItemClickListener.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.systemcategory.FilterType
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import kotlinx.android.synthetic.main.item_filter_search.view.*

class SystemCategoriesFilterSearchAdapter(
    private val onItemClickListener: (FilterSearchModel) -> Unit,
    private val onItemReset: () -> Unit
) : ListAdapter<FilterSearchModel, SystemCategoriesFilterSearchAdapter.ItemFilterSearchVH>(object :
    DiffUtil.ItemCallback<FilterSearchModel>() {

    // Items are matched by filterType, so each type should appear at most once in a submitted list
    // for the diffs to line up.
    override fun areItemsTheSame(oldItem: FilterSearchModel, newItem: FilterSearchModel): Boolean =
        oldItem.filterType == newItem.filterType

    // Only filterName and isHaveValue are compared, so a change to any other field of the model
    // does not trigger a rebind.
    override fun areContentsTheSame(
        oldItem: FilterSearchModel,
        newItem: FilterSearchModel
    ): Boolean =
        oldItem.filterName == newItem.filterName && oldItem.isHaveValue == newItem.isHaveValue

}) {

    class ItemFilterSearchVH(
        view: View,
        private val onItemClickListener: (FilterSearchModel) -> Unit,
        private val onItemReset: () -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        fun bind(filterSearchModel: FilterSearchModel) {
            itemView.apply {
                tvInfo.text = filterSearchModel.filterName
                // Both branches set an icon, so a recycled view never keeps the previous item's
                // image. A RESET chip gets ic_reset and any other chip gets ic_down_gray.
                if (filterSearchModel.filterType == FilterType.RESET) {
                    ivFilterSearch.setImageResource(R.drawable.ic_reset)
                } else {
                    ivFilterSearch.setImageResource(R.drawable.ic_down_gray)
                }
                // This runs after the icon is chosen because it may hide that icon. A chip with a
                // value shows no icon at all, a RESET chip included.
                onChangeBackground(filterSearchModel.isHaveValue)
                setOnDelayClickListener {
                    if (filterSearchModel.filterType == FilterType.RESET) {
                        onItemReset.invoke()
                    } else {
                        onItemClickListener.invoke(filterSearchModel)
                    }
                }
            }
        }

        /**
         * Every branch sets the background, the text color and the icon visibility, so a reused
         * view carries nothing over from an earlier bind.
         */
        private fun onChangeBackground(isHaveValue: Boolean) {
            itemView.apply {
                if (isHaveValue) {
                    this.setBackgroundResource(R.drawable.bg_border_selected_hashtag)
                    tvInfo.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    ivFilterSearch.hide()
                } else {
                    this.setBackgroundResource(R.drawable.bg_border_unselected_hashtag)
                    tvInfo.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
                    ivFilterSearch.show()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemFilterSearchVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_search, parent, false)
        return ItemFilterSearchVH(view, onItemClickListener, onItemReset)
    }

    override fun onBindViewHolder(holder: ItemFilterSearchVH, position: Int) {
        holder.bind(getItem(position))
    }

}
