/*
 * Shows similar BLooks as a horizontal strip inside one detail row, using one BlogAdapter that
 * receives the blog click callback. bind hands the list to that adapter, attaches it with a
 * horizontal layout and adds spacing once.
 */
package com.dalvivo.ecommerce.module.blook.detail.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.blook.adapter.BlogAdapter
import com.dalvivo.ecommerce.pojo.model.BLook

class ItemBLookDetailSimilarBlogVH(
    view: View,
    private val onItemBlogClickListener: (bLook: BLook) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private var similarBlogAdapter: BlogAdapter? = null

    init {
        // Built once per holder.
        similarBlogAdapter = BlogAdapter(
            onItemBlogClickListener = onItemBlogClickListener
        )
    }

    fun bind(bLooks: List<BLook>) {
        itemView.run {
            // Items go into the adapter before it is attached, and a horizontal, non-reversed
            // layout is set on each bind.
            similarBlogAdapter?.updateAdapter(bLooks)
            val rvSimilarBlog = findViewById<RecyclerView>(R.id.rvSimilarBlog)
            rvSimilarBlog.adapter = similarBlogAdapter
            rvSimilarBlog.layoutManager = LinearLayoutManager(rvSimilarBlog.context, RecyclerView.HORIZONTAL, false)
            // The spacing decoration is added only when none exists, so rebinding a recycled
            // holder does not stack a second gap.
            if (rvSimilarBlog.itemDecorationCount == 0) {
                rvSimilarBlog.addItemDecoration(SpacingItemDecoration(10f.toPx(rvSimilarBlog.context), false, true))
            }
        }
    }
}
