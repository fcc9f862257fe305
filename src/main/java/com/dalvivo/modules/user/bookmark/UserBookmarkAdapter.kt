/*
 * Shows a user's bookmarks as a list of thumbnails. updateAdapter either replaces or appends to
 * the bound list and to feeds, which keeps only the bookmarked posts as FeedModels. Each
 * ItemBookmarkVH draws a post or a product depending on the bookmark type, and it forwards clicks
 * and long clicks to the callbacks given to the adapter.
 */
package com.dalvivo.modules.user.bookmark

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.pojo.models.BookmarkModel

class UserBookmarkAdapter(private val onItemClickListener: ((BookmarkModel) -> Unit)?,
                          private val onItemLongClickListener: ((BookmarkModel) -> Unit)?) : BaseAdapter<UserBookmarkAdapter.ItemBookmarkVH>() {

    /**
     * Backs getItemCount and binding, and every position passed to a notify call is an index into
     * this list.
     */
    private val items = mutableListOf<BookmarkModel>()
    /**
     * Holds only the posts among the loaded bookmarks, so its indexes can differ from those of
     * items; removeItem does not change it.
     */
    val feeds = mutableListOf<FeedModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBookmarkVH {
        return ItemBookmarkVH(inflateView(parent, R.layout.item_bookmark), onItemClickListener, onItemLongClickListener)
    }

    /**
     * With forceUpdate, both lists are replaced and everything is redrawn. Otherwise the page is
     * appended and only the new range is announced: with 20 items and 10 new ones, the insert is
     * announced at position 20 with a count of 10. An empty list leaves both lists unchanged, even
     * when forceUpdate is set.
     */
    fun updateAdapter(bookmarks: List<BookmarkModel>, forceUpdate: Boolean) {
        if (bookmarks.isNotEmpty()) {
            if (forceUpdate) {
                this.feeds.clear()
                this.items.clear()
                this.items.addAll(bookmarks)
                notifyDataSetChanged()
            } else {
                val lastIndex = this.items.size
                this.items.addAll(bookmarks)
                notifyItemRangeInserted(lastIndex, bookmarks.size)
            }

            // Keeps bookmarks that are POST type or carry a post, wrapping each post in a
            // FeedModel; one without its post is skipped.
            this.feeds.addAll(bookmarks.filter { !(it.getBookmarkType() != BookmarkModel.BookmarkType.POST && it.post == null) }
                    .mapNotNull {
                        it.post?.let { post -> FeedModel(post) }
                    })
        }
    }

    fun removeItem(bookmarkModel: BookmarkModel) {
        // Finds the first equal entry; -1 means the bookmark is not shown, so nothing changes.
        items.indexOf(bookmarkModel).let { index ->
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemBookmarkVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemBookmarkVH(view: View,
                         private val onItemClickListener: ((BookmarkModel) -> Unit)? = null,
                         private val onItemLongClickListener: ((BookmarkModel) -> Unit)? = null) : RecyclerView.ViewHolder(view) {
        private val ivThumb = itemView.findViewById<ImageView>(R.id.ivThumbBookmark)
        private val ivTypePost = itemView.findViewById<ImageView>(R.id.ivTypePost)
        private val ivTagProduct = itemView.findViewById<ImageView>(R.id.ivTagProduct)

        fun bind(bookmarkModel: BookmarkModel) {
            when (bookmarkModel.getBookmarkType()) {
                BookmarkModel.BookmarkType.POST -> {
                    bookmarkModel.post?.let { postModel ->
                        FeedModel(postModel).apply {
                            // The product tag shows only when the post has tagged products.
                            ivTagProduct.setVisible(tagProducts.isNotEmpty())
                            ivThumb.loadImagePlaceHolderGray(thumbFeed)
                            // Video posts get the play badge and image posts with two or more
                            // images get the multi-image badge; for example, a post with a single
                            // image hides the badge.
                            if (type == FeedModel.TYPE_VIDEO) {
                                ivTypePost.show()
                                ivTypePost.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_play_fit_border))
                            } else if (type == FeedModel.TYPE_IMAGE && images.size >= 2) {
                                ivTypePost.show()
                                ivTypePost.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_multi_image_fit_border))
                            } else {
                                ivTypePost.hide()
                            }
                        }
                    }
                }
                // A product never shows the post badge but always shows the product tag; a missing
                // image URL is passed on as an empty string.
                BookmarkModel.BookmarkType.PRODUCT -> {
                    bookmarkModel.product?.let { productBase ->
                        ProductModel(productBase).apply {
                            ivTypePost.hide()
                            ivTagProduct.show()
                            ivTagProduct.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_product_tag))
                            ivThumb.loadImagePlaceHolderGray(image ?: "")
                        }
                    }
                }
                else -> {
                }
            }

            // The listeners are set again on every bind, so a recycled holder reports the bookmark
            // it now shows.
            itemView.setOnDelayClickListener {
                onItemClickListener?.invoke(bookmarkModel)
            }

            itemView.setOnLongClickListener {
                onItemLongClickListener?.invoke(bookmarkModel)
                // Returning true consumes the long press, so it does not also fire as a click.
                true
            }
        }
    }
}
