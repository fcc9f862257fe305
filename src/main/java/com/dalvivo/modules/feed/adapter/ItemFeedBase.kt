/*
 * Models each row kind of the feed list as a closed hierarchy. Every subclass passes a fixed
 * ItemFeedType to the base, so the type alone identifies the row kind. ItemFeed rows wrap a
 * mutable FeedModel. The end, load-more and empty markers are data-free singletons, and the
 * follows, story and user-search rows carry lists with mutable state.
 */
package com.dalvivo.modules.feed.adapter

import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.stories.StoryModel

sealed class ItemFeedBase(val type: ItemFeedType){
    /**
     * feedModel is a var, so a row's data can be replaced in place without creating a new item.
     */
    abstract class ItemFeed(
        type: ItemFeedType,
        var feedModel: FeedModel
    ) : ItemFeedBase(type)

    class ItemFeedImage(feedModel: FeedModel) : ItemFeed(ItemFeedType.TYPE_IMAGE,feedModel)

    class ItemFeedVideo(feedModel: FeedModel) : ItemFeed(ItemFeedType.TYPE_VIDEO,feedModel)

    class ItemFeedBBook(feedModel: FeedModel) : ItemFeed(ItemFeedType.TYPE_BBOOK,feedModel)

    /**
     * Because these markers are objects, every use is the same instance, so equality checks treat
     * all of them as equal.
     */
    object ItemEndList : ItemFeedBase(ItemFeedType.TYPE_END_LIST)

    object ItemLoadMore : ItemFeedBase(ItemFeedType.TYPE_LOAD_MORE)

    object ItemEmpty : ItemFeedBase(ItemFeedType.TYPE_EMPTY)

    class ItemTopFollows(
        var isLoading: Boolean,
        var users: List<UserModel>,
        var canLoadMore: Boolean = false
    ) : ItemFeedBase(ItemFeedType.TYPE_TOP_FOLLOW)

    class ItemStory(
        var isLoading: Boolean,
        var stories: List<StoryModel>,
        var canLoadMore: Boolean = false,
        var author: UserModel? = null
    ) : ItemFeedBase(ItemFeedType.TYPE_STORY)

    class ItemUserSearch(
        var users : List<UserModel>
    ) : ItemFeedBase(ItemFeedType.TYPE_USER_SEARCH)
}
