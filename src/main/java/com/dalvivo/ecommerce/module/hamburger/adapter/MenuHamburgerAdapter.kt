/*
 * Feeds a RecyclerView with at most one category row and one promotion row, kept in a private list
 * that only updateCategories and updateBanner change. Each update either replaces the list inside
 * the existing row and reports a change at its index, or inserts a new row and reports that
 * insertion. getItemViewType returns the row's type value, which onCreateViewHolder maps to a
 * layout and a view holder. onBindViewHolder then passes the row's list to the matching holder.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.hamburger.adapter.viewholder.ItemCategoryVH
import com.dalvivo.ecommerce.module.hamburger.adapter.viewholder.ItemPromotionVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemLoadingVH
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.SystemCategory

class MenuHamburgerAdapter(
    private val appLanguage: AppLanguage,
    private val onItemCategoryClickListener: (SystemCategory) -> Unit,
    private val onItemClickListener: (BannerSystem) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ItemMenuHamburger>()

    val itemCategory get() = items.firstOrNull { it is ItemCategory }
    val itemPromotion get() = items.firstOrNull { it is ItemPromotion }

    fun updateCategories(categories: List<SystemCategory>) {
        // A new row is added only when this lookup finds none, so there is never a second category
        // row.
        val item = itemCategory
        if (item != null) {
            val position = items.indexOf(item)
            (items[position] as? ItemCategory)?.categories = categories
            notifyItemChanged(position)
        } else {
            // Index 0 keeps categories first. An existing promotion row moves from index 0 to
            // index 1, which is the same order that updateBanner uses.
            items.add(0, ItemCategory(categories))
            notifyItemInserted(0)
        }
    }

    fun updateBanner(bannerSystems: List<BannerSystem>) {
        val item = itemPromotion
        if (item != null) {
            val position = items.indexOf(item)
            (items[position] as? ItemPromotion)?.bannerSystems = bannerSystems
            notifyItemChanged(position)
        } else {
            // Promotions go right after the category block when it exists
            val position = if (itemCategory != null) 1 else 0
            // Example: with a category row at 0, the banner goes to index 1. With no category row,
            // it goes to 0 and moves to 1 when categories arrive later.
            items.add(position, ItemPromotion(bannerSystems))
            notifyItemInserted(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            viewType == MenuHamburgerItemType.ITEM_CATEGORY.value -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_hamburger_categories, parent, false)
                ItemCategoryVH(view, appLanguage, onItemCategoryClickListener)
            }

            viewType == MenuHamburgerItemType.ITEM_PROMOTION.value -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_hamburger_promotion, parent, false)
                ItemPromotionVH(
                    view,
                    appLanguage,
                    onItemClickListener
                )
            }

            else -> {
                // Any view type other than the two enum values gets the loading holder, which
                // onBindViewHolder never binds.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_home_commerce_loading, parent, false)
                ItemLoadingVH(
                    view
                )
            }
        }
    }

    /**
     * The enum's int value doubles as the RecyclerView view type that onCreateViewHolder compares
     * against.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.value

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both the holder type and the row type are checked, so a mismatched pair is skipped
        // instead of failing a cast.
        if (holder is ItemCategoryVH) {
            if (items[position] is ItemCategory) holder.bind((items[position] as ItemCategory).categories)
        } else if (holder is ItemPromotionVH) {
            if (items[position] is ItemPromotion) holder.bind((items[position] as ItemPromotion).bannerSystems)
        }
    }

}
