/*
 * Shows a five-column grid of categories that starts capped at ten items. When there are more, a
 * toggle row expands the grid to the full list and collapses it back. init builds the adapter and
 * the grid layout. bind submits the capped list, attaches the adapter and sets visibility. It also
 * installs a fresh toggle handler on every call and resets the label to its collapsed form.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageFromRes
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.systemcategory.adapter.ProductCategoryAdapter
import com.dalvivo.ecommerce.pojo.model.Category

class ItemSystemCategoriesCategoryVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (Category) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Built once in init, but attached to the grid only in bind.
     */
    private var productCategoryAdapter: ProductCategoryAdapter? = null

    init {
        productCategoryAdapter = ProductCategoryAdapter(
            appLanguage,
            onItemClickListener
        )
        itemView.findViewById<RecyclerView>(R.id.rvCategory)
            .apply {
                // Five columns, so the first ten categories fill exactly two rows.
                layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    SpacingItemDecoration(
                        8f.toPx(context),
                        isHasFirstDivider = true,
                        isHasLastDivider = false
                    )
                )
            }
    }

    fun bind(categories: List<Category>) {
        // Always starts collapsed. With 13 categories, for example, the grid shows 10 and the
        // view-more row appears.
        productCategoryAdapter?.submitList(categories.take(10))
        itemView.findViewById<RecyclerView>(R.id.rvCategory)
            .adapter = productCategoryAdapter

        itemView.findViewById<RecyclerView>(R.id.rvCategory).apply {
            // An empty list hides the grid entirely.
            setVisible(!categories.isEmpty())
        }

        // The toggle row only appears when there are more than ten categories, since otherwise
        // expanding would add nothing.
        if (categories.size > 10) {
            itemView.findViewById<ConstraintLayout>(R.id.clViewMore).show()
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.clViewMore).setVisible(false)
        }

        // This flag lives in the click lambda and starts as true on every bind, meaning the next
        // click expands. The call below sets the label to the matching collapsed text.
        var isShowFull = true
        onChangeCLViewMore(false)
        itemView.findViewById<ConstraintLayout>(R.id.clViewMore).setOnDelayClickListener {
            // The label is switched using the current flag before the flag flips. With 13
            // categories, the first click shows "hide" with an up arrow and all 13. The second
            // click shows "view more" with a down arrow and goes back to 10.
            onChangeCLViewMore(isShowFull)
            if (isShowFull) {
                productCategoryAdapter?.submitList(categories)
            } else {
                productCategoryAdapter?.submitList(categories.take(10))
            }
            isShowFull = !isShowFull
        }
    }

    /**
     * isShowFull true means the full list is on screen, so the row offers to hide it.
     */
    private fun onChangeCLViewMore(isShowFull: Boolean) {
        if (isShowFull) {
            itemView.findViewById<TextView>(R.id.tvViewMore).text =
                itemView.context.getString(R.string.hide)
            itemView.findViewById<ImageView>(R.id.ivViewMore)
                .loadImageFromRes(R.drawable.ic_up_gray_cod)
        } else {
            itemView.findViewById<TextView>(R.id.tvViewMore).text =
                itemView.context.getString(R.string.view_more)
            itemView.findViewById<ImageView>(R.id.ivViewMore)
                .loadImageFromRes(R.drawable.ic_down)
        }
    }
}
