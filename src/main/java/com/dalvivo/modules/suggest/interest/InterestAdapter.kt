/*
 * Shows a list of CategoryModel rows. Each row is an InterestVH built from item_interest and given
 * the same callback, which runs after that row's pick flag is toggled.
 */
package com.dalvivo.modules.suggest.interest

import android.view.ViewGroup

import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.categories.CategoryModel

class InterestAdapter(val callBack: () -> Any): BaseAdapter<InterestVH>() {

    private var items = listOf<CategoryModel>()

    /**
     * Keeps the caller's list reference and redraws every row, since no diff is computed.
     */
    fun updateAdapter(categories: List<CategoryModel>) {
        items = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestVH {
        return InterestVH(inflateView(parent, R.layout.item_interest), callBack)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InterestVH, position: Int) {
        holder.bind(items[position])
    }
}
