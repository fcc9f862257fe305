/*
 * Shows a list of categories as rows built in code, and passes taps on a row, its add label or its
 * edit icon to the matching constructor callback. updateAdapter replaces the whole list and
 * redraws every row. On each bind, the row's display type is chosen from the category's flags, and
 * the click handlers are attached again for the category being shown.
 */
package com.dalvivo.seller.module.product.create.category

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.shared.widget.SelectionItemType
import com.dalvivo.seller.module.shared.widget.SelectionItemView
import com.dalvivo.seller.pojo.model.Category

class CategoryAdapter(
    private val appLanguagePref: LanguagePref,
    private val onClickItemListener: (Category) -> Unit,
    private val onAddCategoryListener: (Category) -> Unit,
    private val onEditCategoryListener: (Category) -> Unit
) : BaseAdapter<CategoryAdapter.CategoryVH>() {
    private val items = arrayListOf<Category>()

    /**
     * Copies the given elements into items, so later changes to the list that was passed in are
     * not seen until the next call.
     */
    fun updateAdapter(categories: List<Category>) {
        items.clear()
        items.addAll(categories)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        // The row is built directly rather than inflated, so it gets explicit full-width,
        // wrap-height layout params here.
        val view = SelectionItemView(parent.context, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setSelectableBackground(view)

        return CategoryVH(view, appLanguagePref, onClickItemListener, onAddCategoryListener, onEditCategoryListener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bind(items[position])
    }

    private fun setSelectableBackground(view: View) {
        val value = TypedValue()
        // Looks up the theme's selectableItemBackground to get a resource id, and uses it as the
        // pressed-state background of the row.
        view.context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
        view.setBackgroundResource(value.resourceId)
    }

    class CategoryVH(
        private val view: SelectionItemView,
        private val appLanguagePref: LanguagePref,
        private val onClickItemListener: (Category) -> Unit,
        private val onAddCategoryListener: (Category) -> Unit,
        private val onEditCategoryListener: (Category) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: Category) {
            // The order of checks decides the type. Stop-add wins over add, and inactive wins over
            // having children, so an inactive category with children shows the edit type, not the
            // next type. An isActive value of null does not count as inactive.
            val type = when {
                item.isStopAddCategory -> SelectionItemType.TYPE_STOP_ADD_CATEGORY.value
                item.isAddCategory -> SelectionItemType.TYPE_ADD_CATEGORY.value
                item.isActive == false -> SelectionItemType.TYPE_SELECTION_EDIT.value
                item.childs.isNullOrEmpty() -> SelectionItemType.TYPE_SELECTION.value
                else -> SelectionItemType.TYPE_SELECTION_NEXT.value
            }
            view.setType(type)
            view.setContent((item.name ?: ""))

            // Handlers are set on every bind because a reused holder may now show another
            // category, and each lambda captures the item being bound.
            view.findViewById<LinearLayoutCompat>(R.id.layoutCategory).setOnDelayClickListener {
                onClickItemListener.invoke(item)
            }

            view.findViewById<AppCompatTextView>(R.id.tvAddCategory).setOnDelayClickListener {
                // Stop-add rows still receive taps on the add label, but the tap does nothing for
                // them.
                if (!item.isStopAddCategory) {
                    onAddCategoryListener.invoke(item)
                }
            }

            view.findViewById<ImageView>(R.id.ivEditCategory).setOnDelayClickListener {
                onEditCategoryListener.invoke(item)
            }
        }
    }

}
