/*
 * Binds one FeedModel to a feed row's views and turns taps on that row into FeedListener calls.
 * The listeners are set once in init and read the feedModel field when they fire. bind replaces
 * that field each time the holder is reused, so a tap always acts on the item bound last. Like and
 * bookmark taps notify the listener. When authorId is non-null, they also flip the model's flags
 * in place and redraw the icon. The action views are nullable, so a layout may leave them out, and
 * subclasses can override bind, showMenu and feedModel.
 */
package com.dalvivo.modules.feed.adapter

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.ChipGroup
import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.addMentionsWithHighlight
import com.dalvivo.modules.shared.utils.gone
import com.dalvivo.modules.shared.utils.inVisible
import com.dalvivo.modules.shared.utils.removeBackgroundResource
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPostTime
import com.dalvivo.modules.shared.utils.hashTagHelper.HashTagHelper
import com.dalvivo.modules.shared.widgets.CircleImageView
import com.dalvivo.modules.shared.widgets.ExpandableTextView

/**
 * Taps on the name or avatar are ignored when the author's id equals authorId or otherId. authorId
 * also decides which menu opens, whether the follow icon is shown and whether like or bookmark
 * taps change the model locally.
 */
open class ItemBaseFeedVH(
    view: View,
    private val authorId: String? = null,
    private val otherId: String? = null,
    private val deviceUtils: DeviceUtils?,
    private val featuresManager: FeaturesManager?,
    private val feedListener: BaseFeedAdapter.FeedListener?
) : ItemBaseVH(view) {

    /**
     * Null until the first bind, so every listener does nothing before then.
     */
    open var feedModel: FeedModel? = null

    protected val tvUserName: TextView = itemView.findViewById(com.bidu.R.id.tvUserName)
    protected val ivUserAvatar: CircleImageView = itemView.findViewById(com.bidu.R.id.ivUserAvatar)
    protected val tvCreateAt: TextView = itemView.findViewById(R.id.tvTimeCreateAt)
    protected val tvContent: ExpandableTextView = itemView.findViewById(com.bidu.R.id.tvContent)
    protected val ivUserStory: ImageView? = itemView.findViewById(R.id.ivUserStory)
    protected val ivFollowUser: ImageView = itemView.findViewById(R.id.ivFollowUser)
    protected val cgCategories: ChipGroup = itemView.findViewById(R.id.cgCategories)
    protected val flLoadingFollow: ProgressBar = itemView.findViewById(com.bidu.R.id.pbFollowLoading)

    /**
     * Looked up as nullable types, so a layout without these views still works; every use goes
     * through ?. and a missing view is skipped.
     */
    protected val tvLike: TextView? = itemView.findViewById(R.id.tvLike)
    protected val ivShare: ImageView? = itemView.findViewById(com.bidu.R.id.ivShare)
    protected val tvComment: TextView? = itemView.findViewById(R.id.tvComment)
    protected val ivBookmark: ImageView? = itemView.findViewById(R.id.ivBookmark)
    protected val ivMenu: ImageView? = itemView.findViewById(com.bidu.R.id.ivMenu)
    protected val viewBackgroundAction: View? = itemView.findViewById(R.id.viewBackgroundAction)

    init {
        // When the author is null, the id check may still pass, but the let then drops the tap.
        tvUserName.setOnDelayClickListener {
            val senderId = feedModel?.author?.id
            if (senderId != authorId && senderId != otherId) {
                feedModel?.author?.let { feedListener?.onTapUserName(UserModel(it)) }
            }
        }
        ivUserAvatar.setOnDelayClickListener {
            feedModel?.author?.let {
                if (it.id != authorId && it.id != otherId) {
                    feedListener?.onTapUser(UserModel(it))
                }
            }
        }

        // Only the listener is told; followStatus is not changed here, so the icon updates only
        // when the caller changes the model and calls setFollowState or bind.
        ivFollowUser.setOnDelayClickListener {
            deviceUtils?.vibrate()

            feedModel?.apply {
                val user = author
                if (user != null)
                    if (followStatus) feedListener?.unFollowUser(UserModel(user))
                    else feedListener?.onFollowUser(UserModel(user))
            }
        }

        tvComment?.setOnDelayClickListener {
            feedModel?.let {
                feedListener?.onViewComment(it)
            }
        }

        // Example: likeStatus true, likeCount 5 and authorId set gives unLikeFeed, likeStatus
        // false and likeCount 4. With authorId null, the model stays as it was. In both cases only
        // the icon is redrawn; the count text waits for setLikeCount.
        tvLike?.setOnDelayClickListener {
            deviceUtils?.vibrate()
            feedModel?.let {
                if (it.likeStatus) {
                    feedListener?.unLikeFeed(it)
                    if (authorId != null) {
                        it.likeStatus = false
                        it.likeCount -= 1
                    }
                } else {
                    feedListener?.onLikeFeed(it)
                    if (authorId != null) {
                        it.likeStatus = true
                        it.likeCount += 1
                    }
                }
                setLikeState(it)
            }
        }

        tvLike?.setOnLongClickListener {
            deviceUtils?.vibrate()
            feedModel?.let {
                feedListener?.onLongClickLikeFeed(it)
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }

        ivShare?.setOnDelayClickListener {
            feedModel?.let {
                feedListener?.onShareFeed(it)
            }
        }

        // Same pattern as likes but with no counter: the flag is flipped only when authorId is
        // non-null, then the icon is redrawn from the model.
        ivBookmark?.setOnDelayClickListener {
            deviceUtils?.vibrate()
            feedModel?.let {
                if (it.bookmarkStatus) {
                    feedListener?.unBookmarkFeed(it)
                    if (authorId != null) {
                        it.bookmarkStatus = false
                    }
                } else {
                    feedListener?.onBookmarkFeed(it)
                    if (authorId != null) {
                        it.bookmarkStatus = true
                    }
                }
                setBookmarkState(it)
            }
        }

        ivMenu?.setOnDelayClickListener {
            feedModel?.let {
                // The user's own posts get onShowMenuMyFeed; all others go through showMenu, which
                // subclasses can override.
                if (authorId == it.authorId) {
                    feedListener?.onShowMenuMyFeed(it)
                } else {
                    showMenu(it)
                }
            }
        }
    }

    /**
     * Override point for rows that need a different menu for other users' posts.
     */
    open fun showMenu(feed: FeedModel) {
        feedListener?.onShowMenu(feed)
    }

    fun setCommentCount(item: FeedModel) {
        tvComment?.text = item.commentCountTextFormats
    }

    fun setShareCount(item: FeedModel) {
    }

    fun setLikeState(item: FeedModel) {
        // The icon is picked from likeStatus alone and set in the top slot of the compound
        // drawables, above the count text.
        val drawableLeft = AppCompatResources.getDrawable(
            itemView.context,
            if (!item.likeStatus)
                R.drawable.ic_un_like
            else
                R.drawable.ic_heart_pink
        )
        tvLike?.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null)
    }

    fun setLikeCount(item: FeedModel) {
        tvLike?.text = item.likeCountTextFormats
    }

    /**
     * The spinner shows while a follow request is pending. The follow icon is INVISIBLE, keeping
     * its space, when the author is already followed, the post belongs to authorId or a request is
     * pending.
     */
    fun setFollowState(item: FeedModel) {

        flLoadingFollow.setVisible(item.isRequestingFollow)
        ivFollowUser.setInVisible(
            !item.followStatus && item.authorId != authorId && !item.isRequestingFollow
        )
    }

    fun setBookmarkState(item: FeedModel) {
        val bookmarkIcon: Drawable? = if (item.bookmarkStatus) {
            AppCompatResources.getDrawable(itemView.context, R.drawable.ic_bookmarked)
        } else {
            AppCompatResources.getDrawable(itemView.context, R.drawable.ic_bookmark)
        }
        ivBookmark?.setImageDrawable(bookmarkIcon)
    }

    open fun bind(item: FeedModel) {

        // Assigned first, so the listeners from init act on this item from now on.
        feedModel = item

        // When reactions are blocked, the buttons become GONE, but the background becomes only
        // INVISIBLE, so it keeps its layout space.
        if (featuresManager?.shouldBlockCommunityReaction == true) {
            tvLike?.gone()
            ivShare?.gone()
            tvComment?.gone()
            ivBookmark?.gone()
            viewBackgroundAction?.inVisible()
        } else {
            tvLike?.show()
            ivShare?.show()
            tvComment?.show()
            ivBookmark?.show()
            viewBackgroundAction?.show()
        }

        setLikeState(item)
        setCommentCount(item)
        setBookmarkState(item)

        tvContent.setTextColor(ContextCompat.getColor(itemView.context, R.color.staticColorWhite))
        HashTagHelper.Creator.create(
            ContextCompat.getColor(itemView.context, R.color.staticColorWhite), null
        ).handle(tvContent)

        // Hidden for empty content. The width passed is the view's last measured width, which
        // comes from an earlier layout pass of this reused holder.
        tvContent.setVisible(item.content.isNotEmpty())
        tvContent.updateForRecyclerView(
            item.content.addMentionsWithHighlight(
                item.mentions,
                context = itemView.context,
                feedListener = feedListener
            ),
            tvContent.measuredWidth, 0
        )
        // Avatar image loads with a gray placeholder via the shared image extension.
        ivUserAvatar.centerInside().loadImagePlaceHolderGray(item.authorAvatar)

        ivUserStory?.setVisible(item.isUserHadStory)
        // A user with a story gets a ring background; otherwise the background is removed, so a
        // reused row doesn't keep the previous user's ring.
        if (item.isUserHadStory)
            ivUserAvatar.setBackgroundResource(R.drawable.selection_story_avatar)
        else
            ivUserAvatar.removeBackgroundResource()
        tvUserName.text = item.userName
        tvLike?.text = item.likeCountTextFormats
        tvCreateAt.text = item.createTime.toPostTime(itemView.context, true)

        ivFollowUser.setInVisible(!item.followStatus && item.authorId != authorId && !item.isRequestingFollow )

        cgCategories.setVisible(item.bubble.isNotEmpty())
        // Holders are reused, so old chips must be removed, or they would pile up across binds.
        // Example: a bubble named "music" becomes a 10sp white label "#music".
        cgCategories.removeAllViews()
        item.bubble.forEach { bubble ->
            val textView = TextView(itemView.context)
            val text = String.format("#%s", bubble.name)
            textView.text = text
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.lexend_regular)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.staticColorWhite))
            cgCategories.addView(textView)
        }

        // A verified author gets a badge in the end slot. A null author clears all four slots, so
        // a reused row drops any stale badge.
        item.author?.let {
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(
                null, null, if (UserModel(it).isVerifiedAccount) {
                    AppCompatResources.getDrawable(itemView.context, R.drawable.ic_verify_account)
                } else null, null
            )
        } ?: tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
