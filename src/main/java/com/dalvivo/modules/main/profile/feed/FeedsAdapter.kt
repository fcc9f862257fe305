/*
 * Shows a list of FeedModel posts, each as a thumbnail cell with optional badge icons. The mutable
 * items list backs every adapter callback. updateAdapter either replaces that list or appends to
 * it, and removeItem drops entries by id. Each method sends the matching notify call so the
 * RecyclerView stays in step with the list. Each ItemPostVH looks up its three ImageViews once. On
 * every bind it rewires the click callbacks and chooses the badges for the bound post.
 */
package com.dalvivo.modules.main.profile.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show

class FeedsAdapter(
    private val onItemClickListener: ((FeedModel) -> Any)? = null,
    private val onItemLongClickListener: ((FeedModel) -> Any)? = null
) :
    BaseAdapter<FeedsAdapter.ItemPostVH>() {

    private val items = mutableListOf<FeedModel>()

    /**
     * Returns the backing list itself, typed as read-only, so callers see later changes made by
     * updateAdapter and removeItem.
     */
    val feeds: List<FeedModel> get() {
        return items
    }

    fun updateAdapter(
        posts: List<FeedModel>,
        forceUpdate: Boolean
    ) {
        // An empty list changes nothing unless forceUpdate is set, so a refresh that returns
        // no posts clears the old items from the screen.
        if (posts.isNotEmpty() || forceUpdate) {
            if (forceUpdate) {
                items.clear()
                items.addAll(posts)
                notifyDataSetChanged()
            } else {
                // The old size is the position of the first new row: 20 items plus 10 posts gives
                // notifyItemRangeInserted(20, 10).
                val start = items.size
                items.addAll(posts)
                notifyItemRangeInserted(
                    start,
                    posts.size
                )
            }
        }
    }

    fun removeItem(posts: FeedModel) {
        // Matches are collected first and removed in a second pass, because removing from items
        // inside its own forEach would throw ConcurrentModificationException. Every item sharing
        // the id is removed, duplicates included. If nothing matches, the method does nothing.
        val ids = mutableListOf<FeedModel>()
        items.forEach {
            if (it.id == posts.id) {
                ids.add(it)
            }
        }

        ids.forEach {
            // The index is looked up again after each removal, so notifyItemRemoved always gets
            // the item's current position rather than a stale one.
            val index = items.indexOf(it)
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPostVH {
        val v = parent.inflateView(R.layout.item_post)
        return ItemPostVH(v, onItemClickListener, onItemLongClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemPostVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemPostVH(
        view: View,
        private val onItemClickListener: ((FeedModel) -> Any)? = null,
        private val onItemLongClickListener: ((FeedModel) -> Any)? = null
    ) :
        RecyclerView.ViewHolder(view) {
        private val ivThumb: ImageView = itemView.findViewById(R.id.ivThumbPost)
        private val ivProducts: ImageView = itemView.findViewById(R.id.ivProducts)
        private val ivDescription: ImageView = itemView.findViewById(R.id.ivDescriptionPost)

        fun bind(feedModel: FeedModel) {
            // Listeners are set again on every bind so a recycled holder reports the post it now
            // shows, not the one it showed before.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(feedModel)
            }

            itemView.setOnLongClickListener {
                onItemLongClickListener?.invoke(feedModel)
                // Returning true consumes the long press, so it does not also trigger the click
                // listener.
                return@setOnLongClickListener true
            }

            ivProducts.setVisible(feedModel.tagProducts.isNotEmpty())

            ivThumb.loadImagePlaceHolderGray(feedModel.thumbFeed)

            // type 0 is a video, type 1 an image post
            when {
                feedModel.type == FeedModel.TYPE_VIDEO -> {
                    ivDescription.show()
                    ivDescription.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_play_fit_border
                        )
                    )
                }
                // A video gets the play badge whatever its image count. An image post gets the
                // multi-image badge only with two or more images, so a single-image post falls to
                // the else branch. Hiding there matters because a recycled holder may still show
                // an earlier badge.
                feedModel.type == FeedModel.TYPE_IMAGE && feedModel.images.size >= 2 -> {
                    ivDescription.show()
                    ivDescription.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_multi_image_fit_border
                        )
                    )
                }
                else -> ivDescription.hide()
            }
        }
    }
}
