/*
 * Shows system categories as fixed-width cells in a RecyclerView. updateAdapter replaces the
 * backing list and redraws everything. onCreateViewHolder sizes each cell from the parent's
 * measured width. Each holder binds one category's avatar and its name in the current app
 * language, and sends clicks to the listener given at construction.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.SystemCategory
import kotlinx.android.synthetic.main.item_home_page_system_category.view.*

class HomePageSystemCategoryAdapter(
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (SystemCategory) -> Unit
) : BaseAdapter<HomePageSystemCategoryAdapter.ItemHomePageSystemCategoryVH>() {

    private val items: MutableList<SystemCategory> = mutableListOf()

    // Replaces the list rather than appending to it, so an empty list clears the row.
    fun updateAdapter(systemCategories: List<SystemCategory>) {
        this.items.clear()
        this.items.addAll(systemCategories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHomePageSystemCategoryVH {
        val view = inflateView(parent, R.layout.item_home_page_system_category)
        return ItemHomePageSystemCategoryVH(view, appLanguage, onItemClickListener).apply {
            // The parent's measured width is divided by 7.6, so about seven and a half cells fit
            // across: a 760 px parent gives 100 px cells. A parent that has not been measured yet
            // reports 0, which makes the cells 0 px wide.
            val layoutWidth = (parent.measuredWidth / 7.6).toInt()
            itemView.layoutParams = ViewGroup.LayoutParams(
                layoutWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBindViewHolder(holder: ItemHomePageSystemCategoryVH, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    class ItemHomePageSystemCategoryVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemClickListener: (SystemCategory) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        fun bind(systemCategory: SystemCategory) {
            with(itemView) {
                ivImageSystemCategory.loadImageAvatar(systemCategory.avatar.orEmpty())
                // If there is no localized name, the text is set to null and the label shows
                // nothing.
                tvNameSystemCategory.text =
                    systemCategory.nameLocalized?.getNameByLocalized(appLanguage)
                setOnDelayClickListener {
                    onItemClickListener.invoke(systemCategory)
                }
            }
        }
    }
}
