/*
 * Shows banners in a RecyclerView, with a collection row or a plain banner row chosen by each
 * item's type. The list grows by appended pages, is replaced whole, or is patched by id through
 * removeItem and addItemIfNotExist, and each path sends its matching notify call. Row taps and
 * edit taps go straight to the caller's lambdas. Collection rows ask for confirmation before they
 * report a publish toggle. A later partial bind carrying an UpdatePublishedCollectionInfo payload
 * then redraws only the switch icon from the stored item.
 */
package com.dalvivo.seller.module.banner.manager

import android.view.View
import android.view.ViewGroup
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.base.BaseViewHolder
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.model.type
import kotlinx.android.synthetic.main.item_banner_manager.view.*
import kotlinx.android.synthetic.main.item_collection_manager.view.*

class BannersAdapter(
    private val tabType: ManagerBannerPagerAdapter.TabType?,
    private val onItemClickListener: (Banner) -> Unit,
    private val onOpenMenuListener: (Banner) -> Unit,
    private val onPublishCollectionListener: (Banner, UpdatePublishedCollectionInfo) -> Unit
) : BaseAdapter<BaseViewHolder<Banner>>() {

    // onCreateViewHolder tests only for TYPE_COLLECTION, so any other view type value builds a
    // banner row.
    companion object {
        private const val TYPE_BANNER = 1
        private const val TYPE_COLLECTION = 0
    }

    // Sent to the publish callback and used as the payload marker. position is the row's
    // adapterPosition when the dialog callback runs, and isPublished is the item's state before
    // the toggle. The partial bind checks only this type and ignores both fields.
    data class UpdatePublishedCollectionInfo(val position: Int, val isPublished: Boolean)

    // Changed only through the methods below, each of which sends the matching notify call.
    private val items = mutableListOf<Banner>()

    fun updateAdapter(
        banners: List<Banner>,
        forceUpdate: Boolean = false
    ) {
        /**
         * With forceUpdate, the list is replaced and every row redraws, even when banners is
         * empty, which clears the list. Otherwise the new banners are appended. For example, with
         * 10 items and 5 new banners, rows 10 to 14 are reported as inserted. An empty page
         * changes nothing.
         */
        if (forceUpdate) {
            items.clear()
            items.addAll(banners)
            notifyDataSetChanged()
        } else {
            if (banners.isNotEmpty()) {
                val positionStart = items.size
                items.addAll(banners)
                notifyItemRangeInserted(positionStart, banners.size)
            }
        }
    }

    fun removeItem(banner: Banner) {
        // Matches by id, not by equality. If ids repeat, only the last match is removed, and an
        // unknown id is a no-op.
        val position = items.indexOfLast { it.id == banner.id }
        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    // Works as an upsert: an item with the same id is swapped in place and rebound, and an unseen
    // id goes to the top at position 0.
    fun addItemIfNotExist(banner: Banner) {
        val position = items.indexOfLast { it.id == banner.id }
        if (position != -1) {
            items[position] = banner
            notifyItemChanged(position)
        } else {
            items.add(0, banner)
            notifyItemInserted(0)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Banner> {
        return if (viewType == TYPE_COLLECTION) ItemCollectionVH(
            inflateView(parent, R.layout.item_collection_manager),
            tabType,
            onItemClickListener,
            onOpenMenuListener,
            onPublishCollectionListener
        ) else ItemBannerVH(
            inflateView(parent, R.layout.item_banner_manager), onItemClickListener,
            onOpenMenuListener
        )
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            Banner.Type.COLLECTION -> TYPE_COLLECTION
            else -> TYPE_BANNER
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Banner>, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Banner>, position: Int, payloads: MutableList<Any>) {
        // Without this payload type, binding goes through the superclass's payload-aware bind.
        payloads.firstOrNull { it is UpdatePublishedCollectionInfo } ?: return super.onBindViewHolder(holder, position, payloads)

        // Only collection rows have the switch, so banner rows ignore the payload. The icon is
        // read from items, so the caller must update isPublish there before notifying.
        if (holder is ItemCollectionVH) {
            val isPublished = items[position].isPublish
            holder.updatePublishButton(isPublished)
        }
    }

    class ItemBannerVH(
        view: View,
        private val onItemClickListener: (Banner) -> Unit,
        private val onOpenMenuListener: (Banner) -> Unit
    ) : BaseViewHolder<Banner>(view) {
        override fun bind(item: Banner, position: Int) {
            // The image loads only when it is non-null. Listeners are reset on every bind so that
            // they capture the item now bound to this recycled holder.
            item.image?.let {
                itemView.ivImage.loadImageBanner(it)
            }

            itemView.ivEdit.setOnDelayClickListener {
                onOpenMenuListener.invoke(item)
            }

            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(item)
            }
        }
    }

    class ItemCollectionVH(
        view: View,
        private val tabType: ManagerBannerPagerAdapter.TabType?,
        private val onItemClickListener: (Banner) -> Unit,
        private val onOpenMenuListener: (Banner) -> Unit,
        private val onPublishCollectionListener: (Banner, UpdatePublishedCollectionInfo) -> Unit
    ) : BaseViewHolder<Banner>(view) {

        /**
         * Changes only the icon and leaves the item's isPublish untouched.
         */
        fun updatePublishButton(isPublished: Boolean) {
            itemView.ivPublishCollection.setImageResource(
                if (isPublished) R.drawable.ic_switch_on_green
                else R.drawable.ic_switch_off_gray
            )
        }

        override fun bind(item: Banner, position: Int) {
            item.image?.let {
                itemView.ivCollectionImage.loadImageBanner(it)
            }

            itemView.ivCollectionEdit.setOnDelayClickListener {
                onOpenMenuListener.invoke(item)
            }

            updatePublishButton(item.isPublish)

            // The switch is hidden on the expired tab, and the click handler below checks the tab
            // again.
            itemView.viewPublishCollection.setVisible(tabType != ManagerBannerPagerAdapter.TabType.TYPE_EXPIRED)
            itemView.ivPublishCollection.setOnClickListener {
                itemView.context?.let { _ ->
                    if (tabType != ManagerBannerPagerAdapter.TabType.TYPE_EXPIRED) {
                        // "Yes" is passed as negativeText and the publish callback sits in cancel,
                        // while action is empty. The report therefore goes through the dialog's
                        // cancel path, with the publish state as it was at click time.
                        ConfirmDialog(
                            itemView.context,
                            message = itemView.context.getString(
                                if (!item.isPublish) R.string.are_you_sure_you_want_to_publish_collection
                                else R.string.are_you_sure_you_want_to_unpublish_collection
                            ),
                            negativeText = itemView.context.getString(R.string.yes),
                            positiveText = itemView.context.getString(R.string.no),
                            cancel = {
                                onPublishCollectionListener.invoke(
                                    item,
                                    UpdatePublishedCollectionInfo(adapterPosition, item.isPublish)
                                )
                            },
                            action = {
                            }
                        ).show()
                    }
                }
            }

            // A tap on the whole row, outside the edit and switch views, reports the item to the
            // caller.
            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(item)
            }
        }
    }
}
