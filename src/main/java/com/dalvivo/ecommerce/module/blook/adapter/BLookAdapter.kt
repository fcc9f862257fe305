/*
 * Drives a RecyclerView of up to three sections: a banner, a hashtag row and a blog list. Any
 * other view type value gets a loading row. Callers push data through updateBLookBanner,
 * updateHashtag and updateBlog. Each one either refreshes its existing section in place or inserts
 * it at the slot given by the sections before it, so the order stays banner, hashtag, blog
 * whatever order the calls come in. getItemViewType gives each entry's type value,
 * onCreateViewHolder turns that value into a matching holder, and onBindViewHolder hands that
 * holder the section's list.
 */
package com.dalvivo.ecommerce.module.blook.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemHomeBLookBannerVH
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemHomeBlogVH
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemHomeHashtagVH
import com.dalvivo.ecommerce.module.blook.adapter.viewholder.ItemLoadingVH
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.HashTagDetail

class BLookAdapter(
    private val onItemBLookClickListener: ((BLook) -> Unit),
    private val onItemHashtagClickListener: ((HashTagDetail) -> Unit),
    private val onItemBlogClickListener: ((BLook) -> Unit)
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one entry per section type, because each update method replaces an existing
     * entry instead of adding a second one.
     */
    private val items = mutableListOf<ItemHomeBLook>()

    /**
     * Copies the isSelected flag of the hashtag with the same id into the hashtag section. Returns
     * the section's adapter position and the matched tag's index inside it, so the caller can
     * refresh that row. For example, with the banner at 0, the hashtags at 1 and a match on the
     * third tag, it returns (1, 2). No notify call is made here.
     */
    fun findAndUpdateHashtag(hashtag: HashTagDetail): Pair<Int, Int> {
        var updatedPos = -1
        var selectedPos = -1
        items.forEach {
            when (it.itemType) {
                HomeBLookItemType.ITEM_HASHTAG -> {
                    (it as? ItemHomeHashtag)?.let { itemHashtag ->
                        updatedPos = items.indexOf(it)
                        val item = itemHashtag.hashtags.firstOrNull { hashTag ->
                            hashTag.id == hashtag.id
                        }
                        // When no id matches, selectedPos stays -1 even though updatedPos has
                        // already been set to the section's position.
                        item?.let { selected ->
                            selectedPos = itemHashtag.hashtags.indexOf(selected)
                            if (selectedPos != -1) {
                                itemHashtag.hashtags[selectedPos].isSelected = hashtag.isSelected
                            }
                        }
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }

        return Pair(updatedPos, selectedPos)
    }

    /**
     * These three getters return the first entry of their type, or null if that section has not
     * been added yet. The update methods use them to choose between replacing and inserting, and
     * to count the slots before an insert.
     */
    fun getItemBLookBanner(): ItemHomeBLookBanner? {
        return items.firstOrNull { it is ItemHomeBLookBanner } as? ItemHomeBLookBanner
    }

    fun getItemHashtag(): ItemHomeHashtag? {
        return items.firstOrNull { it is ItemHomeHashtag } as? ItemHomeHashtag
    }

    fun getItemBlog(): ItemHomeBlog? {
        return items.firstOrNull { it is ItemHomeBlog } as? ItemHomeBlog
    }

    /**
     * The banner always comes first, so a new one goes in at 0 and pushes any hashtag or blog
     * section down one position.
     */
    fun updateBLookBanner(bLooks: List<BLook>) {
        val index = 0
        val item = getItemBLookBanner()
        if (item != null) {
            val pos = items.indexOf(item)
            val data = items[pos] as? ItemHomeBLookBanner
            // Swapping the list and then calling notifyItemChanged makes the existing holder
            // rebind with the new data.
            data?.bLookBanner = bLooks
            notifyItemChanged(pos)
        } else {
            items.add(index, ItemHomeBLookBanner(bLooks))
            notifyItemInserted(index)
        }
    }

    fun updateHashtag(hashtags: List<HashTagDetail>) {
        val homeBLookBanner = getItemBLookBanner()
        // The hashtag row sits right after the banner: slot 1 if a banner exists, otherwise slot
        // 0.
        val index = if (homeBLookBanner != null) 1 else 0
        val item = getItemHashtag()
        if (item != null) {
            val pos = items.indexOf(item)
            val data = items[pos] as? ItemHomeHashtag
            data?.hashtags = hashtags
            notifyItemChanged(pos)
        } else {
            items.add(index, ItemHomeHashtag(hashtags))
            notifyItemInserted(index)
        }
    }

    fun updateBlog(bLooks: List<BLook>) {
        val homeBLookBanner = getItemBLookBanner()
        // The blog section goes after whichever of banner and hashtag exist. Both present gives
        // index 2; only one of them gives 1.
        var index = if (homeBLookBanner != null) 1 else 0
        val homeHashtag = getItemHashtag()
        if (homeHashtag != null) {
            index++
        }
        val item = getItemBlog()
        if (item != null) {
            val pos = items.indexOf(item)
            val data = items[pos] as? ItemHomeBlog
            data?.bLooks = bLooks
            notifyItemChanged(pos)
        } else {
            items.add(index, ItemHomeBlog(bLooks))
            notifyItemInserted(index)
        }
    }

    /**
     * Layout and holder are picked by the view type value. Any value other than the three section
     * types gets the loading layout and ItemLoadingVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HomeBLookItemType.ITEM_B_LOOK_BANNER.value) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_b_look_banner, parent, false)
            ItemHomeBLookBannerVH(view, onItemBLookClickListener)
        } else if (viewType == HomeBLookItemType.ITEM_HASHTAG.value) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_b_look_hashtag, parent, false)
            ItemHomeHashtagVH(view, onItemHashtagClickListener)
        } else if (viewType == HomeBLookItemType.ITEM_BLOG.value) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_b_look_blog, parent, false)
            ItemHomeBlogVH(view, onItemBlogClickListener)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_b_look_loading, parent, false)
            ItemLoadingVH(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A row is bound only when both the holder type and the item type match. A loading holder, or
     * a holder whose item type disagrees with it, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHomeBLookBannerVH) {
            if (items[position] is ItemHomeBLookBanner) {
                holder.bind((items[position] as ItemHomeBLookBanner).bLookBanner)
            }
        } else if (holder is ItemHomeHashtagVH) {
            if (items[position] is ItemHomeHashtag) {
                holder.bind((items[position] as ItemHomeHashtag).hashtags)
            }
        } else if (holder is ItemHomeBlogVH) {
            if (items[position] is ItemHomeBlog) {
                holder.bind((items[position] as ItemHomeBlog).bLooks)
            }
        }
    }

    /**
     * This value must equal one of the values compared in onCreateViewHolder, or the row falls
     * through to the loading holder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }
}
