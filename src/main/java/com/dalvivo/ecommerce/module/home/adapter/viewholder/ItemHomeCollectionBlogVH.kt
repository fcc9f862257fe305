/*
 * Shows a horizontal list of blog collections inside one home list row. Start and end buttons jump
 * the list, and each appears only while there is content off its side. The title, icon and title
 * color come once from the optional config at construction. bind() then pushes the items into
 * CollectionBlogAdapter. For more than three items it also adds a line pager indicator and reduces
 * the bottom margin of the bottom line.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.loadImageWithPlaceHolder
import com.dalvivo.common.ext.setConstraintMargins
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.LinePagerIndicatorDecoration
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.collectionblog.CollectionBlogAdapter
import com.dalvivo.ecommerce.module.home.collectionblog.model.CollectionBlogModel
import com.dalvivo.ecommerce.module.home.config.HomeShopCollectionConfig
import com.dalvivo.utils.toPx
import kotlinx.android.synthetic.main.item_home_collection_blog.view.*

class ItemHomeCollectionBlogVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val homeShopCollectionConfig: HomeShopCollectionConfig?,
    private val onItemClickListener: (String, String) -> Unit
) : RecyclerView.ViewHolder(view) {

    // Created on first access, which happens in the init block below, so each holder owns one
    // adapter that bind() refills.
    private val collectionBlogAdapter by lazy {
        CollectionBlogAdapter(appLanguage, onItemClickListener)
    }

    init {
        itemView.apply {
            rvCollectionBlog.adapter = collectionBlogAdapter
            rvCollectionBlog.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // This spacing decoration is added first and never removed, so bind() can always read
            // index itemDecorationCount - 1 without going out of range.
            rvCollectionBlog.addItemDecoration(SpacingItemDecoration(12f.toPx(context), isHasFirstDivider = false, isHasLastDivider = false))
            rvCollectionBlog.setHasFixedSize(true)
            viewScrollToStart.setOnDelayClickListener { rvCollectionBlog.smoothScrollToPosition(0) }
            viewScrollToEnd.setOnDelayClickListener {
                // With an empty adapter this is -1 and the guard skips the scroll; with 5 items it
                // scrolls to position 4.
                val lastPosition = (rvCollectionBlog.adapter?.itemCount ?: 0) - 1
                if (lastPosition >= 0) {
                    rvCollectionBlog.smoothScrollToPosition(lastPosition)
                }
            }
            rvCollectionBlog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    // The default extension supplies the value used when the layout manager is not
                    // a LinearLayoutManager or the adapter is missing.
                    val firstVisiblePosition = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition().default
                    val lastVisiblePosition = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition().default
                    val lastItemPosition = rvCollectionBlog.adapter?.itemCount.default - 1
                    // Example: with 6 items and positions 2 to 4 visible, both buttons show; once
                    // 3 to 5 are visible, 5 is not below 5, so the end button hides.
                    viewScrollToStart.setVisible(firstVisiblePosition >= 1)
                    viewScrollToEnd.setVisible(lastVisiblePosition < lastItemPosition)
                }
            })
            // Runs once per holder, so the header reflects the config given at construction and
            // bind() does not refresh it.
            setupConfig()
        }
    }

    private fun setupConfig() {
        itemView.apply {
            // With a null config, the layout's own title, icon and color stay unchanged.
            homeShopCollectionConfig?.run {
                // A null or blank title keeps the existing text instead of clearing it.
                getTitle(appLanguage).orEmpty().takeIf { !it.isBlank() }?.let { tvTitle.text = it }

                ivIconTitle.setVisible(isShowIcon)
                ivIconTitle.loadImageWithPlaceHolder(icon.orEmpty(), R.drawable.ic_collection)

                // The color is applied only when present; otherwise the current text color
                // remains.
                titleColor_2?.let {
                    tvTitle.setTextColor(it)
                }
            }
        }
    }

    fun bind(collections: List<CollectionBlogModel>) {
        collectionBlogAdapter.updateData(collections)
        itemView.apply {
            // More than three items gets the indicator: 4 items adds one with itemCount 4 and
            // bottom margin 4, while 3 items takes the else branch with margin 16.
            if (collections.size > 3) {
                // The last decoration is the indicator from a previous bind, if any; removing it
                // first stops repeated binds from stacking indicators.
                val lastItemItemDecoration =
                    rvCollectionBlog.getItemDecorationAt(rvCollectionBlog.itemDecorationCount - 1)
                if (lastItemItemDecoration is LinePagerIndicatorDecoration) {
                    rvCollectionBlog.removeItemDecorationAt(rvCollectionBlog.itemDecorationCount - 1)
                }
                // A new indicator is built on every bind so that its itemCount matches the new
                // list size.
                rvCollectionBlog.addItemDecoration(
                    LinePagerIndicatorDecoration(
                        itemWidthRatio = 0.53333336f, //width/width = 64/120
                        itemCount = collections.size,
                    )
                )
                viewLineBottom.setConstraintMargins(
                    marginBottom = 4,
                )
            } else {
                // Removing a leftover indicator matters when a recycled holder that showed many
                // items is rebound with three or fewer.
                if (rvCollectionBlog.getItemDecorationAt(rvCollectionBlog.itemDecorationCount - 1) is LinePagerIndicatorDecoration) {
                    rvCollectionBlog.removeItemDecorationAt(rvCollectionBlog.itemDecorationCount - 1)
                }
                viewLineBottom.setConstraintMargins(
                    marginBottom = 16,
                )
            }
        }
    }
}
