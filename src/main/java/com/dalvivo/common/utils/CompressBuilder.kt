package com.dalvivo.common.utils

import android.graphics.Bitmap

/**
 * Being a data class, copy() can derive variants that change one limit but keep cacheDirPath.
 */
data class CompressBuilder(
    /**
     * directory for storing compressed images
     */
    var cacheDirPath: String,

    /**
     * max file size after compress
     */
    var maxSize: Int = 0,
    /**
     * max file width after compress
     */
    var maxWidth: Int = 0,
    /**
     * max file height after compress
     */
    var maxHeight: Int = 0,

    /**
     * format used when compressing
     */
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

)
