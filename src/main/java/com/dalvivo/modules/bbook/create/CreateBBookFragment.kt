/*
 * Lets the user edit a BBook passed in the arguments, uploading new media for its elements and
 * then saving the whole book. Tapping an element in bbookView stores the target view and element
 * in the active* fields and starts a picker or editor. The result comes back through
 * onActivityResult and is handed to the view model for upload. The upload observers then write the
 * returned URL into the stored element and view. The fragment also keeps the host window
 * fullscreen, using a Handler that reposts this Runnable and a system UI visibility listener.
 */
package com.dalvivo.modules.bbook.create

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.fxn.pix.Options
import com.fxn.pix.Pix
import com.google.gson.Gson
import com.gowtham.library.ui.ActVideoTrimmer
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimVideoOptions
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.create.CreateBBookViewModel.UploadBBookState
import com.dalvivo.modules.bbook.create.CreateBBookViewModel.UploadPictureState
import com.dalvivo.modules.bbook.create.CreateBBookViewModel.UploadVideoState
import com.dalvivo.modules.bbook.play.BBookPlayFragment
import com.dalvivo.modules.bbook.widgets.Dummy
import com.dalvivo.modules.bbook.widgets.EditBBookView
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.bbook.widgets.models.elements.Element
import com.dalvivo.modules.shared.utils.CameraUtils
import com.dalvivo.modules.shared.utils.bottomHtmlInput
import com.dalvivo.modules.shared.utils.createInternalFolderIfNeeded
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.utils.toFile

import dagger.hilt.android.AndroidEntryPoint

import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_bbook_create.*

import timber.log.Timber

/**
 * Implements Runnable so that _handler can post this fragment itself to re-apply fullscreen after
 * a delay.
 */
@AndroidEntryPoint
open class CreateBBookFragment : BaseCommunityFragment(), Runnable {
    private val viewModel: CreateBBookViewModel by viewModels()
    /**
     * The active* fields are set by the bbookView callbacks before a picker opens and are read by
     * the upload observers afterwards. A later tap overwrites them, so a result that arrives late
     * lands on the most recently tapped element.
     */
    private var activeTextView: TextView? = null
    private var activeImageView: ImageView? = null
    private var activeVideoView: VideoView? = null
    private var activeElement: Element? = null

    @Inject
    lateinit var gson: Gson

    override fun layoutId(): Int = R.layout.fragment_bbook_create

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // The observers are bound to viewLifecycleOwner, so they stop receiving states once the
        // view is destroyed, even if the fragment lives on.
        viewModel.uploadPictureState.observe(viewLifecycleOwner, uploadImageObs)
        viewModel.updateBBookState.observe(viewLifecycleOwner, uploadBBookObs)
        viewModel.uploadVideoState.observe(viewLifecycleOwner, uploadVideoObs)

        // The safe cast falls back to Dummy.dummy when the argument is missing or is not a BBook,
        // so the editor always has a book to show.
        val bbook = arguments?.getSerializable(KEY_BBOOK) as? BBook ?: Dummy.dummy
        // Only the exact string "landscape" forces landscape; any other value leaves the
        // activity's orientation unchanged.
        if (bbook.orientation == "landscape") {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        tvTitle.text = getString(R.string.title_edit_bbook)
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        bbookView.keepScreenOn = true
        bbookView.bBook = bbook
        // Image flow: ask permission, pick one photo, then open it in the editor through
        // filterPhoto. The edited file returns under CODE_FILTER_IMAGE and is uploaded, and
        // uploadImageObs writes the URL back.
        bbookView.onChangeImage = { imageView, element ->
            activeImageView = imageView
            activeElement = element
            requestPermissionForTakeImage {
                CameraUtils.chooseSinglePhoto(requireContext()) {
                    filterPhoto(it)
                }
            }
        }

        // Video flow: Pix picks one back-camera video of at most 20 seconds under
        // CODE_CHOOSE_VIDEO. onActivityResult then sends it through the trimmer before uploading.
        bbookView.onChangeVideo = { videoView, element ->
            activeVideoView = videoView
            activeElement = element
            requestPermissionForVideo {
                Pix.start(
                    this,
                    Options.init()
                        .setRequestCode(CODE_CHOOSE_VIDEO)
                        .setCount(1)
                        .setMode(Options.Mode.Video)
                        .setFrontfacing(false)
                        .setVideoDurationLimitinSeconds(20)
                )
            }
        }

        // Opens BBookPlayFragment inside IntentActivity with the book as currently edited,
        // serialized under KEY_BBOOK; a tap does nothing while bbookView holds no book.
        tvPlay.setOnClickListener {
            val bBook = bbookView.bBook
            if (bBook != null) {
                val intent = IntentActivity.getIntent(
                    requireContext(),
                    BBookPlayFragment::class.java,
                    Bundle().apply {
                        putSerializable(KEY_BBOOK, bBook)
                    }
                )
                startActivity(intent)
            }
        }
        // Text edits need no upload: the input is seeded with the current value and maxLength (0
        // when there is no decoration). Its lambda writes the new value into the element and the
        // view, and returns it. The value reaches the server only when the book is saved.
        bbookView.onChangeText = { textView, element ->
            activeTextView = textView
            bottomHtmlInput(
                element.item?.value.orEmpty(),
                element.item?.decoration?.maxLength ?: 0
            ) {
                element.item?.value = it
                textView.text = element.item?.value
                it
            }
        }

        // Every scene change is accepted unconditionally.
        bbookView.onChangeScene = { scene, newScene ->
            true
        }

        // Uploads the whole book; uploadBBookObs handles the result and closes the activity on
        // success.
        tvSave.setOnClickListener {
            val bbook = bbookView.bBook
            if (bbook != null) {
                viewModel.uploadBBook(bbook)
            }
        }

        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        tvSave.applyGradientColorPink()
        tvPlay.applyGradientColorPink()
    }

    /**
     * Loading shows the spinner, and every success or failure hides it. A scene success sets that
     * scene's thumbnail, while an element success updates whatever element was tapped last.
     */
    private val uploadImageObs: Observer<UploadPictureState> = Observer {
        when (it) {
            is UploadPictureState.UploadScenePictureSuccess -> {
                hideLoading()
                it.scene.thumbnail = it.url
            }
            is UploadPictureState.UploadElementPictureSuccess -> {
                Timber.d(">> UploadPictureSuccess ${it.url}")
                val item = activeElement?.item
                item?.media = it.url
                activeImageView?.loadImagePlaceHolderGray(it.url)
                hideLoading()
            }
            is UploadPictureState.UploadPictureFailed -> {
                showToast(it.message)
                hideLoading()
            }
            UploadPictureState.Loading -> {
                showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * On success, the URL is stored in the active element and previewed in the active video view.
     */
    private val uploadVideoObs: Observer<UploadVideoState> = Observer {
        when (it) {
            is UploadVideoState.UploadVideoSuccess -> {
                Timber.d(">> UploadVideoSuccess ${it.url}")
                val item = activeElement?.item
                item?.media = it.url
                activeVideoView?.apply {
                    this.setVideoURI(it.url.toUri())
                    // The preview is muted and starts playing as soon as the player is prepared.
                    setOnPreparedListener { mp ->
                        mp.setVolume(0f, 0f)
                        mp.start()
                    }
                }

                hideLoading()
            }
            is UploadVideoState.UploadVideoFailed -> {
                showToast(it.message)
                hideLoading()
            }
            UploadVideoState.Loading -> {
                showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * If toFile returns null, this returns without uploading. The upload result arrives in
     * uploadImageObs as UploadScenePictureSuccess carrying this scene.
     */
    private fun saveScene(scene: Scene, bitmap: Bitmap) {
        val file = bitmap.toFile(requireContext(), "scene.png", 20) ?: return
        viewModel.uploadSceneImage(file, scene)
    }

    /**
     * After a successful save, the activity reports RESULT_OK to its caller and finishes; a
     * failure only shows the message.
     */
    private val uploadBBookObs: Observer<UploadBBookState> = Observer {
        when (it) {
            UploadBBookState.UploadPictureSuccess -> {
                hideLoading()
                showToast(R.string.success)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            is UploadBBookState.UploadPictureFailed -> {
                showToast(it.message)
                hideLoading()
            }
            UploadBBookState.Loading -> {
                showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * The output name is seconds since epoch, so an edit at 1700000000123 ms is written to
     * "1700000000.jpg". Two edits within the same second share a file name. Any exception while
     * building or launching the editor is only logged, so nothing visible happens.
     */
    private fun filterPhoto(path: String) {
        try {
            val destinationPath: String =
                requireContext().createInternalFolderIfNeeded("image") + (System.currentTimeMillis() / 1000).toString() + ".jpg"
            val intent = ImageEditorIntentBuilder(requireContext(), path, destinationPath)
                .withAddText()
                .withFilterFeature()
                .withRotateFeature()
                .withCropFeature()
                .withBrightnessFeature()
                .withSaturationFeature()
                .withBeautyFeature()
                .withStickerFeature()
                .forcePortrait(true)
                .build()
            startActivityForResult(intent, CODE_FILTER_IMAGE)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Results are chained in three steps: the edited image is uploaded, a picked video is sent to
     * the trimmer, and the trimmed video is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        if (requestCode == CODE_FILTER_IMAGE && resultCode == Activity.RESULT_OK) {
            // The editor reports whether the image was changed; if it was not, the original source
            // path is uploaded instead. A missing path becomes File(""), which does not exist, so
            // nothing is uploaded.
            val isImageEdited = data?.getBooleanExtra("is_image_edited", false) == true
            val path = if (isImageEdited) {
                data?.getStringExtra("output_path")
            } else {
                data?.getStringExtra("source_path")
            }
            val file = File(path.orEmpty())
            if (file.exists()) {
                viewModel.uploadBBookImage(file)
            }
        }
        // Video
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_CHOOSE_VIDEO) {
            val path = data?.getStringArrayListExtra(Pix.IMAGE_RESULTS)!!
            // Uses the length Pix reports, defaulting to 15 when the extra is absent.
            val maxDuration: Long =
                data.getIntExtra(Pix.OPTION_MAX_LENGTH, 15).toLong()
            val videoFile: File? = path.firstOrNull()?.let {
                File(it)
            }
            videoFile?.let {
                val videoUri: Uri = it.toUri()
                // trimType is assigned twice and the second value wins. The trimmer allows clips
                // from 5 up to maxDuration, e.g. 5..20 when 20 comes back.
                val trimVideoOptions = TrimVideoOptions().apply {
                    trimType = TrimType.DEFAULT
                    val compressOption = CompressOption()
                    trimType = TrimType.MIN_MAX_DURATION
                    this.minToMax = longArrayOf(5L, maxDuration)
                    this.compressOption = compressOption
                }

                val intent = Intent(context, ActVideoTrimmer::class.java).apply {
                    this.putExtra("trim_video_uri", videoUri.toString())
                    this.putExtra("trim_video_option", trimVideoOptions)
                }
                startActivityForResult(intent, TrimVideo.VIDEO_TRIMMER_REQ_CODE)
            }
        }

        // Checked after the other branches; only an existing trimmed file is uploaded.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null && resultCode == Activity.RESULT_OK) {
            val file = File(TrimVideo.getTrimmedVideoPath(data))
            Timber.d("Trimmed path:: $file")
            if (file.exists()) {
                viewModel.uploadBBookVideo(file)
            }
        }
    }

    /**
     * Fullscreen and the visibility listener are set up before the view exists, so the layout is
     * shown without system bars from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        registerSystemUiVisibility()
    }

    /**
     * Releases the view references, removes the listener and restores the system bars for the host
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        activeTextView = null
        activeImageView = null
        activeVideoView = null
        unregisterSystemUiVisibility()
        exitFullscreen(requireActivity())
    }

    // Re-applies fullscreen shortly after focus returns or a volume key is pressed
    private val _handler = Handler()

    /**
     * This is not a fragment override, so it runs only when a caller forwards focus changes.
     * Removing before posting collapses repeated focus events into a single fullscreen call 300 ms
     * later. Losing focus cancels any pending call.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            _handler.removeCallbacks(this)
            _handler.postDelayed(this, 300)
        } else {
            _handler.removeCallbacks(this)
        }
    }

    /**
     * Only the volume keys reschedule fullscreen, 500 ms later; any earlier pending call is
     * dropped first.
     */
    fun onKeyDown(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            _handler.removeCallbacks(this)
            _handler.postDelayed(this, 500)
        }
    }

    /**
     * Drops any pending run so that setFullscreen, which calls requireActivity, is not posted past
     * onStop.
     */
    override fun onStop() {
        _handler.removeCallbacks(this)
        super.onStop()
    }

    /**
     * Called by _handler after the delays set in onWindowFocusChanged and onKeyDown.
     */
    override fun run() {
        setFullscreen()
    }

    fun setFullscreen() {
        setFullscreen(requireActivity())
    }

    /**
     * Hides both the status and navigation bars in sticky immersive mode. The layout flags keep
     * the content sized as if the bars were absent, so the view does not jump when they reappear.
     */
    fun setFullscreen(activity: Activity) {
        if (Build.VERSION.SDK_INT > 10) {
            val flags: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            activity.window.decorView.systemUiVisibility = flags
        } else {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Clears every system UI flag in one assignment, or forces the non-fullscreen window flag on
     * the older branch.
     */
    fun exitFullscreen(activity: Activity) {
        if (Build.VERSION.SDK_INT > 10) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        }
    }

    /**
     * When the bars reappear, the FULLSCREEN bit is cleared. For example, visibility 0 gives (0
     * and FULLSCREEN) == 0, so fullscreen is re-applied immediately.
     */
    private fun registerSystemUiVisibility() {
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                setFullscreen()
            }
        }
    }

    /**
     * Passing null detaches the listener so it no longer calls setFullscreen after the fragment is
     * destroyed.
     */
    private fun unregisterSystemUiVisibility() {
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(null)
    }

    /**
     * The two codes tell the editor and Pix results apart in onActivityResult. KEY_BBOOK is used
     * both for this fragment's arguments and for the bundle sent to the play screen.
     */
    companion object {
        const val CODE_FILTER_IMAGE = 999
        const val CODE_CHOOSE_VIDEO = 998
        const val KEY_BBOOK = "key-bbook"
    }
}
