package com.dalvivo.trackings.impl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The feed whose share is awaiting the chosen app: its id and its type as tracking names it.
 */
@Parcelize
data class CommunityTrackingInfo constructor(val id: String, val type: String) : Parcelable
