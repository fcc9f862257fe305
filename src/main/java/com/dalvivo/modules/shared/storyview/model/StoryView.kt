package com.dalvivo.modules.shared.storyview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One author's group of stories as the story viewer pages through it. */
@Parcelize
data class StoryView(
    val id: String,
    val userId: String,
    val userName: String,
    val avatar: String,
    val stories: ArrayList<ItemStoryView>
) : Parcelable
