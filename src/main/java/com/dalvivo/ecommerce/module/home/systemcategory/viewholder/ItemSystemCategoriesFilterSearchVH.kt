/*
 * Shows a horizontal row of filter search items inside one row of an outer list. init creates the
 * adapter with the item-click and reset callbacks and sets up the layout and 8dp spacing. bind
 * attaches that adapter and submits the models to it.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.systemcategory.adapter.SystemCategoriesFilterSearchAdapter
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import androidx.recyclerview.widget.LinearLayoutManager

class ItemSystemCategoriesFilterSearchVH(
    view: View,
    private val onItemClickListener: (FilterSearchModel) -> Unit,
    private val onItemReset: () -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Created once in init, so every bind reuses the same adapter and the callbacks passed to the
     * constructor.
     */
    private var systemCategoriesFilterSearchAdapter: SystemCategoriesFilterSearchAdapter? = null

    init {
        systemCategoriesFilterSearchAdapter = SystemCategoriesFilterSearchAdapter(
            onItemClickListener, onItemReset
        )
        itemView.findViewById<RecyclerView>(R.id.rvFilterSearch)
            .apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(
                    SpacingItemDecoration(
                        8f.toPx(context),
                        isHasFirstDivider = false,
                        isHasLastDivider = false
                    )
                )
            }
    }

    fun bind(
        filterSearchModels: List<FilterSearchModel>
    ) {
        // The adapter is attached on every bind before the list is submitted, so the row always
        // shows this holder's adapter.
        itemView.findViewById<RecyclerView>(R.id.rvFilterSearch)
            .adapter = systemCategoriesFilterSearchAdapter
        systemCategoriesFilterSearchAdapter?.submitList(filterSearchModels)
    }
}
