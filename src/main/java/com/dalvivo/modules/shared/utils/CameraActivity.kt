/*
 * Opens an image picker or a camera-only capture, chosen by the PHOTO_TYPE extra. It passes the
 * result to the callback stored in CameraUtils.cameraResult, then finishes. Before each delivery
 * the callback is read and then cleared, so it is called at most once. Picked images arrive
 * through onReturnListImage. Intent results arrive through onActivityResult, but only when their
 * request code matches the REQUEST_CODE extra.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import timber.log.Timber

class CameraActivity : AppCompatActivity() {

    /**
     * Taken from the REQUEST_CODE extra in onCreate, with 0 as the default. onActivityResult
     * delivers data only for a request code equal to this value.
     */
    var requestCode = 0

    companion object {
        const val REQUEST_CODE = "request_code"
        const val PHOTO_TYPE = "photo_type"
        const val LIMIT = "limit"

        /**
         * Does nothing when context is null. It never puts a LIMIT extra, so a multi-photo request
         * started here reads the -1 default and takes the branch with no limit.
         */
        fun startActivity(context: Context?, photoType: Int, requestCode: Int) {
            context?.let {
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra(REQUEST_CODE, requestCode)
                intent.putExtra(PHOTO_TYPE, photoType)
                context.startActivity(intent)
            }
        }

        /**
         * Does nothing when context is null. Passing -1 as limit gives the same result as the
         * overload without a limit.
         */
        fun startActivity(context: Context?, photoType: Int, limit: Int, requestCode: Int) {
            context?.let {
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra(REQUEST_CODE, requestCode)
                intent.putExtra(PHOTO_TYPE, photoType)
                intent.putExtra(LIMIT, limit)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window takes no touches, so input goes past this activity while the picker is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        requestCode = intent.getIntExtra(REQUEST_CODE, 0)
        // Base settings shared by the gallery branches: images are not saved and the camera tile
        // is hidden. The camera-only branch does not use this config.
        val config = ImagePickerConfig {
            isSaveImage = false
            isShowCamera = false
        }
        // Photo type: 1 = camera only, 2 = single image, 3 = multiple images
        when (intent.getIntExtra(PHOTO_TYPE, 0)) {
            CameraUtils.CHOOSE_PHOTO_TYPE -> {
                //SINGLE IMAGE
                val launcher = registerImagePicker {
                    onReturnListImage(it)
                }
                config.mode = ImagePickerMode.SINGLE
                config.returnMode = ReturnMode.ALL
                if (savedInstanceState == null) launcher.launch(config)
            }
            CameraUtils.CHOOSE_MULTI_PHOTO_TYPE -> {
                //GALERY
                val limit = intent.getIntExtra(LIMIT, -1)
                if (limit == -1) {
                    //MULTIPLE GALLERY IMAGE WITHOUT LIMIT
                    val launcher = registerImagePicker {
                        onReturnListImage(it)
                    }
                    config.mode = ImagePickerMode.MULTIPLE
                    if (savedInstanceState == null) launcher.launch(config)
                } else {
                    //MULTIPLE GALLERY IMAGE
                    val launcher = registerImagePicker {
                        onReturnListImage(it)
                    }
                    config.limit = limit
                    config.mode = ImagePickerMode.MULTIPLE
                    if (savedInstanceState == null) launcher.launch(config)
                }
            }
            CameraUtils.TAKE_PHOTO_TYPE -> {
                //CAMERA ONLY
                val launcher =
                    registerImagePicker { onReturnListImage(it) }
                // The photo is saved under the public Pictures directory, given as an absolute
                // path because isRelative is false.
                if (savedInstanceState == null) launcher.launch(
                    CameraOnlyConfig(
                        ImagePickerSavePath(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ).path,
                            isRelative = false
                        )
                    )
                )
            }
            else -> finish()
        }
    }

    private fun onReturnListImage(listImage: List<Image>) {
        // An empty pick returns early, so no callback runs and finish() is not called here.
        if (listImage.isNullOrEmpty()) return
        val callBack = CameraUtils.cameraResult.getResultCallBack()
        // A delivered pick's callback is cleared first, so it holds no screen and a pick it starts keeps its own.
        CameraUtils.cameraResult.setResultCallBack(null)
        callBack?.onCompleted(listImage = listImage)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data, isFinishing=$isFinishing")
        // Every condition must hold. Once onReturnListImage has called finish(), isFinishing is
        // true and this path is skipped. finish() below runs in every case.
        if (data != null && requestCode == this.requestCode && !isFinishing) {
            val callBack = CameraUtils.cameraResult.getResultCallBack()
            CameraUtils.cameraResult.setResultCallBack(null)
            callBack?.onCompleted(data = data)
        }
        finish()
    }
}
