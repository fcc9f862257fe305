/*
 * Starts CameraActivity in one of five modes (take a photo, pick one or many photos, record or
 * pick a video) and hands back file paths. There are two styles. Callback methods store a listener
 * in the shared cameraResult and later turn its Intent or Image list into paths. Launcher methods
 * clear that listener and build an Intent for an ActivityResultLauncher the caller owns. Because
 * cameraResult holds one listener, each new call replaces whatever an earlier call left.
 */
package com.dalvivo.common.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.fxn.pix.Pix
import java.lang.ref.WeakReference

/**
 * CameraUtils opens [CameraActivity] to take or pick photos and videos
 */
object CameraUtils {

    /**
     * Shared by every method here: it holds the single pending listener, which the callback-based
     * methods set and the launcher-based methods clear.
     */
    val cameraResult = CameraResult()

    /**
     * Mode codes sent to CameraActivity; each start call passes the same code in both of its first
     * two int positions.
     */
    const val TAKE_PHOTO_TYPE = 1
    const val CHOOSE_SINGLE_PHOTO_TYPE = 2
    const val CHOOSE_MULTI_PHOTO_TYPE = 3
    const val RECORD_VIDEO = 4
    const val CHOOSE_VIDEO = 5

    // ========== Callback-based methods ==========

    fun chooseSinglePhoto(context: Context?, callback: (String) -> Unit) {
        cameraResult.resultCallBack = (WeakReference(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // Prefers the first path from listImage, and takeIf keeps first() from throwing on
                // an empty list. An empty or null listImage falls through to the Intent's images,
                // and if both yield nothing the callback gets an empty string.
                callback(
                    listImage?.map { it.path }?.takeIf { it.isNotEmpty() }?.first()
                        ?: ImagePicker.getImages(data)?.map { it.path }?.firstOrNull()
                        ?: ""
                )
            }
        }))
        CameraActivity.startActivity(context, CHOOSE_SINGLE_PHOTO_TYPE, CHOOSE_SINGLE_PHOTO_TYPE)
    }

    fun chooseMultiPhoto(context: Context?, limit: Int? = null, callback: (List<String>) -> Unit) {
        cameraResult.resultCallBack = (WeakReference(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // Unlike the single-photo path, a non-null but empty listImage is returned as-is
                // without checking the Intent; only a null listImage falls back to
                // ImagePicker.getImages, then to an empty list.
                callback(
                    listImage?.map { it.path }
                        ?: ImagePicker.getImages(data)?.map { it.path }
                        ?: emptyList()
                )
            }
        }))
        // limit defaults to null and is passed through unchanged.
        CameraActivity.startActivity(context, CHOOSE_MULTI_PHOTO_TYPE, CHOOSE_MULTI_PHOTO_TYPE, limit)
    }

    fun takePhoto(context: Context?, callback: (String) -> Unit) {
        cameraResult.resultCallBack = (WeakReference(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // Same resolution as chooseSinglePhoto: listImage first, then the Intent, then an
                // empty string.
                callback(
                    listImage?.map { it.path }?.takeIf { it.isNotEmpty() }?.first()
                        ?: ImagePicker.getImages(data)?.map { it.path }?.firstOrNull()
                        ?: ""
                )
            }
        }))
        CameraActivity.startActivity(context, TAKE_PHOTO_TYPE, TAKE_PHOTO_TYPE)
    }

    fun recordVideo(context: Context?, callback: (String) -> Unit) {
        cameraResult.resultCallBack = (WeakReference(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // Reads the Pix.IMAGE_RESULTS string list from the Intent and ignores listImage;
                // if data is null or the list is empty, the callback is never called.
                data?.getStringArrayListExtra(Pix.IMAGE_RESULTS)
                    ?.firstOrNull()
                    ?.let { callback(it) }
            }
        }))
        CameraActivity.startActivity(context, RECORD_VIDEO, RECORD_VIDEO)
    }

    fun chooseVideo(context: Context?, callback: (String) -> Unit) {
        cameraResult.resultCallBack = (WeakReference(object : CameraResult.ResultCallBack {
            override fun onCompleted(data: Intent?, listImage: List<Image>?) {
                // Same extraction as recordVideo; only the first path is passed on.
                data?.getStringArrayListExtra(Pix.IMAGE_RESULTS)
                    ?.firstOrNull()
                    ?.let { callback(it) }
            }
        }))
        CameraActivity.startActivity(context, CHOOSE_VIDEO, CHOOSE_VIDEO)
    }

    // ========== Launcher-based methods ==========

    /**
     * Chọn 1 ảnh từ thư viện, kết quả sẽ được trả về qua ActivityResultLauncher
     */
    fun chooseSinglePhotoWithLauncher(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Clears any listener left by an earlier callback-based call, because here the result is
        // read from the caller's launcher.
        cameraResult.resultCallBack = null
        val intent = CameraActivity.getIntent(context, CHOOSE_SINGLE_PHOTO_TYPE, CHOOSE_SINGLE_PHOTO_TYPE)
        launcher.launch(intent)
    }

    /**
     * Chọn nhiều ảnh từ thư viện, kết quả sẽ được trả về qua ActivityResultLauncher
     */
    fun chooseMultiPhotoWithLauncher(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>,
        limit: Int? = null
    ) {
        cameraResult.resultCallBack = null
        // Builds the same Intent as chooseMultiPhoto, limit included, but starts it through the
        // caller's launcher.
        val intent = CameraActivity.getIntent(context, CHOOSE_MULTI_PHOTO_TYPE, CHOOSE_MULTI_PHOTO_TYPE, limit)
        launcher.launch(intent)
    }

    /**
     * Chụp ảnh, kết quả sẽ được trả về qua ActivityResultLauncher
     */
    fun takePhotoWithLauncher(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        cameraResult.resultCallBack = null
        val intent = CameraActivity.getIntent(context, TAKE_PHOTO_TYPE, TAKE_PHOTO_TYPE)
        launcher.launch(intent)
    }

    /**
     * Chọn video, kết quả sẽ được trả về qua ActivityResultLauncher
     */
    fun chooseVideoWithLauncher(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        cameraResult.resultCallBack = null
        val intent = CameraActivity.getIntent(context, CHOOSE_VIDEO, CHOOSE_VIDEO)
        launcher.launch(intent)
    }

    /**
     * Quay video, kết quả sẽ được trả về qua ActivityResultLauncher
     */
    fun recordVideoWithLauncher(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        cameraResult.resultCallBack = null
        val intent = CameraActivity.getIntent(context, RECORD_VIDEO, RECORD_VIDEO)
        launcher.launch(intent)
    }
}
