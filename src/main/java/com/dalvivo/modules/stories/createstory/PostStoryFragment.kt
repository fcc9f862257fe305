/*
 * Screen for composing a story from several photos or a single picked video, with the layout
 * switching between a photo mode and a video mode. User taps are passed to PostStoryViewModel, and
 * the fragment redraws only when the view model emits on its four LiveData streams. A photo goes
 * from a camera or gallery choice through an image editor, and a video goes from the Pix picker
 * through a trimmer; each ends in onActivityResult, which hands a MediaLink to the view model. The
 * view model then emits an add event that reaches the adapters. isModePhoto is written by the mode
 * observers and read by the adapter's add button, so the mode must arrive before adding.
 */
package com.dalvivo.modules.stories.createstory

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fxn.pix.Options
import com.fxn.pix.Pix
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayoutMediator
import com.gowtham.library.ui.ActVideoTrimmer
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimVideoOptions
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.PlayFeedFragment
import com.dalvivo.modules.feed.create.ChildVideoAdapter
import com.dalvivo.modules.feed.create.MediaLink
import com.dalvivo.modules.feed.ui.ChildImageAdapter
import com.dalvivo.modules.shared.utils.CameraUtils
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.hasPermissions
import com.dalvivo.modules.shared.utils.inVisible
import com.dalvivo.modules.shared.utils.createInternalFolderIfNeeded
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import java.io.File
import timber.log.Timber

@AndroidEntryPoint
class PostStoryFragment : BaseCommunityFragment() {
    private val viewModel: PostStoryViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_create_story

    /**
     * Each state is checked with its own if rather than when, so the branches don't exclude each
     * other. Loading shows the overlay, and only the success and failure states hide it. Success
     * also shows a toast and closes the host activity. The two validator states only show a toast,
     * because the view model reports an empty selection for the current mode through them.
     */
    private val screenObs = Observer<PostStoryViewModel.State> {
        if (it is PostStoryViewModel.State.Loading) {
            showLoading()
        }
        if (it is PostStoryViewModel.State.DisplayPhotoMode) {
            isModePhoto = true
            switchPhotoMode()
        }
        if (it is PostStoryViewModel.State.DisplayVideoMode) {
            isModePhoto = false
            switchVideoMode()
        }

        if (it is PostStoryViewModel.State.PostStorySuccessful) {
            hideLoading()
            showToast(R.string.success)
            activity?.finish()
        }

        if (it is PostStoryViewModel.State.PostStoryFailed) {
            hideLoading()
            showToast(it.message)
        }

        if (it is PostStoryViewModel.State.Validator.PhotosEmptyRequired) {
            val message = getString(R.string.select_your_photo)
            showToast(message)
        }

        if (it is PostStoryViewModel.State.Validator.VideosEmptyRequired) {
            val message = getString(R.string.select_your_video)
            showToast(message)
        }
    }

    /**
     * Any mode other than PHOTO, including future values, falls into the video branch.
     */
    private val modeStateObj = Observer<PostStoryViewModel.StoryMode> {
        if (it == PostStoryViewModel.StoryMode.PHOTO) {
            isModePhoto = true
            switchPhotoMode()
        } else {
            isModePhoto = false
            switchVideoMode()
        }
    }

    /**
     * Each photo change runs switchPhotoMode again, so the content frame's visibility follows the
     * new item count. This also brings the screen back to photo mode if it was showing video.
     */
    private val photosStateObj = Observer<PostStoryViewModel.PhotosState> {
        if (it is PostStoryViewModel.PhotosState.DisplayPhotos) {
            photoAdapter.updateData(it.items)
            switchPhotoMode()
        }

        if (it is PostStoryViewModel.PhotosState.AddPhoto) {
            photoAdapter.addItem(it.item)
            switchPhotoMode()
        }

        if (it is PostStoryViewModel.PhotosState.RemovePhoto) {
            photoAdapter.removeItem(it.item)
            switchPhotoMode()
        }
    }

    /**
     * Mirrors photosStateObj. Any change to the video list switches the screen to video mode and
     * refreshes the preview frame.
     */
    private val videosStateObj = Observer<PostStoryViewModel.VideosState> {

        if (it is PostStoryViewModel.VideosState.DisplayVideos) {
            videoAdapter.updateAdapter(it.items)
            switchVideoMode()
        }

        if (it is PostStoryViewModel.VideosState.AddVideo) {
            videoAdapter.addItem(it.item)
            switchVideoMode()
        }

        if (it is PostStoryViewModel.VideosState.RemoveVideo) {
            videoAdapter.removeItem(it.item)
            switchVideoMode()
        }
    }


    /**
     * A tap on a photo page opens the delete sheet for that photo.
     */
    private val photoAdapter = ChildImageAdapter { image ->
        showPopupMenuPhoto(image)
    }
    /**
     * The lambdas call requireView only when an item is clicked, so creating the adapter as a
     * field, before any view exists, is allowed. The add button of this adapter picks its flow
     * from isModePhoto: addPhoto in photo mode, addVideo otherwise.
     */
    private val videoAdapter = ChildVideoAdapter(onItemClick = {
        val thumbImage = requireView().findViewById<ImageView>(R.id.ivVideoThumb)
        thumbImage.loadImagePlaceHolderGray(it.link)
    }, onItemLongClick = { value ->
        showPopupMenuVideo(value)
    }, onAddClick = {
        if (isModePhoto) {
            addPhoto()
        } else {
            addVideo()
        }
    })

    /**
     * Starts true so that clicks made before the first mode emission use the photo flow.
     */
    private var isModePhoto = true

    /**
     * Set only when a request is actually sent, and cleared in onStop.
     */
    private var isPermissionRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed and never touch a missing view.
        viewModel.state.observe(viewLifecycleOwner, screenObs)
        viewModel.modeState.observe(viewLifecycleOwner, modeStateObj)
        viewModel.photosState.observe(viewLifecycleOwner, photosStateObj)
        viewModel.videosState.observe(viewLifecycleOwner, videosStateObj)

        view.findViewById<ViewPager2>(R.id.photo).adapter = photoAdapter
        // The mediator config lambda is empty, so the tabs get no titles and act only as page
        // indicators for the photo pager.
        TabLayoutMediator(
            view.findViewById(R.id.photoTabLayout),
            view.findViewById(R.id.photo)
        ) { _, _ ->
        }.attach()

        view.findViewById<RecyclerView>(R.id.videoList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 16 is given in dp and converted to pixels for the current display density.
            addItemDecoration(SpacingItemDecoration(16f.toPx(context), true, true))
            adapter = videoAdapter
        }

        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            activity?.finish()
        }

        view.findViewById<View>(R.id.ivModePhoto).setOnClickListener {
            viewModel.switchToPhotoMode()
        }

        view.findViewById<View>(R.id.ivModeVideo).setOnClickListener {
            viewModel.switchToVideoMode()
        }

        view.findViewById<View>(R.id.btPost).setOnClickListener {
            viewModel.requestSubmitStory()
        }

        view.findViewById<View>(R.id.ivPlay).setOnClickListener {
            // If no video is selected, tapping play does nothing.
            videoAdapter.selectItem?.let {
                navigationPLayFeed(it.link)
            }
        }

        // Called last, after adapters and listeners are wired, so the first mode emission lands on
        // a fully set-up screen.
        viewModel.requestMode()
    }

    /**
     * Permissions are asked for once per start, so closing the request does not ask again, while
     * permissions revoked while the screen was stopped are asked for again.
     */
    override fun onResume() {
        super.onResume()
        if (!isPermissionRequested) {
            checkPermissionAndRequest()
        }
    }

    override fun onStop() {
        super.onStop()
        isPermissionRequested = false
    }

    /**
     * Shows the photo card and layout, hides the video ones, and swaps the mode icons. Each call
     * runs findViewById again, so it needs a live view.
     */
    private fun switchPhotoMode() {
        requireView().findViewById<TextView>(R.id.tvEmpty).setText(R.string.select_your_photo)
        requireView().findViewById<MaterialCardView>(R.id.cardContentPhoto).show()
        requireView().findViewById<MaterialCardView>(R.id.cardContentVideo).hide()
        requireView().findViewById<View>(R.id.photoLayout).show()
        requireView().findViewById<ImageView>(R.id.ivModePhoto)
            .setImageResource(R.drawable.ic_mode_photo_enabled)
        requireView().findViewById<View>(R.id.videoLayout).inVisible()
        requireView().findViewById<ImageView>(R.id.ivModeVideo)
            .setImageResource(R.drawable.ic_mode_video_disabled)
        // Tells the video adapter to stop showing video items while the photo layout is active.
        videoAdapter.isShowVideoItem = false
        // With no photos the content frame is made invisible, leaving only the empty-state text
        // set above.
        if (photoAdapter.itemCount == 0) {
            requireView().findViewById<FrameLayout>(R.id.frameLayoutContent).inVisible()
        } else {
            requireView().findViewById<FrameLayout>(R.id.frameLayoutContent).show()
        }
    }

    /**
     * Mirror of switchPhotoMode for video.
     */
    private fun switchVideoMode() {
        requireView().findViewById<TextView>(R.id.tvEmpty).setText(R.string.select_your_video)
        requireView().findViewById<MaterialCardView>(R.id.cardContentPhoto).hide()
        requireView().findViewById<MaterialCardView>(R.id.cardContentVideo).show()
        requireView().findViewById<View>(R.id.photoLayout).inVisible()
        requireView().findViewById<ImageView>(R.id.ivModePhoto)
            .setImageResource(R.drawable.ic_mode_photo_disabled)
        requireView().findViewById<View>(R.id.videoLayout).show()
        requireView().findViewById<ImageView>(R.id.ivModeVideo)
            .setImageResource(R.drawable.ic_mode_video_enabled)
        videoAdapter.isShowVideoItem = true
        // An item count of exactly 1 hides the content frame. With any other count, the frame and
        // thumbnail are shown only when the adapter has a selected item. If selectItem is null,
        // the frame keeps its previous visibility.
        if (videoAdapter.itemCount == 1) {
            requireView().findViewById<FrameLayout>(R.id.frameLayoutContent).inVisible()
        } else {
            videoAdapter.selectItem?.let {
                requireView().findViewById<ImageView>(R.id.ivVideoThumb).loadImagePlaceHolderGray(it.link)
                requireView().findViewById<FrameLayout>(R.id.frameLayoutContent).show()
            }
        }
    }

    /**
     * Both the camera and gallery options first go through requestPermissionForTakeImage, and both
     * send the resulting path to filterPhoto. The remaining options and cancel do nothing.
     */
    private fun addPhoto() {
        SelectBottomSheetFragment(
            getString(R.string.select_your_photo),
            getString(R.string.take_photo),
            R.color.colorBlue,
            getString(R.string.gallery),
            R.color.colorBlue, onOption1Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.takePhoto(requireContext()) {
                        filterPhoto(it)
                    }
                }
            }, onOption2Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.chooseSinglePhoto(requireContext()) {
                        filterPhoto(it)
                    }
                }
            }, onOption3Callback = {

            }, onOption4Callback = {

            }, onCancelCallback = {

            }
        ).show(childFragmentManager, tag)
    }

    /**
     * Opens the picker for one video, with the back camera and a 20-second recording limit. The
     * result arrives in onActivityResult under CODE_CHOOSE_VIDEO.
     */
    private fun addVideo() {
        val options: Options = Options.init()
            .setRequestCode(CODE_CHOOSE_VIDEO)
            .setCount(1)
            .setMode(Options.Mode.Video)
            .setFrontfacing(false)
            .setVideoDurationLimitinSeconds(20)
        Pix.start(this, options)
    }

    /**
     * The output file name is the current epoch time in seconds plus ".jpg". For example, 12345678
     * ms becomes "12345.jpg", placed after the internal "image" folder path. Any exception while
     * building the path or the intent is only logged, and no editor opens.
     */
    private fun filterPhoto(path: String) {
        try {
            val destinationPath =
                requireContext().createInternalFolderIfNeeded("image")
                    .plus(System.currentTimeMillis() / 1000)
                    .plus(".jpg")

            val intent: Intent = ImageEditorIntentBuilder(
                requireContext(),
                path,
                destinationPath
            )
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
            // The editor's result comes back in onActivityResult under CODE_FILTER_IMAGE.
            startActivityForResult(
                intent,
                CODE_FILTER_IMAGE
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Sends one request for all of CAMERA_MEDIA_PERMISSIONS, but only when at least one of them is
     * missing. The flag stays false if everything is already granted.
     */
    private fun checkPermissionAndRequest() {
        val permissions = PermissionUtils.CAMERA_MEDIA_PERMISSIONS
        if(!requireContext().hasPermissions(permissions)) {
            isPermissionRequested = true
            requestPermissions(
                permissions.toTypedArray(),
                CODE_PERMISSIONS
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is logged, whatever its request code.
        Timber.e("onActivityResult ${requestCode}, ${resultCode}, ${data}")
        // A canceled edit adds nothing.
        if (requestCode == CODE_FILTER_IMAGE && resultCode == Activity.RESULT_OK) {
            val isImageEdit = data?.getBooleanExtra(
                "is_image_edited",
                false
            ) ?: false
            // The editor reports whether the image changed. An edited image uses output_path, and
            // an unchanged one falls back to source_path. If the extra is missing, the path is an
            // empty string.
            val pathImage = if (isImageEdit) {
                data?.getStringExtra("output_path") ?: ""
            } else {
                data?.getStringExtra("source_path") ?: ""
            }
            viewModel.addPhoto(MediaLink(pathImage))

        }
        // Only the first picked path is used, which matches the picker's count of 1.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_CHOOSE_VIDEO) {
            // Get a list of picked videos
            val returnValue = data?.getStringArrayListExtra(Pix.IMAGE_RESULTS) as ArrayList<String>
            Timber.d("Pix $returnValue")
            returnValue.firstOrNull()?.let {
                // The picker returns a plain file path, which is turned into a file URI string for
                // the trimmer.
                val uri = Uri.fromFile(File(it))
                // DEFAULT trim type with a default CompressOption, as read by ActVideoTrimmer from
                // the two extras below.
                val trimmerOption = TrimVideoOptions().apply {
                    this.trimType = TrimType.DEFAULT
                    this.compressOption = CompressOption()
                }
                val intent = Intent(context, ActVideoTrimmer::class.java)
                intent.putExtra(
                    "trim_video_uri",
                    uri.toString()
                )
                intent.putExtra(
                    "trim_video_option",
                    trimmerOption
                )
                startActivityForResult(intent, TrimVideo.VIDEO_TRIMMER_REQ_CODE)
            }
        }
        // Unlike the other branches, this one does not check resultCode. It only requires a
        // non-null data intent.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE) {
            data?.let {
                Uri.parse(TrimVideo.getTrimmedVideoPath(data)).run {
                    Timber.d("Trimmed path:: $this")
                    // Only the path part of the parsed URI is stored. If the URI has no path, an
                    // empty string is passed.
                    viewModel.addVideo(MediaLink(path ?: ""))
                }
            }

        }
    }

    /**
     * Two options: view plays the video full screen, and delete asks the view model to remove it.
     */
    private fun showPopupMenuVideo(value: MediaLink) {
        SelectBottomSheetFragment(
            getString(R.string.optional),
            getString(R.string.view),
            R.color.colorBlue,
            getString(R.string.delete),
            R.color.colorRed,
            onOption1Callback = {
                navigationPLayFeed(value.link)
            },
            onOption2Callback = {
                viewModel.removeVideo(value)
            },
            onOption3Callback = {

            },
            onOption4Callback = {

            },
            onCancelCallback = {

            }
        ).show(childFragmentManager, tag)
    }

    /**
     * Photos offer a single option, delete, which goes through the view model so the adapter is
     * updated by photosStateObj.
     */
    private fun showPopupMenuPhoto(value: MediaLink) {
        SelectBottomSheetFragment(
            getString(R.string.optional),
            getString(R.string.delete),
            R.color.colorRed,
            onOption1Callback = {
                viewModel.removePhoto(value)
            },
            onOption2Callback = {

            },
            onOption3Callback = {

            },
            onOption4Callback = {

            },
            onCancelCallback = {

            }
        ).show(childFragmentManager, tag)
    }

    /**
     * Opens PlayFeedFragment inside a host activity, passing the link under "key-uri".
     */
    private fun navigationPLayFeed(link: String) {
        val context = requireContext()
        val bundle = Bundle()
        bundle.putString("key-uri", link)
        startActivity(
            IntentActivity.getIntent(
                context, PlayFeedFragment::class.java, bundle
            )
        )
    }

    /**
     * The values must stay distinct from each other and from TrimVideo.VIDEO_TRIMMER_REQ_CODE,
     * because onActivityResult tells the flows apart only by request code.
     */
    companion object {
        private const val CODE_PERMISSIONS = 99
        private const val CODE_FILTER_IMAGE = 101
        private const val CODE_CHOOSE_VIDEO = 100
    }
}
