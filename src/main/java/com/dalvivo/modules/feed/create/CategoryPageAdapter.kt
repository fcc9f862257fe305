/*
 * Shows pages of category chips: each row is a top-level category whose children the row's holder
 * displays, and picks go to the listener passed in.
 */
package com.dalvivo.modules.feed.create

import android.view.ViewGroup
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.categories.CategoryModel

class CategoryPageAdapter(private val listener: ChildCategoryPick) :
        BaseAdapter<CategoryPageVH>() {

    var items = emptyList<CategoryModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Copies the given category's children onto the matching entry, whether it is a top-level item
     * or one level below one. A match at both levels redraws each row found, and no match changes
     * nothing.
     */
    fun updateItem(category: CategoryModel) {
        for ((index, item) in items.withIndex()) {
            if (item.children != null) {
                item.children?.firstOrNull { it.id == category.id }?.let {
                    it.children = category.children
                    notifyItemChanged(index)
                }
            }
        }
        items.firstOrNull { it.id == category.id }?.let {
            val index = items.indexOf(it)
            it.children = category.children
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryPageVH {
        return CategoryPageVH(inflateView(parent, R.layout.item_page_category), listener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryPageVH, position: Int) {
        holder.bind(items[position])
    }
}
