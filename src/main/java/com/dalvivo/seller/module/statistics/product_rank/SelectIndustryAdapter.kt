/*
 * Shows a list of categories as pickable industries and reports the tapped category through
 * onIndustryClicked. getItemViewType picks the row kind: a category with children becomes a
 * collapsible group (IndustryVH), and a category without children becomes a single radio row
 * (IndustrySelectableVH). Both holders receive the same callback and selectedCategoryId, so the
 * row whose id matches starts checked. updateAdapter replaces the whole list and redraws it.
 */
package com.dalvivo.seller.module.statistics.product_rank

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.clearDrawables
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.getDrawable
import com.dalvivo.common.ext.getView
import com.dalvivo.common.ext.setRightDrawables
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.Category
import kotlinx.android.synthetic.main.item_industry.view.*

class SelectIndustryAdapter(
    private val onIndustryClicked: (Category) -> Unit,
    private val selectedCategoryId: String? = null
) : BaseAdapter<RecyclerView.ViewHolder>() {
    // Filled only by updateAdapter; position indexes into this list in every adapter callback.
    private val items = mutableListOf<Category>()
    private val TYPE_PARENT = 1
    private var TYPE_SELECT = 0

    override fun getItemCount(): Int = items.size

    // A viewType other than TYPE_PARENT inflates item_industry_radio, whose root must be a
    // RadioButton because IndustrySelectableVH casts itemView to one.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PARENT) {
            IndustryVH(
                parent.inflateView(R.layout.item_industry),
                onIndustryClicked,
                selectedCategoryId
            )
        } else {
            IndustrySelectableVH(
                parent.inflateView(R.layout.item_industry_radio),
                onIndustryClicked,
                selectedCategoryId
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IndustryVH) {
            holder.bind(items[position])
        } else if (holder is IndustrySelectableVH) {
            holder.bind(items[position])
        }
    }

    // Copies the given elements, so later changes to the caller's list don't reach the adapter
    // until it calls this again.
    fun updateAdapter(items: List<Category>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    // Categories without children are directly selectable; the others expand into a group.
    override fun getItemViewType(position: Int): Int {
        return if (items[position].childs.isNullOrEmpty()) TYPE_SELECT else TYPE_PARENT
    }

    class IndustryVH(
        view: View,
        private val onIndustryClicked: (Category) -> Unit,
        private val selectedCategoryId: String? = null
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Starts false on every bind and is flipped only by changeExpandState, which toggles
         * rather than sets the state.
         */
        private var isExpanded = false
        private val expandDrawable by lazy { R.drawable.ic_down_triangle_black.getDrawable(itemView.context) }
        private val collapseDrawable by lazy { R.drawable.ic_up_triangle_black.getDrawable(itemView.context) }
        fun bind(category: Category) {
            itemView.tvTitle.text = category.name
            // Recycled holders keep the previous category's radio buttons and state, so the group
            // is reset to collapsed and emptied before the new children are added.
            isExpanded = false
            itemView.llCategory.setVisible(false)
            itemView.llCategory.removeAllViews()
            itemView.tvTitle.setOnClickListener {
                changeExpandState()
            }

            // Builds one RadioButton per child, each 36dp tall, inside llCategory.
            category.childs?.forEach { childCategory ->
                val radioButton =
                    R.layout.item_industry_radio.getView(itemView.context) as RadioButton

                radioButton.apply {
                    text = childCategory.name
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        36f.dpToPx(context)
                    )
                    // A group that holds the preselected child opens on bind: changeExpandState
                    // turns isExpanded from false to true and shows llCategory.
                    if (childCategory.id == selectedCategoryId) {
                        isChecked = true
                        changeExpandState()
                    }
                    setOnClickListener {
                        onIndustryClicked.invoke(childCategory)
                    }
                }
                itemView.llCategory.addView(radioButton)
            }

            // Runs after the loop so the arrow matches the final expand state. For example, an
            // opened group passes !true = false here, the same value changeExpandState used when
            // it opened.
            if (category.childs.isNullOrEmpty()) {
                itemView.tvTitle.clearDrawables()
            } else {
                itemView.tvTitle.setRightDrawables(getExpandStateDrawable(!isExpanded))
            }

            itemView.tvTitle.isEnabled = !category.childs.isNullOrEmpty()
        }

        /**
         * Visibility and arrow come from the old value, then the flag flips. Collapsed to expanded
         * shows llCategory and passes false, and expanding then collapsing passes true again.
         */
        private fun changeExpandState() {
            itemView.llCategory.setVisible(!isExpanded)
            itemView.tvTitle.setRightDrawables(getExpandStateDrawable(isExpanded))
            isExpanded = !isExpanded
        }

        private fun getExpandStateDrawable(isExpanded: Boolean) =
            isExpanded.triadOperator(expandDrawable, collapseDrawable)
    }

    class IndustrySelectableVH(
        view: View,
        private val onIndustryClicked: (Category) -> Unit,
        private val selectedCategoryId: String? = null
    ) : RecyclerView.ViewHolder(view) {
        fun bind(category: Category) {
            val itemView = this.itemView as RadioButton
            itemView.text = category.name
            // Uses MarginLayoutParams so a standalone leaf row gets a 16dp start margin and an 8dp
            // top and end margin.
            itemView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                36f.dpToPx(itemView.context)
            ).apply {
                setMargins(
                    16f.dpToPx(itemView.context),
                    8f.dpToPx(itemView.context),
                    8f.dpToPx(itemView.context),
                    0
                )
            }

            // Set on every bind, so a recycled row loses any checked state left over from an
            // earlier category.
            itemView.isChecked = category.id == selectedCategoryId
            itemView.setOnClickListener {
                onIndustryClicked.invoke(category)
            }
        }
    }
}
