/*
 * Opens CameraActivity for a single gallery pick, a multi pick (optionally limited) or a camera
 * shot, and returns the chosen file paths to a caller-supplied lambda. Each entry point first
 * registers a result callback on the shared cameraResult and only then starts CameraActivity with
 * a type constant and a request code. So the callback must be set before the activity launches.
 * When the callback fires, paths come from the listImage argument if it is usable, otherwise from
 * ImagePicker.getImages(data).
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import android.content.Intent
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image

object CameraUtils {
    const val TAKE_PHOTO_TYPE = 1
    const val CHOOSE_PHOTO_TYPE = 2
    const val CHOOSE_MULTI_PHOTO_TYPE = 3
    /**
     * A single shared instance, so every entry point sets its callback on this same object.
     */
    val cameraResult = CameraResult()

    fun chooseSinglePhoto(context: Context?, callback: (String) -> Unit) {
        cameraResult.setResultCallBack(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // A null or empty listImage falls back to the Intent; if neither yields a path,
                // the caller gets "".
                val url = if (listImage.isNullOrEmpty()) {
                    val images = ImagePicker.getImages(data)
                    images?.firstOrNull()?.path
                } else {
                    listImage.firstOrNull()?.path
                }
                callback(url ?: "")
            }

        })
        CameraActivity.startActivity(context, CHOOSE_PHOTO_TYPE, 111)
    }

    fun chooseMultiPhoto(context: Context?, callback: (List<String>) -> Unit) {
        cameraResult.setResultCallBack(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // Only a null listImage falls back to the Intent; an empty non-null list maps
                // straight to an empty result.
                val listuri = listImage?.map { it.path } ?: run {
                    val images = ImagePicker.getImages(data)
                    images?.map { it.path }
                }
                callback(listuri ?: listOf())
            }
        })
        CameraActivity.startActivity(context, CHOOSE_MULTI_PHOTO_TYPE, 111)
    }

    fun chooseMultiPhotoWithLimit(context: Context?, limit: Int, callback: (List<String>) -> Unit) {
        cameraResult.setResultCallBack(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                val listuri = listImage?.map { it.path } ?: run {
                    val images = ImagePicker.getImages(data)
                    images?.map { it.path }
                }
                callback(listuri ?: listOf())
            }
        })
        // Same as chooseMultiPhoto, except that limit is passed on to CameraActivity as an extra
        // argument.
        CameraActivity.startActivity(context, CHOOSE_MULTI_PHOTO_TYPE, limit, 111)
    }

    fun takePhoto(context: Context?, callback: (String) -> Unit) {
        cameraResult.setResultCallBack(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                val url = if (listImage.isNullOrEmpty()) {
                    val uri = ImagePicker.getImages(data)
                    uri?.firstOrNull()?.path
                } else {
                    listImage.firstOrNull()?.path
                }
                callback(url ?: "")
            }
        })
        CameraActivity.startActivity(context, TAKE_PHOTO_TYPE, 112)
    }
}
