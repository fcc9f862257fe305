/*
 * Carries a blook's id and title as a Parcelable.
 */
package com.dalvivo.trackings.impl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlookTrackingInfo constructor(val id: String, val title: String) : Parcelable
