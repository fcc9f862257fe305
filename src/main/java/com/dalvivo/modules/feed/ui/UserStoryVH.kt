/*
 * Shows a story's author avatar and name, and passes taps on the avatar to the optional viewStory
 * callback.
 */
package com.dalvivo.modules.feed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bidu.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.stories.StoryModel

class UserStoryVH(view: View, private val viewStory: ((StoryModel) -> Any)? = null) : RecyclerView.ViewHolder(view) {

    private var userStoryModel: StoryModel? = null
    private val ivUserAvatar: ImageView = itemView.findViewById(R.id.ivUserAvatar)
    private val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)

    /**
     * The listener is set once and reads whatever model bind stored last, so a tap before the
     * first bind does nothing and a recycled holder reports its current story.
     */
    init {
        ivUserAvatar.setOnDelayClickListener {
            userStoryModel?.let { viewStory?.invoke(it) }
        }
    }

    fun bind(userStoryModel: StoryModel) {
        this.userStoryModel = userStoryModel
        ivUserAvatar.loadImagePlaceHolderGray(userStoryModel.authorAvatar)
        tvUserName.text = userStoryModel.authorName
    }

}
