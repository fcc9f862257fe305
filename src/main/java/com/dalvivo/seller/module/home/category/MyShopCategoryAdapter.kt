/*
 * Keeps the category rows for a RecyclerView, draws each one with its name, image and product
 * count, and passes a tapped row's category to the callback given at construction. updateAdapter
 * either replaces the whole list and redraws everything, or appends one page and signals only the
 * new range. onBindViewHolder reads the same list by position.
 */
package com.dalvivo.seller.module.home.category

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.Category

class MyShopCategoryAdapter(
    private val onItemClickListener: (Category) -> Unit
) : BaseAdapter<MyShopCategoryAdapter.ItemCategoryShopVH>() {
    /**
     * Owned by the adapter and changed only in updateAdapter; every change there is followed by a
     * notify call so the RecyclerView matches getItemCount.
     */
    private val items: MutableList<Category> = mutableListOf()

    fun updateAdapter(categories: List<Category>, forceUpdate: Boolean = false) {
        // A forced update replaces the contents, and old and new sizes may differ, so the whole
        // set is signalled as changed.
        if (forceUpdate) {
            items.clear()
            items.addAll(categories)
            notifyDataSetChanged()
        } else {
            // An empty non-forced page is ignored, so no empty insert is signalled.
            if (categories.isNotEmpty()) {
                // Example: with 10 rows held and a page of 5, revStart is 10 and positions 10 to
                // 14 are reported as inserted.
                val revStart = items.size
                items.addAll(categories)
                notifyItemRangeInserted(revStart, categories.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryShopVH {
        val view = parent.inflateView(R.layout.item_category_of_my_shop)

        return ItemCategoryShopVH(view, onItemClickListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemCategoryShopVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemCategoryShopVH(
        view: View,
        private val onItemClickListener: (Category) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(category: Category) {
            val categoryName = category.name
            val image = category.image.orEmpty()
            val totalProducts = category.productNumbers.getDefault()

            with(itemView) {
                findViewById<TextView>(R.id.tvCategoryName).text = categoryName
                findViewById<ImageView>(R.id.ivCategoryImage).loadImageAvatar(image)
                // The product count fills the d_product string resource as its format argument.
                findViewById<TextView>(R.id.tvTotalProducts).text = context.getString(R.string.d_product, totalProducts)

                // Set again on each bind, so a recycled row reports the category bound to it now.
                setOnDelayClickListener {
                    onItemClickListener.invoke(category)
                }
            }
        }
    }
}
