/*
 * Displays Category items in cells one sixth of the parent's measured width. Each cell shows the
 * category's avatar, or a default drawable when the avatar is null, plus its name, and reports
 * taps through onItemClickListener. ListAdapter diffs each submitted list with the callback below:
 * it matches items by id and rebinds an item when equals reports a difference.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.loadImageFromRes
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Category
import kotlinx.android.synthetic.main.item_category.view.*

class ProductCategoryAdapter(
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (Category) -> Unit,
) : ListAdapter<Category, ProductCategoryAdapter.ItemProductCategoryVH>(object :
    DiffUtil.ItemCallback<Category>() {
    // Identity rests on the id alone, so a category whose other fields change is updated in place
    // rather than removed and added again.
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean =
        oldItem == newItem
}) {

    class ItemProductCategoryVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemClickListener: (Category) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        fun bind(category: Category) {
            itemView.apply {
                if (category.avatar != null) {
                    ivImageSystemCategory.loadImageCommon(category.avatar ?: "")
                } else {
                    ivImageSystemCategory.loadImageFromRes(R.drawable.ic_category_default)
                }
                tvNameSystemCategory.text = category.name
                // The listener is set again on every bind, so a recycled view reports the category
                // it now shows.
                setOnDelayClickListener { onItemClickListener.invoke(category) }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductCategoryVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return ItemProductCategoryVH(view, appLanguage, onItemClickListener).apply {
            // The width is fixed once per holder at creation. With a parent measured at 1080 px,
            // each cell is 180 px wide, and the height wraps its content.
            itemView.layoutParams =
                ViewGroup.LayoutParams((parent.measuredWidth / 6.0).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    override fun onBindViewHolder(holder: ItemProductCategoryVH, position: Int) {
        holder.bind(getItem(position))
    }

}
