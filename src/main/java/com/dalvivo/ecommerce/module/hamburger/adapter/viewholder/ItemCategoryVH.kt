/*
 * Shows system categories as a nested six-column grid inside one row; init builds the adapter and
 * grid once, and bind feeds each new category list into it, forwarding taps to the callback.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemCategoryAdapter
import com.dalvivo.ecommerce.pojo.model.SystemCategory

class ItemCategoryVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemCategoryClickListener: (SystemCategory) -> Unit) :
    RecyclerView.ViewHolder(view){
    private var homePageSystemCategoryAdapter: HomePageSystemCategoryAdapter? = null

    init {
        homePageSystemCategoryAdapter = HomePageSystemCategoryAdapter(appLanguage = appLanguage, onItemClickListener = onItemCategoryClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvCategory).apply {
            layoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
            // Added here rather than in bind, so recycling the holder does not stack another
            // spacing decoration on each bind.
            addItemDecoration(SpacingItemDecoration(8f.toPx(context), true, false))
        }
    }

    fun bind(categories: List<SystemCategory>) {
        homePageSystemCategoryAdapter?.updateAdapter(categories)
        // Reassigned on every bind, but it is always the same adapter instance created in init.
        itemView.findViewById<RecyclerView>(R.id.rvCategory).adapter = homePageSystemCategoryAdapter
    }
}
