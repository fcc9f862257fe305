/*
 * Shows a list of BLook entries as a two-column vertical grid, or shows the viewEmpty placeholder
 * when the list is empty. The grid layout and its spacing are set once when the holder is created,
 * and each bind call then pushes the new list into the BlogAdapter.
 */
package com.dalvivo.ecommerce.module.blook.adapter.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.blook.adapter.BlogAdapter
import com.dalvivo.ecommerce.pojo.model.BLook

class ItemHomeBlogVH(
    view: View,
    private val onItemBlogClickListener: (BLook) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private var blogAdapter: BlogAdapter? = BlogAdapter(onItemBlogClickListener)

    /**
     * The decoration is added here rather than in bind, because bind runs on every rebind and
     * would stack the spacing each time; its span count of 2 matches the layout manager.
     */
    init {
        itemView.findViewById<RecyclerView>(R.id.rvBlog).apply {
            layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            val spacing = 16f.toPx(context)
            addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
        }
    }

    fun bind(bLooks: List<BLook>) {
        // An empty list shows the placeholder and clears the adapter's items.
        if (bLooks.isEmpty()) {
            itemView.findViewById<ConstraintLayout>(R.id.viewEmpty).show()
            blogAdapter?.updateAdapter(bLooks)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.viewEmpty).hide()

            blogAdapter?.updateAdapter(bLooks)

            itemView.findViewById<RecyclerView>(R.id.rvBlog).adapter = blogAdapter
        }
    }
}
