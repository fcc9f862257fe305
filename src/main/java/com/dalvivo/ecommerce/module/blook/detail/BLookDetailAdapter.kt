/*
 * Drives a detail list that holds at most one row of each of three kinds: a header, a section and
 * a similar-blog row. Each update method looks up the existing row of its kind. If one exists, it
 * replaces that row's data in place and calls notifyItemChanged. If not, it inserts a new row at
 * the slot that keeps the order header, section, similar blog, and calls notifyItemInserted.
 * getItemViewType hands each row's itemType value to onCreateViewHolder, which picks the layout
 * and holder, and onBindViewHolder feeds the row's data into that holder. The product and blog
 * callbacks are only passed through to the holders.
 */
package com.dalvivo.ecommerce.module.blook.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.blook.detail.viewholder.ItemBLookDetailHeaderVH
import com.dalvivo.ecommerce.module.blook.detail.viewholder.ItemBLookDetailSectionVH
import com.dalvivo.ecommerce.module.blook.detail.viewholder.ItemBLookDetailSimilarBlogVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemLoadingVH
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.Product

class BLookDetailAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onItemBlogClickListener: (BLook) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; only the update methods below add to this list, and each adds its
     * kind only when none is present.
     */
    private val items: MutableList<ItemBLookDetail> = mutableListOf()

    /**
     * Returns the first header row, or null, and rescans the list on every read. The is-check in
     * the predicate already ensures the type, so the second check only smart-casts the result.
     */
    val itemBLookDetailHeader: ItemBLookDetailHeader?
        get() {
            val itemBLookDetailHeader = items.firstOrNull { it is ItemBLookDetailHeader }
            return if (itemBLookDetailHeader != null && itemBLookDetailHeader is ItemBLookDetailHeader) {
                itemBLookDetailHeader
            } else {
                null
            }
        }

    /**
     * Returns the first section row, or null; it is found the same way as the header.
     */
    val itemBLookDetailSection: ItemBLookDetailSection?
        get() {
            val itemBLookDetailSection = items.firstOrNull { it is ItemBLookDetailSection }
            return if (itemBLookDetailSection != null && itemBLookDetailSection is ItemBLookDetailSection) {
                itemBLookDetailSection
            } else {
                null
            }
        }

    /**
     * Returns the first similar-blog row, or null; it is found the same way as the header.
     */
    val itemBLookDetailSimilarBlog: ItemBLookDetailSimilarBlog?
        get() {
            val itemBLookDetailSimilarBlog = items.firstOrNull { it is ItemBLookDetailSimilarBlog }
            return if (itemBLookDetailSimilarBlog != null && itemBLookDetailSimilarBlog is ItemBLookDetailSimilarBlog) {
                itemBLookDetailSimilarBlog
            } else {
                null
            }
        }

    /**
     * Replaces the header's BLook when a header row exists; otherwise it inserts one at position
     * 0, because the header always comes first.
     */
    fun updateBLookDetailHeader(bLook: BLook) {
        val currentItemBLookDetailHeader = itemBLookDetailHeader

        // If current item BLookDetail Header is found
        if (currentItemBLookDetailHeader != null) {
            val index = items.indexOf(currentItemBLookDetailHeader)

            (items[index] as? ItemBLookDetailHeader)?.let {
                it.bLook = bLook
            }

            // The row object is changed in place rather than replaced, so notifyItemChanged is
            // what makes RecyclerView rebind it with the new BLook.
            notifyItemChanged(index)
        } else {
            items.add(0, ItemBLookDetailHeader(bLook))

            notifyItemInserted(0)
        }
    }

    fun updateBLookDetailSection(bLook: BLook) {
        val currentItemBLookDetailSection = itemBLookDetailSection

        // If current item BLookDetail Section is found
        if (currentItemBLookDetailSection != null) {
            val index = items.indexOf(currentItemBLookDetailSection)

            (items[index] as? ItemBLookDetailSection)?.let {
                it.bLook = bLook
            }

            notifyItemChanged(index)
        } else {
            // The section follows the header, so it goes to index 1 when a header exists and to 0
            // otherwise. For example, if only a similar-blog row exists, the section goes to 0 and
            // the similar blog moves to 1.
            val index = if (itemBLookDetailHeader != null) 1 else 0

            items.add(index, ItemBLookDetailSection(bLook))

            notifyItemInserted(index)
        }
    }

    fun updateBLookDetailSimilarBlog(bLooks: List<BLook>) {
        val currentItemBLookDetailSimilarBlog = itemBLookDetailSimilarBlog

        // If current item BLookDetail Similar Blog is found
        if (currentItemBLookDetailSimilarBlog != null) {
            val index = items.indexOf(currentItemBLookDetailSimilarBlog)

            (items[index] as? ItemBLookDetailSimilarBlog)?.let {
                it.bLooks = bLooks
            }

            notifyItemChanged(index)
        } else {
            // Counts the rows that must come before the similar blog. With a header and a section
            // present, the index is 2. With only a header, it is 1, and a later section insert at
            // 1 pushes this row to 2.
            var index = 0

            if (itemBLookDetailHeader != null) {
                index += 1
            }

            if (itemBLookDetailSection != null) {
                index += 1
            }

            items.add(index, ItemBLookDetailSimilarBlog(bLooks))

            notifyItemInserted(index)
        }
    }

    /**
     * viewType is the enum value from getItemViewType, and each kind gets its own layout and
     * holder. The section holder also receives the user preferences and all five product
     * callbacks. Any other value gets the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BLookDetailItemType.ITEM_B_LOOK_DETAIL_HEADER.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_b_look_detail, parent, false)
            ItemBLookDetailHeaderVH(view)
        } else if (viewType == BLookDetailItemType.ITEM_B_LOOK_DETAIL_SECTION.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_b_look_detail_section, parent, false)
            ItemBLookDetailSectionVH(
                view,
                userPref,
                onItemProductClickListener,
                onItemBookmarkClickListener,
                onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener
            )
        } else if (viewType == BLookDetailItemType.ITEM_B_LOOK_DETAIL_SIMILAR_BLOG.value) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_b_look_detail_similar_blog, parent, false)
            ItemBLookDetailSimilarBlogVH(view, onItemBlogClickListener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_b_look_loading, parent, false)
            ItemLoadingVH(view)
        }
    }

    /**
     * Binds only when the holder and the row at this position are of matching kinds; the loading
     * holder has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemBLookDetailHeaderVH -> {
                if (items[position] is ItemBLookDetailHeader) {
                    holder.bind((items[position] as ItemBLookDetailHeader).bLook)
                }
            }
            is ItemBLookDetailSectionVH -> {
                if (items[position] is ItemBLookDetailSection) {
                    (items[position] as ItemBLookDetailSection).bLook.sections?.let {
                        holder.bind(it)
                    }
                }
            }
            is ItemBLookDetailSimilarBlogVH -> {
                if (items[position] is ItemBLookDetailSimilarBlog) {
                    holder.bind((items[position] as ItemBLookDetailSimilarBlog).bLooks)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Returns the enum value that onCreateViewHolder compares against to choose the holder.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.value
}
