package com.dalvivo.modules.shared.storyview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One file of a story group: an image, a video or a b-book. */
@Parcelize
data class ItemStoryView(
    val id: String,
    val url: String,
    val createdAt: String,
    val isVideo: Boolean,
    val isBBook: Boolean
) : Parcelable
