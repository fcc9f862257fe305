/*
 * Keeps a growing list of categories for a RecyclerView and binds each one to a row showing its
 * name, image and product count. Taps on a row send that category to the callback given to the
 * adapter, which passes the same callback on to every view holder. updateAdapter either replaces
 * the list or appends a page to it, and the notify call that matches each case keeps RecyclerView
 * positions in step with the items.
 */
package com.dalvivo.ecommerce.module.shop.category

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Category

class ShopCategoryAdapter(
    private val onItemCategoryClickListener: (category: Category) -> Unit,
): BaseAdapter<ShopCategoryAdapter.ItemCategoryShopVH>() {

    /**
     * This is the only backing list: getItemCount and onBindViewHolder read it, so it should
     * change only through updateAdapter with a matching notify call.
     */
    private val items = mutableListOf<Category>()

    /**
     * forceUpdate true replaces everything. False appends. For example, with 10 items held and 5
     * arriving, indexFirst is 10 and the inserted range 10 to 14 is notified.
     */
    fun updateAdapter(categories: List<Category>, forceUpdate : Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(categories)
            notifyDataSetChanged()
        } else {
            // An empty page when appending leaves the list untouched and sends no notification.
            if (categories.isNotEmpty()) {
                // The size is read before addAll so the inserted range starts at the first new
                // position.
                val indexFirst = items.size
                items.addAll(categories)
                notifyItemRangeInserted(indexFirst, categories.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryShopVH = ItemCategoryShopVH(
        inflateView(parent, R.layout.item_category_of_shop),
        onItemCategoryClickListener
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemCategoryShopVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemCategoryShopVH(
        view: View,
        private val onItemCategoryClickListener: (category: Category) -> Unit,
    ): RecyclerView.ViewHolder(view) {

        fun bind(category: Category) {
            itemView.run {
                val categoryName = category.name
                // A null image becomes an empty string for the loader, and a null product count is
                // shown as 0.
                val categoryImage = category.image ?: ""
                val productNumber = category.productNumbers ?: 0
                findViewById<TextView>(R.id.tvCategoryName).text = categoryName
                findViewById<ImageView>(R.id.ivCategoryImage).loadImageAvatar(categoryImage)
                findViewById<TextView>(R.id.tvTotalProducts).text = this.context.getString(R.string.d_product, productNumber)
                // The listener is set again on each bind, so a recycled row reports the category
                // it currently shows.
                setOnClickListener { onItemCategoryClickListener(category) }
            }
        }

    }
}
