/*
 * Maps a media string to a video Uri or an image Bitmap; either result may be null.
 */
package com.dalvivo.modules.bbook.widgets.utils

import android.graphics.Bitmap
import android.net.Uri

interface ResourceProvider {
    fun provideVideo(media: String): Uri?
    fun provideImage(media: String): Bitmap?
}
