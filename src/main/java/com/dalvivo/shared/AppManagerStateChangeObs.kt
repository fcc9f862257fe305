/*
 * Gives app screens a shared way to announce state changes, with one RxJava PublishSubject per
 * kind of change and small sealed classes describing each event. Alongside the streams it keeps
 * in-memory records of bookmark, follow and feedback-like changes, each keyed by id, so a screen
 * can catch up on changes made elsewhere. Adding a record replaces an existing entry with the same
 * id or appends a new one, and the matching clear method empties a record.
 */
package com.dalvivo.shared

import com.dalvivo.common.utils.SingleLiveEvent
import io.reactivex.rxjava3.subjects.PublishSubject

class AppManagerStateChangeObs {

    /**
     * A PublishSubject hands each value only to observers subscribed when it is emitted, so a
     * screen that subscribes later misses earlier events.
     */
    val chatManagerStageObs = PublishSubject.create<ChatManagerState>()

    val productManagerStageObs = PublishSubject.create<ProductManagerStage>()

    val userManagerStageObs = PublishSubject.create<UserManagerState>()

    val guidelineMainScreenObs = PublishSubject.create<GuidelineMainScreen>()

    val feedbackManagerStateObs = PublishSubject.create<FeedbackManagerState>()

    val orderManagerStateObs = PublishSubject.create<OrderManagerState>()

    val cartManagerStateObs = PublishSubject.create<CartManagerState>()

    val groupBuyProductManagerStateObs = PublishSubject.create<GroupBuyProductManagerState>()

    val requestFetchHomeSuggestCollectionStateObs = PublishSubject.create<SuggestCollectionProductState>()

    val requestReloadDataObs = PublishSubject.create<ReloadDataState>()

    val requestChangeTabObs = PublishSubject.create<MainTabState>()

    val requestReloadSizeChartPreview = PublishSubject.create<Boolean>()

    val applyVoucherEventObs = SingleLiveEvent<String>()

    sealed class ChatManagerState {
        object OnUpdateChat : ChatManagerState()
    }

    sealed class ProductManagerStage {
        /**
         * Carries the product id and its new bookmark flag so observers can update just that item.
         */
        class OnUpdateBookmark(val productId: String, val isBookmark: Boolean) : ProductManagerStage()
    }

    sealed class UserManagerState {
        class OnUpdateFollowUser(val userId: String, val isFollow: Boolean) : UserManagerState()
    }

    sealed class GuidelineMainScreen {
        class HomeCommerceLoaded(val isLoaded: Boolean) : GuidelineMainScreen()
        class GuidelineMainScreenShowed(val isShowed: Boolean) : GuidelineMainScreen()
    }

    sealed class FeedbackManagerState {
        object OnLikeFeedbackStateChange : FeedbackManagerState()
        /**
         * Not a subclass of FeedbackManagerState, so it cannot be emitted on
         * feedbackManagerStateObs; it is the entry type of the feedback record below.
         */
        class FeedbackUpdateModel(var feedbackId: String?=null, var isLiked: Boolean?=null, var countLiked: Int?=null)
    }

    sealed class OrderManagerState {
        object OnUpdateOrder : OrderManagerState()
        class OnUpdateBadgeUnreadBuyer(val numberBadgeUnread: Int) : OrderManagerState()
        class OnUpdateBadgeUnreadSeller(val numberBadgeUnread: Int) : OrderManagerState()
    }

    sealed class CartManagerState {
        object OnUpdateCart : CartManagerState()
    }

    sealed class GroupBuyProductManagerState {
        /**
         * The id list may be null, and observers must handle that case.
         */
        class OnUpdateProductGroupBuy(val productIds: List<String>?) : GroupBuyProductManagerState()
    }

    sealed class SuggestCollectionProductState {
        object OnRequestUpdateProduct : SuggestCollectionProductState()
    }

    sealed class ReloadDataState {
        object OnRequestReloadData : ReloadDataState()
    }

    /**
     * The tab values that can be sent on requestChangeTabObs.
     */
    sealed class MainTabState {
        object TabCommunity : MainTabState()
        object TabProfile : MainTabState()
        object TabCommerce : MainTabState()
        object TabExplore : MainTabState()
    }


    /**
     * Holds at most one entry per productId, kept in the order products were first added.
     */
    private val bookmarkedProducts: MutableList<ProductBookmarked> = mutableListOf()
    fun getBookmarkedProducts(): List<ProductBookmarked> {
        // Returns a snapshot copy, so later adds or clears do not change a list the caller already
        // holds.
        return bookmarkedProducts.toList()
    }
    fun addBookmarkedProducts(productBookmarked: ProductBookmarked) {
        // An entry with the same id is overwritten in place, so [p1=true] then adding p1=false
        // gives [p1=false], not two entries.
        val bookmark = bookmarkedProducts.find { it.productId == productBookmarked.productId }
        if (bookmark != null) {
            bookmarkedProducts[bookmarkedProducts.indexOf(bookmark)] = productBookmarked
        } else {
            bookmarkedProducts.add(productBookmarked)
        }
    }

    fun removeAllBookmarkedProducts() {
        bookmarkedProducts.clear()
    }

    /**
     * Holds at most one entry per userId, with the same replace-or-append rule as the bookmark
     * record.
     */
    private val followedUser: MutableList<FollowedUser> = mutableListOf()
    fun getFollowedUsers(): List<FollowedUser> {
        return followedUser.toList()
    }
    fun addFollowedUsers(followedUser: FollowedUser) {
        val followed = this.followedUser.find { it.userId == followedUser.userId }
        if (followed != null) {
            this.followedUser[this.followedUser.indexOf(followed)] = followedUser
        } else {
            this.followedUser.add(followedUser)
        }
    }

    fun removeAllFollowedUsers() {
        followedUser.clear()
    }

    data class ProductBookmarked(val productId: String, val isBookmarked: Boolean)

    data class FollowedUser(val userId: String, val isFollowed: Boolean)

    //feedback state
    private val feedbacksUpdated: MutableList<FeedbackManagerState.FeedbackUpdateModel> = mutableListOf()

    /**
     * Updates existing entries in place rather than replacing them. Any object a caller already
     * holds sees the new values.
     */
    fun addItemFeedbackUpdate(feedbackUpdateModel: FeedbackManagerState.FeedbackUpdateModel) {
        var feedbackCheck: FeedbackManagerState.FeedbackUpdateModel? = null
        feedbacksUpdated.forEach {
            // Every entry with an equal id is updated, and a null id matches entries whose id is
            // also null.
            if (it.feedbackId == feedbackUpdateModel.feedbackId) {
                it.isLiked = feedbackUpdateModel.isLiked
                // Values are copied as given, so an update with countLiked null overwrites a
                // stored count such as 5 with null.
                it.countLiked = feedbackUpdateModel.countLiked
                feedbackCheck = it
            }
        }
        if (feedbackCheck == null) {
            feedbacksUpdated.add(feedbackUpdateModel)
        }
    }

    fun getFeedbacksUpdate(): List<FeedbackManagerState.FeedbackUpdateModel>{
        // Returns the same list that add and clear modify, not a copy.
        return feedbacksUpdated
    }

    fun clearFeedbacksUpdate() {
        feedbacksUpdated.clear()
    }
}
