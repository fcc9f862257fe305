/*
 * Runs the picker or recorder chosen by the PHOTO_TYPE extra, returns what the user picked, then
 * finishes. Photo types go through image-picker launchers, while video types go through Pix and
 * come back in onActivityResult. How results are delivered depends on the start: getIntent sets
 * START_WITH_LAUNCHER, so paths go back through setResult, and startActivity leaves it unset, so
 * the callback held in CameraUtils.cameraResult is taken, cleared and called. A caller started the
 * second way gets results only through a callback set before the start.
 */
package com.dalvivo.common.utils

import android.app.Activity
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
import com.fxn.pix.Options
import com.fxn.pix.Pix
import timber.log.Timber

class CameraActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = "request_code"
        const val PHOTO_TYPE = "photo_type"
        const val LIMIT_IMAGE = "limit_image"
        const val START_WITH_LAUNCHER: String = "start_with_launcher"

        const val EXTRA_MEDIA_RESULT: String = "extra_media_result"
        const val EXTRA_ARRAY_MEDIA_RESULT: String = "extra_array_media_result"

        /**
         * Starts without START_WITH_LAUNCHER, so results go only to the stored callback. A null
         * context starts nothing. A null limitImage is read back as -1, meaning no limit.
         */
        fun startActivity(
            context: Context?, photoType: Int, requestCode: Int,
            limitImage: Int? = null
        ) {
            context?.run {
                val intent = Intent(this, CameraActivity::class.java)
                    .putExtra(REQUEST_CODE, requestCode)
                    .putExtra(PHOTO_TYPE, photoType)
                    .putExtra(LIMIT_IMAGE, limitImage)
                startActivity(intent)
            }
        }

        /**
         * The returned Intent must be started for a result: single picks come back as
         * EXTRA_MEDIA_RESULT, a path string, and multi picks as EXTRA_ARRAY_MEDIA_RESULT, an array
         * of paths.
         */
        fun getIntent(
            context: Context?, photoType: Int, requestCode: Int,
            limitImage: Int? = null
        ): Intent {
            return Intent(context, CameraActivity::class.java)
                .putExtra(REQUEST_CODE, requestCode)
                .putExtra(PHOTO_TYPE, photoType)
                .putExtra(LIMIT_IMAGE, limitImage)
                .putExtra(START_WITH_LAUNCHER, true)
        }
    }

    /**
     * Read once from the launching intent; false selects callback delivery.
     */
    private val startWithLauncher: Boolean by lazy {
        intent.getBooleanExtra(START_WITH_LAUNCHER, false)
    }

    /**
     * Used only as the request code passed to Pix, and 0 when the extra is absent.
     */
    var requestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window is made not touchable; the activity only hosts the launches and relays
        // results.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        requestCode = intent.getIntExtra(REQUEST_CODE, 0)
        val config = ImagePickerConfig {
            isSaveImage = false
            isShowCamera = false
        }
        // With no PHOTO_TYPE extra, the camera-only branch runs.
        when (intent.getIntExtra(PHOTO_TYPE, CameraUtils.TAKE_PHOTO_TYPE)) {
            // camera only
            CameraUtils.TAKE_PHOTO_TYPE -> {
                // Registered on every create, including after recreation, so a result arriving
                // then still has a receiver; only the launch below is skipped when restoring.
                val launcher = registerImagePicker {
                    if (startWithLauncher) {
                        setResult(Activity.RESULT_OK, Intent()
                            .putExtra(EXTRA_MEDIA_RESULT, it.firstOrNull()?.path))
                        finish()
                    } else {
                        onReturnListImage(it)
                    }
                }

                // A non-null saved state means the picker was already launched before recreation,
                // so launching again would open a second one.
                if (savedInstanceState == null) launcher.launch(
                    CameraOnlyConfig(
                        savePath = ImagePickerSavePath(
                            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path,
                            false
                        )
                    )
                )
            }
            // single image from gallery
            CameraUtils.CHOOSE_SINGLE_PHOTO_TYPE -> {
                val launcher = registerImagePicker {
                    if (startWithLauncher) {
                        setResult(Activity.RESULT_OK, Intent()
                            .putExtra(EXTRA_MEDIA_RESULT, it.firstOrNull()?.path))
                        finish()
                    } else {
                        onReturnListImage(it)
                    }
                }

                config.mode = ImagePickerMode.SINGLE
                config.returnMode = ReturnMode.ALL

                if (savedInstanceState == null) launcher.launch(config)
            }
            // multiple images from gallery
            CameraUtils.CHOOSE_MULTI_PHOTO_TYPE -> {

                // -1 when no set limit
                val limitImage = intent.getIntExtra(LIMIT_IMAGE, -1)
                // -1 leaves config.limit at the picker's own default. Any other value caps the
                // pick, so limitImage 5 allows at most five images.
                if (limitImage == -1) {
                    val launcher = registerImagePicker {
                        if (startWithLauncher) {
                            setResult(Activity.RESULT_OK, Intent()
                                .putExtra(EXTRA_ARRAY_MEDIA_RESULT,
                                    it.map { image -> image.path }.toTypedArray()))
                            finish()
                        } else {
                            onReturnListImage(it)
                        }
                    }

                    config.mode = ImagePickerMode.MULTIPLE

                    if (savedInstanceState == null) launcher.launch(config)
                } else {
                    val launcher = registerImagePicker {
                        if (startWithLauncher) {
                            setResult(Activity.RESULT_OK, Intent()
                                .putExtra(EXTRA_ARRAY_MEDIA_RESULT,
                                    it.map { image -> image.path }.toTypedArray()))
                            finish()
                        } else {
                            onReturnListImage(it)
                        }
                    }

                    config.limit = limitImage
                    config.mode = ImagePickerMode.MULTIPLE

                    if (savedInstanceState == null) launcher.launch(config)
                }
            }

            // video, up to 20 seconds
            CameraUtils.RECORD_VIDEO -> {
                // Count 1 with a 20-second cap; Pix returns through onActivityResult, not a
                // launcher.
                if (savedInstanceState == null) Pix.start(this,
                    Options.init()
                        .setRequestCode(requestCode)
                        .setCount(1)
                        .setMode(Options.Mode.Video)
                        .setFrontfacing(false)
                        .setVideoDurationLimitinSeconds(20))
            }

            // expanded video, up to 60 seconds
            CameraUtils.CHOOSE_VIDEO -> {
                if (savedInstanceState == null) Pix.start(this,
                    Options.init()
                        .setRequestCode(requestCode)
                        .setCount(1)
                        .setMode(Options.Mode.Video)
                        .setVideoDurationLimitinSeconds(60)
                        .setExpanded(true)
                        .setFrontfacing(false))
            }

            else -> {
                // An unknown PHOTO_TYPE finishes at once with no result set.
                finish()
            }
        }
    }

    /**
     * An empty pick returns before touching the callback, so it stays registered and finish is not
     * called here.
     */
    private fun onReturnListImage(listImage: List<Image>) {
        if(listImage.isEmpty()){
            return
        }
        // Read before clearing, because assigning null also drops the strong reference
        // CameraResult keeps.
        val resultCallBack = CameraUtils.cameraResult.resultCallBack?.get()
        // A delivered pick's callback is cleared first, so it holds no screen and a pick it starts keeps its own.
        CameraUtils.cameraResult.resultCallBack = null
        resultCallBack?.onCompleted(listImage = listImage)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data, isFinishing=$isFinishing")
        // Anything but an OK result carrying data, or a result arriving while already finishing,
        // skips delivery and only finishes; in launcher mode the caller then sees the default
        // canceled result.
        if (resultCode == Activity.RESULT_OK && data != null && !isFinishing) {
            if (startWithLauncher) {
                // Only the first path Pix returned is passed on. A missing or blank one sets no
                // result.
                val result = data.getStringArrayListExtra(Pix.IMAGE_RESULTS)
                    ?.firstOrNull()
                    ?.takeIf { !it.isBlank() }

                if (result != null) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_MEDIA_RESULT, result))
                }

            } else {
                // Callback mode hands over the whole Pix Intent unparsed, as data rather than
                // listImage.
                val resultCallBack = CameraUtils.cameraResult.resultCallBack?.get()
                CameraUtils.cameraResult.resultCallBack = null
                resultCallBack?.onCompleted(data = data)
            }
        }
        // Finishes in every case, so each Pix launch ends this activity.
        finish()
    }
}
