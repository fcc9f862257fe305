/*
 * Opens a full-screen gallery for a list of image paths or URLs that can be swiped, zoomed and
 * dismissed. Each string is wrapped in an Image model, and the viewer loads each page through the
 * gray-placeholder image loader, starting at currentIndex.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import com.esafirm.imagepicker.model.Image
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray

object ImageViewUtils {

    fun openImageViews(
        context: Context,
        images: List<String>,
        currentIndex: Int = 0
    ) {
        // Each string fills both text fields of Image, and the loader below reads only its path.
        val source = images.map {
            Image(
                System.currentTimeMillis(),
                it,
                it
            )
        }
        StfalconImageViewer.Builder(
            context,
            source,
            ImageLoader { v, image ->
                v.loadImagePlaceHolderGray(image.path)
            }
        ).withBackgroundColorResource(R.color.staticColorBlack)
            .withStartPosition(currentIndex)
            .withHiddenStatusBar(false)
            .allowZooming(true)
            .allowSwipeToDismiss(true).show()
    }
}
