/*
 * Shows image links or paths in a full-screen, zoomable viewer with the status bar visible that
 * closes on a swipe: each path is wrapped in ImageViewObject and each page loads its image through
 * loadImageCommon.
 */
package com.dalvivo.seller.module.shared.utils

import android.content.Context
import android.widget.ImageView
import com.stfalcon.imageviewer.StfalconImageViewer
import com.dalvivo.common.ext.loadImageCommon

object ImageViewUtils {

    class ImageViewObject(val path: String)

    /**
     * currentIndex picks the page shown first, e.g. three images with currentIndex 2 opens on the
     * last one.
     */
    fun openViewImages(context: Context, images: List<String>, currentIndex: Int = 0){
        var imageObjects = images.map { ImageViewObject(path = it) }
        StfalconImageViewer.Builder(context, imageObjects){ imageView, item ->
            imageView.loadImageCommon(item.path)
        }.withStartPosition(currentIndex)
            .withHiddenStatusBar(false)
            .allowSwipeToDismiss(true)
            .allowZooming(true)
            .show()

    }

    fun openViewImage(context: Context, image: String){
        // One image, so the viewer opens on its only page without a start position.
        val imageView = listOf<ImageViewObject>(ImageViewObject(image))
        StfalconImageViewer.Builder(context, imageView){ imageView, item ->
            imageView.loadImageCommon(item.path)
        }
            .withHiddenStatusBar(false)
            .allowSwipeToDismiss(true)
            .allowZooming(true)
            .show()
    }
}
