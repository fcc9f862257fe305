/*
 * Feeds a RecyclerView with a mixed list of image, video and bbook posts, header rows (story,
 * suggested follows, user search), a load-more footer and an end-of-list row. Incoming FeedModel
 * lists are filtered and wrapped as ItemFeedBase entries in items, which is what the list shows,
 * while feeds keeps the raw models. Later updates find the matching entry, change its model, and
 * refresh only the holder currently bound to it through the attached RecyclerView. Video and bbook
 * holders hand their player objects back through creation callbacks, so the pause and play methods
 * act on the most recently reported player.
 */
package com.dalvivo.modules.feed.adapter

import android.media.MediaPlayer
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.adapter.ItemFeedType.TYPE_BBOOK
import com.dalvivo.modules.feed.adapter.ItemFeedType.TYPE_IMAGE
import com.dalvivo.modules.feed.adapter.ItemFeedType.TYPE_LOAD_MORE
import com.dalvivo.modules.feed.adapter.ItemFeedType.TYPE_VIDEO
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.ToroUtils
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.pojo.models.MediaProduct
import com.dalvivo.shared.UserBlockManager
import com.dalvivo.shared.models.UserBlock
import com.dalvivo.utils.BackgroundMusicManager

import im.ene.toro.CacheManager
import im.ene.toro.exoplayer.ExoPlayerViewHelper

/**
 * Adapter for the feed list; onLoadMore is run every time a load-more row is bound, and the item
 * list also serves as the Toro CacheManager key space.
 */
open class BaseFeedAdapter(
    private val authorId: String? = null, private val otherId: String? = null,
    private val toroUtils: ToroUtils,
    private val deviceUtils: DeviceUtils?,
    private val screenPlayerState: ScreenPlayerState? = null,
    private val onLoadMore: () -> Any
) : BaseAdapter<ItemBaseVH>(), CacheManager {

    var backgroundMusicManager: BackgroundMusicManager? = null
    var internalDownloader: InternalDownloader? = null
    var blockedManager: UserBlockManager? = null
    private var attachRecyclerView: RecyclerView? = null
    /**
     * Rows actually displayed; positions here are adapter positions, so every change must be
     * followed by a matching notify call.
     */
    var items = ArrayList<ItemFeedBase>()
    /**
     * Raw models received through updateFeeds, including unsupported and blocked ones, and not
     * trimmed by removeFeed.
     */
    val feeds: MutableList<FeedModel> = ArrayList()
    var featuresManager: FeaturesManager? = null

    fun onBlockUser(user: UserBlock) {
        val userId = user.reportTo?.id
        // filter builds a separate list, so removing from items inside forEach does not raise
        // ConcurrentModificationException; the index is looked up again for each removal because
        // earlier removals shift later positions.
        items.filter { it is ItemFeedBase.ItemFeed && it.feedModel.authorId == userId }
            .forEach {
                val index = items.indexOf(it)
                items.remove(it)
                notifyItemRemoved(index)
            }
        feeds.removeAll { it.authorId == userId }
    }

    /**
     * Returns the feed id of the last visible row, or null when there are no feeds, nothing is
     * visible, or that row is a header or footer.
     */
    fun getFeedIdLastShowing(): String? {
        if (feeds.isEmpty()) return null
        val linearLayoutManager =
            attachRecyclerView?.layoutManager as? LinearLayoutManager?
        val lastPos = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
        if (lastPos == -1) return null
        return (items.getOrNull(lastPos) as? ItemFeedBase.ItemFeed)?.feedModel?.feed?.id
    }

    /**
     * Drops unsupported types and posts by blocked authors, wraps the rest by type, then either
     * rebuilds the whole list (force) or appends a page before a fresh footer.
     */
    fun updateFeeds(feedList: List<FeedModel>, isForceUpdate: Boolean = false) {
        val blockedIds = blockedManager?.getListUserBlocked().orEmpty().mapNotNull { it.id }
        val listRemoved = feedList.filter { it.type != FeedModel.TYPE_UN_SUPPORTED }
            .filter { feed -> !blockedIds.contains(feed.author?.id) }
        // feed type: 1 = image, 0 = video, 2 = bbook
        val items = listRemoved.map { feed ->
            return@map when (feed.type) {
                FeedModel.TYPE_IMAGE -> ItemFeedBase.ItemFeedImage(feed)
                FeedModel.TYPE_VIDEO -> ItemFeedBase.ItemFeedVideo(feed)
                FeedModel.TYPE_BBOOK -> ItemFeedBase.ItemFeedBBook(feed)
                else -> ItemFeedBase.ItemFeedImage(feed)
            }
        }
        if (isForceUpdate) {
            // Only the first header of each kind survives a rebuild; any others are dropped.
            val story = this.items.filterIsInstance<ItemFeedBase.ItemStory>().firstOrNull()
            val topFollows = this.items.filterIsInstance<ItemFeedBase.ItemTopFollows>().firstOrNull()
            val userSearch = this.items.filterIsInstance<ItemFeedBase.ItemUserSearch>().firstOrNull()
            feeds.clear()
            this.items.clear()
            this.items.addAll(items)
            if (userSearch != null) {
                this.items.add(0, userSearch)
            }
            if (story != null) {
                // Story is inserted after user search, so the final order is story, user search,
                // then posts.
                this.items.add(0, story)
            }
            if (topFollows != null) {
                // topFollows goes to index 2 only after the headers are in place; with story, user
                // search and five posts it lands at 2 ahead of the first post, but with a story
                // and one post (size 2) it is appended after that post.
                if (this.items.size >= 3) {
                    this.items.add(2, topFollows)
                } else {
                    this.items.add(this.items.size, topFollows)
                }
            }
            this.items.add(ItemFeedBase.ItemLoadMore)
            notifyDataSetChanged()
        } else {
            // The old footer is taken out first so the new page lands before a single footer at
            // the end.
            removeLoadMore()
            val insertStart = this.items.size
            this.items.addAll(items)
            this.items.add(ItemFeedBase.ItemLoadMore)
            // Here items is the local list of new rows, and the +1 covers the footer; with nine
            // rows left after removing the footer and five new posts, positions 9 to 14 are
            // announced.
            notifyItemRangeInserted(insertStart, items.size + 1)
        }
        // The unfiltered list is stored, so feeds can hold entries that never appear in items.
        this.feeds.addAll(feedList)
    }

    fun updateUserSuggestFollows(userModels: List<UserModel>) {
        if (userModels.isNotEmpty()) {
            // Any earlier suggestion row is dropped so at most one stays in the list.
            items.removeAll { it is ItemFeedBase.ItemTopFollows }
            // Position 2 places it after up to two header rows; shorter lists get it at the end.
            val indexAdd = if (items.size >= 3) 2 else items.size
            items.add(indexAdd, ItemFeedBase.ItemTopFollows(false, userModels))
            notifyItemInserted(indexAdd)
        } else {
            val removed = items.removeAll { it is ItemFeedBase.ItemTopFollows }
            if (removed) {
                notifyDataSetChanged()
            }
        }
    }

    fun updateUserFollowStatus(userModel: UserModel) {
        // Matches every post by that author plus suggestion rows.
        val itemsUpdate = items.filter {
            (it is ItemFeedBase.ItemFeed && it.feedModel.authorId == userModel.id)
                    || it is ItemFeedBase.ItemTopFollows
        }
        itemsUpdate.forEach { itemFeedBase ->
            when (itemFeedBase) {
                is ItemFeedBase.ItemFeed -> {
                    val index = items.indexOf(itemFeedBase)
                    if (index != -1) {
                        // The model is updated even when the row is off screen, so the next bind
                        // shows the new follow state.
                        itemFeedBase.feedModel.isRequestingFollow = userModel.isRequestingFollow
                        itemFeedBase.feedModel.followStatus = userModel.isFollow
                        val itemVH = attachRecyclerView?.findViewHolderForAdapterPosition(index)
                        if (itemVH is ItemBaseFeedVH) {
                            itemVH.setFollowState(itemFeedBase.feedModel)
                        }
                    }
                }
                is ItemFeedBase.ItemTopFollows -> {
                    val index = items.indexOf(itemFeedBase)
                    attachRecyclerView?.findViewHolderForAdapterPosition(index)
                }
                else -> {}
            }
        }
    }

    /**
     * Matches by the nested feed id, swaps in the new model instance and refreshes the counters
     * only on a holder that is currently bound.
     */
    fun updateFeed(feedModel: FeedModel) {
        val itemsUpdate = this.items
            .filter { it is ItemFeedBase.ItemFeed && it.feedModel.feed.id == feedModel.feed.id }
        itemsUpdate.forEach { itemFeedBase ->
            when (itemFeedBase) {
                is ItemFeedBase.ItemFeed -> {
                    // Off-screen rows get the new values when they are next bound, since
                    // onBindViewHolder reads this model.
                    itemFeedBase.feedModel = feedModel
                    val index = items.indexOf(itemFeedBase)
                    val itemVH = attachRecyclerView?.findViewHolderForAdapterPosition(index)
                    if (itemVH is ItemBaseFeedVH) {
                        itemVH.setLikeState(feedModel)
                        itemVH.setLikeCount(feedModel)
                        itemVH.setShareCount(feedModel)
                        itemVH.setCommentCount(feedModel)
                        itemVH.setBookmarkState(feedModel)
                    }
                }
                else -> {}
            }
        }
    }

    fun updateLikeStateOfFeed(feedId: String, isLike: Boolean) {
        // Matching here uses FeedModel.id rather than the nested feed id used by updateFeed.
        val itemsUpdate = items.filter { it is ItemFeedBase.ItemFeed && it.feedModel.id == feedId }
        itemsUpdate.forEach { itemFeedBase ->
            when (itemFeedBase) {
                is ItemFeedBase.ItemFeed -> {
                    val index = items.indexOf(itemFeedBase)
                    val itemVH = attachRecyclerView?.findViewHolderForAdapterPosition(index)
                    // The model is changed whatever the holder state, so a later bind shows the
                    // new like value.
                    itemFeedBase.feedModel.feed.isLike = isLike
                    if (itemVH is ItemBaseFeedVH) {
                        itemVH.setLikeState(itemFeedBase.feedModel)
                        itemVH.setLikeCount(itemFeedBase.feedModel)
                    }
                }
                else -> {}
            }
        }
    }

    fun removeFeed(feedModel: FeedModel) {
        // Uses the same copy-then-remove pattern as onBlockUser.
        val itemsUpdate = items.filter { it is ItemFeedBase.ItemFeed && it.feedModel.id == feedModel.id }
        itemsUpdate.forEach {
            val index = items.indexOf(it)
            items.remove(it)
            notifyItemRemoved(index)
        }
    }

    private fun removeLoadMore() {
        // The position is captured before removeAll because it cannot be recovered afterwards;
        // only that first position is announced.
        val footerIndex = this.items.indexOfFirst { it is ItemFeedBase.ItemLoadMore }
        this.items.removeAll { it is ItemFeedBase.ItemLoadMore }
        if (footerIndex != -1) notifyItemRemoved(footerIndex)
    }

    /**
     * true moves the footer to the end; false swaps the last footer for an end-of-list row.
     */
    fun setLoadMore(canLoadMore: Boolean) {
        if (canLoadMore) {
            removeLoadMore()
            this.items.add(ItemFeedBase.ItemLoadMore)
            notifyItemInserted(this.items.lastIndex)
        } else {
            this.items.lastIndexOf(ItemFeedBase.ItemLoadMore)
                .takeIf { it != -1 }?.let {
                    this.items.removeAt(it)
                    // The end row is appended, so notifyItemChanged targets the right slot only
                    // when the footer was last: a footer at 9 in ten rows is removed and the end
                    // row takes position 9 again.
                    this.items.add(ItemFeedBase.ItemEndList)
                    notifyItemChanged(it)
                }
        }
    }

    fun getFeedCount(): Int {
        return items.count {
            it is ItemFeedBase.ItemFeed
        }
    }

    /**
     * Counts headers, posts and the footer, leaving out only the end-of-list row.
     */
    fun getItemDisplayCount(): Int {
        return items.count {
            it !is ItemFeedBase.ItemEndList
        }
    }

    fun getItemUserSearchCount(): Int {
        return items.count {
            it is ItemFeedBase.ItemUserSearch
        }
    }

    /**
     * Any view type not listed, including header types, falls through to the end-of-list holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBaseVH {
        return when (viewType) {
            TYPE_LOAD_MORE.value ->
                ItemLoadMoreVH(inflateView(parent, R.layout.item_feed_load_more))
            TYPE_IMAGE.value -> ItemFeedImageVHItem(
                inflateView(parent, R.layout.item_feed_full_screen_image),
                authorId, otherId, deviceUtils, featuresManager, feedListener
            )
            // The callback stores this holder's player helper and control view on the adapter,
            // replacing the previous ones, for onPauseMedia and onPlayMedia.
            TYPE_VIDEO.value -> ItemFeedVideoVHItem(
                inflateView(parent, R.layout.item_feed_full_screen_video),
                authorId, otherId, toroUtils, deviceUtils, featuresManager, feedListener, screenPlayerState
            ) { playerVideoHelper, playerVideoController ->
                this.playerViewHelper = playerVideoHelper
                this.playerViewController = playerVideoController
            }
            // Stores the bbook audio player and its view container on the adapter in the same way.
            TYPE_BBOOK.value -> ItemFeedBBookVHItem(
                inflateView(parent, R.layout.item_feed_full_screen_bbook),
                authorId, otherId, deviceUtils, featuresManager, feedListener,
                screenPlayerState, internalDownloader, backgroundMusicManager
            ) { exoplayer, viewLocation ->
                this.audioPlayerBBook = exoplayer
                this.viewContainerBBook = viewLocation
            }
            else -> ItemEndListVH(inflateView(parent, R.layout.item_home_end_list))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each cast relies on getItemViewType having picked the holder for this position's item type.
     */
    override fun onBindViewHolder(holder: ItemBaseVH, position: Int) {
        if (holder is ItemFeedImageVHItem) {
            val itemFeedImage = items[position] as ItemFeedBase.ItemFeedImage
            holder.bind(itemFeedImage.feedModel)
        } else if (holder is ItemFeedVideoVHItem) {
            val itemFeedVideo = items[position] as ItemFeedBase.ItemFeedVideo
            holder.bind(itemFeedVideo.feedModel)
        } else if (holder is ItemFeedBBookVHItem) {
            val feedBBook = items[position] as ItemFeedBase.ItemFeedBBook
            holder.bind(feedBBook.feedModel)
        } else if (holder is ItemLoadMoreVH) {
            // Binding the footer is what requests the next page, so each time it scrolls into view
            // a load is triggered.
            onLoadMore()
        } else if (holder is ItemEndListVH) {

        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onViewAttachedToWindow(holder: ItemBaseVH) {
        super.onViewAttachedToWindow(holder)
        // The holder is told after the framework has attached the view, and on detach before the
        // framework detaches it.
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: ItemBaseVH) {
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so update methods can reach bound holders by adapter position.
        this.attachRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Releases the video helper and drops player and view references when the list lets go of
        // this adapter.
        playerViewHelper?.release()
        playerViewHelper = null
        playerViewController = null
        audioPlayerBBook = null
        this.attachRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Positions map to the item objects themselves; past the last position there is no key.
     */
    override fun getKeyForOrder(order: Int): Any? {
        return if (order <= items.size - 1) items[order] else null
    }

    override fun getOrderForKey(key: Any): Int? {
        // indexOf compares with equals, so a key that equals an earlier item resolves to that
        // item's position.
        return if (key is ItemFeedBase) items.indexOf(key) else null
    }

    //region player video
    var playerViewHelper: ExoPlayerViewHelper? = null
    var playerViewController: ImageView? = null

    var viewContainerBBook: LinearLayout? = null
    var audioPlayerBBook: MediaPlayer? = null

    fun onPauseMedia() {
        // runCatching discards any exception from a player in a bad state so a pause never crashes
        // the screen.
        runCatching {
            playerViewHelper?.pause()
            playerViewController?.show()

            audioPlayerBBook?.pause()
            // Clearing the container removes the bbook views the holder placed there.
            viewContainerBBook?.removeAllViews()
        }
    }

    fun onPlayMedia() {
        runCatching {
            playerViewHelper?.play()
            playerViewController?.hide()
        }
    }

    /**
     * Plays only when the first matching bbook row is currently bound and its holder still shows
     * the same bbook, since recycled holders may have moved on.
     */
    fun onPlayBBook(bBook: BBook) {
        val itemFeedBBook =
            items.firstOrNull { it is ItemFeedBase.ItemFeedBBook && it.feedModel.bBookId == bBook.id }
        if (itemFeedBBook != null) {
            val itemVH =
                attachRecyclerView?.findViewHolderForAdapterPosition(items.indexOf(itemFeedBBook))
            if (itemVH is ItemFeedBBookVHItem) {
                if (itemVH.bBookId == bBook.id) {
                    itemVH.onPlayBBook(bBook)
                }
            }
        }
    }
    //endregion

    fun clearData() {
        // Both lists are cleared together, and a full refresh is sent because every position is
        // gone.
        items.clear()
        feeds.clear()
        notifyDataSetChanged()
    }

    /**
     * Holders take this value when they are created, so setListener must run before the first
     * holders are built for them to receive it.
     */
    var feedListener: FeedListener? = null
    fun setListener(listener: FeedListener) {
        this.feedListener = listener
    }

    /**
     * Callbacks that holders use to report user actions on a post, an author or a product.
     */
    interface FeedListener {
        fun onViewImage(feedModel: FeedModel, currentIndex: Int = 0)
        fun onViewVideo(feedModel: FeedModel, currentIndex: Long = 0L)
        fun onViewBBook(feedModel: FeedModel)
        fun onViewComment(feedModel: FeedModel)
        fun onLongClickLikeFeed(feedModel: FeedModel)
        fun onLikeFeed(feedModel: FeedModel)
        fun unLikeFeed(feedModel: FeedModel)
        fun onFollowUser(userModel: UserModel)
        fun unFollowUser(userModel: UserModel)
        fun onTapUser(userModel: UserModel)
        fun onTapUserName(userModel: UserModel)
        fun onBookmarkFeed(feedModel: FeedModel)
        fun unBookmarkFeed(feedModel: FeedModel)
        fun onShowMenu(feedModel: FeedModel, position: Int = -1)
        fun onShowMenuMyFeed(feedModel: FeedModel)
        fun onShareFeed(feedModel: FeedModel)
        fun onViewProductMedia(product: MediaProduct)
    }
}
