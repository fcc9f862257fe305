package com.dalvivo.pojo.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pixel size of a media file; either side stays null when the server does not send it.
 */
@Parcelize
data class Dimensions(
    var width: Int? = null,
    var height: Int? = null
) : Parcelable
