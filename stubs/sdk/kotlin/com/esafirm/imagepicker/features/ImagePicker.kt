// Stand-in for esafirm android-image-picker (not served): reads the picked images out of a result intent.
package com.esafirm.imagepicker.features

import android.content.Intent
import com.esafirm.imagepicker.model.Image

object ImagePicker {
    const val EXTRA_SELECTED_IMAGES = "selectedImages"

    @JvmStatic
    fun getImages(intent: Intent?): List<Image>? =
        intent?.getParcelableArrayListExtra<Image>(EXTRA_SELECTED_IMAGES)
}
