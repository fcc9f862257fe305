/*
 * Shows stories behind a leading new-story cell for the author. Position 0 uses the owner view
 * type with NewStoryVH; later positions use UserStoryVH and read items shifted by one.
 */
package com.dalvivo.modules.feed.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.stories.StoryModel

class ChildStoryListAdapter(
    private val onViewStory: ((StoryModel) -> Any)? = null,
    private val onNewStory: (() -> Any)? = null
) : BaseAdapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<StoryModel>()

    private var author: UserModel? = null

    fun updateAdapter(stories: List<StoryModel>, author: UserModel? = null) {
        items.clear()
        // Without an explicit author, the author of the first own story is used; it stays null if
        // none exists.
        this.author = author ?: stories.firstOrNull { it.isOwnStory }?.story?.author?.let {
            UserModel(it)
        }
        // Stories without media are dropped, so items can be shorter than the given list.
        items.addAll(stories.filter { it.media.isNotEmpty() })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ItemStoryType.TYPE_OWNER.value else ItemStoryType.TYPE_OTHER.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ItemStoryType.TYPE_OWNER.value) {
            return NewStoryVH(inflateView(parent, R.layout.item_new_story), onNewStory)
        }
        return UserStoryVH(inflateView(parent, R.layout.item_user_story), onViewStory)
    }

    // The first position is reserved for the new-story item
    override fun getItemCount(): Int = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserStoryVH -> holder.bind(items[position - 1])
            is NewStoryVH -> {
                // With no author known the new-story cell is left unbound.
                author?.let { holder.bind(it) }
            }
        }
    }
}
