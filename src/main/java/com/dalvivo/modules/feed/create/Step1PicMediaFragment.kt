/*
 * Runs the first step of creating a feed post: the user picks photo or video mode, gathers up to
 * five photos or a set of videos, and continues to Step2ContentFragment. Photos come from the
 * camera or gallery and pass through an image editor or the multi-image editor. Videos are
 * recorded and then trimmed. Every result returns through onActivityResult and is handed to the
 * activity-scoped CreateFeedViewModel, never straight to the adapters. The view model then emits
 * LiveData states, and the observers update the adapters and re-apply the mode layout.
 * isModePhoto, set only by those observers, decides which add flow the video adapter's add action
 * opens.
 */
package com.dalvivo.modules.feed.create

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.gowtham.library.ui.ActVideoTrimmer
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimVideoOptions
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.PlayFeedFragment
import com.dalvivo.modules.feed.create.editmultiimage.EditMultiImageFragment
import com.dalvivo.modules.feed.ui.ChildImageAdapter
import com.dalvivo.modules.shared.camera.CustomizeVideoRecordActivity
import com.dalvivo.modules.shared.utils.CameraUtils
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.createInternalFolderIfNeeded
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.inVisible
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.pojo.models.Feed
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import java.io.File
import kotlinx.android.synthetic.main.fragment_create_feed_step1.*
import timber.log.Timber

@AndroidEntryPoint
class Step1PicMediaFragment: BaseCommunityFragment() {

    companion object {
        const val EXTRA_FEED = "extra-feed"
        const val EXTRA_OPEN_VIDEO = "extra-open-video"
        /**
         * Maximum number of photos in one post; addPhoto subtracts the current photo count from it
         * to get the gallery selection limit.
         */
        private const val LIMIT_IMAGE = 5
        /**
         * Upper bound of the min/max range given to the video trimmer; the lower bound is 5.
         */
        private const val LIMIT_DURATION_VIDEO = 90

        /**
         * Request codes for onActivityResult. The multi-image editor uses its
         * MULTI_IMAGE_REQUEST_CODE (1010) and the trimmer uses TrimVideo.VIDEO_TRIMMER_REQ_CODE, so
         * any new code must not equal either.
         */
        private const val CODE_CHOOSE_VIDEO = 100
        private const val CODE_FILTER_IMAGE = 101
    }

    /**
     * Scoped to the activity, so the feed and media lists outlive this fragment when it is
     * replaced by Step2ContentFragment in the same activity.
     */
    private val viewModel: CreateFeedViewModel by activityViewModels()
    /**
     * Written only by screenObs and modeStateObj; read by the video adapter's add callback to pick
     * between addPhoto and addVideo.
     */
    private var isModePhoto = true

    /**
     * Every photo item hands its MediaLink to the photo menu, whose only action is delete.
     */
    private val photoAdapter = ChildImageAdapter {
        showPopupMenuPhoto(it)
    }

    /**
     * The first lambda loads the given video's thumbnail into the preview, and the second opens
     * the view/delete menu for it.
     */
    private val videoAdapter = ChildVideoAdapter({
        ivVideoThumb.loadImagePlaceHolderGray(it.link)
    }, {
        showPopupMenuVideo(it)
    }) {
        if(isModePhoto) {
            addPhoto()
        } else {
            addVideo()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_create_feed_step1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A Feed passed in arguments replaces the view model's feed before any view exists;
        // without one the existing feed is kept.
        arguments?.let {
            it.getParcelable<Feed>(EXTRA_FEED)?.let {
                viewModel.feed = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Observers are bound to the view lifecycle, so a recreated view subscribes again and
        // receives the current values.
        viewModel.state.observe(viewLifecycleOwner, screenObs)
        viewModel.modeState.observe(viewLifecycleOwner, modeStateObj)
        viewModel.photosState.observe(viewLifecycleOwner, photosStateObj)
        viewModel.videosState.observe(viewLifecycleOwner, videosStateObj)

        photo.adapter = photoAdapter

        // The configuration lambda is empty, so tabs get no text and only act as a page indicator
        // for the photo pager.
        TabLayoutMediator(photoTabLayout, photo) {
                tab, position ->
        }.attach()

        videoList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = videoAdapter
            // Converts 16 of the given unit to pixels for spacing between video items.
            addItemDecoration(SpacingItemDecoration(16f.toPx(context), true, true))
        }

        // Results arrive through photosStateObj and videosStateObj, which fill the adapters and
        // refresh the layout.
        viewModel.requestPhotos()
        viewModel.requestVideos()

        ivClose.setOnClickListener {
            activity?.finish()
        }

        ivModePhoto.setOnClickListener {
            viewModel.switchToPhotoMode()
        }

        ivModeVideo.setOnClickListener {
            viewModel.switchToVideoMode()
        }

        btContinue.setOnClickListener {
            // Colours must be computed from the adapter's images before submitting. The submit
            // outcome (validation toast, compression progress or navigation) comes back through
            // screenObs.
            viewModel.setImageColors(photoAdapter.images)
            viewModel.requestSubmitInputMedia()
        }

        ivPlay.setOnClickListener {
            // Does nothing when no video is selected.
            videoAdapter.selectItem?.let {
                val context = requireContext()
                val bundle = Bundle().apply {
                    putString("key-uri", it.link)
                }
                startActivity(IntentActivity.getIntent(context, PlayFeedFragment::class.java, bundle))
            }
        }

        // Applied last, after the adapters are attached, so the first mode layout sees them. Photo
        // mode is the default when the extra is absent or false.
        if(arguments?.getBoolean(EXTRA_OPEN_VIDEO, false) == true) {
            viewModel.switchToVideoMode()
        } else {
            viewModel.switchToPhotoMode()
        }
    }

    private fun switchPhotoMode() {
        tvEmpty.setText(R.string.select_your_photo)
        cardContentPhoto.show()
        cardContentVideo.hide()
        photoLayout.show()
        ivModePhoto.setImageResource(R.drawable.ic_mode_photo_enabled)
        videoLayout.inVisible()
        ivModeVideo.setImageResource(R.drawable.ic_mode_video_disabled)
        videoAdapter.isShowVideoItem = false
        // inVisible is used rather than hide, so the empty content frame keeps its place while
        // nothing is drawn.
        if(photoAdapter.itemCount == 0) {
            frameLayoutContent.inVisible()
        } else {
            frameLayoutContent.show()
        }
    }

    private fun switchVideoMode() {
        tvEmpty.setText(R.string.select_your_video)
        cardContentPhoto.hide()
        cardContentVideo.show()
        photoLayout.inVisible()
        ivModePhoto.setImageResource(R.drawable.ic_mode_photo_disabled)
        videoLayout.show()
        ivModeVideo.setImageResource(R.drawable.ic_mode_video_enabled)
        videoAdapter.isShowVideoItem = true
        // The count is read after isShowVideoItem is turned on. An item count of exactly 1 is
        // treated as the empty case. For a larger count with no selected item, the frame keeps
        // whatever visibility it had.
        if(videoAdapter.itemCount == 1) {
            frameLayoutContent.inVisible()
        } else {
            videoAdapter.selectItem?.let {
                ivVideoThumb.loadImagePlaceHolderGray(it.link)
                frameLayoutContent.show()
            }
        }
    }

    /**
     * Null and unlisted states are ignored. Compression success and DisplayStep2 both replace the
     * whole activity content with step 2 and add it to the back stack, so back returns here.
     */
    private val screenObs = Observer<CreateFeedViewModel.State?>{
        when(it) {
            is CreateFeedViewModel.State.DisplayPhotoMode -> {
                isModePhoto = true
                switchPhotoMode()
            }
            is CreateFeedViewModel.State.DisplayVideoMode -> {
                isModePhoto = false
                switchVideoMode()
            }
            is CreateFeedViewModel.State.CompressVideo.Failed -> {
                hideLoading()
                showToast(it.message)
            }
            is CreateFeedViewModel.State.CompressVideo.Starting -> {
                showLoading()
            }
            is CreateFeedViewModel.State.CompressVideo.Successful -> {
                hideLoading()
                replaceFragment(android.R.id.content, Step2ContentFragment.newInstance(), addToBackStack = true)
            }
            is CreateFeedViewModel.State.Validator.VideosEmptyRequired -> {
                showToast(getString(R.string.select_your_video))
            }
            is CreateFeedViewModel.State.Validator.PhotosEmptyRequired -> {
                showToast(getString(R.string.select_your_photo))
            }
            is CreateFeedViewModel.State.DisplayStep2 -> {
                hideLoading()
                replaceFragment(android.R.id.content, Step2ContentFragment.newInstance(), addToBackStack = true)
            }
            else -> {}
        }
    }

    /**
     * Any mode other than PHOTO, including later-added ones, falls through to video mode.
     */
    private val modeStateObj = Observer<CreateFeedViewModel.PostMode> {
        if(it == CreateFeedViewModel.PostMode.PHOTO) {
            isModePhoto = true
            switchPhotoMode()
        } else {
            isModePhoto = false
            switchVideoMode()
        }
    }

    /**
     * An empty DisplayPhotos is skipped, leaving the adapter untouched. Every other change re-runs
     * switchPhotoMode so the empty-frame visibility follows the new count.
     */
    private val photosStateObj = Observer<CreateFeedViewModel.PhotosState?>{
        when(it) {
            is CreateFeedViewModel.PhotosState.DisplayPhotos -> {
                if(it.items.isNotEmpty()) {
                    photoAdapter.updateData(it.items)
                    switchPhotoMode()
                }
            }
            is CreateFeedViewModel.PhotosState.AddPhoto -> {
                photoAdapter.addItem(it.item)
                switchPhotoMode()
            }
            is CreateFeedViewModel.PhotosState.AddPhotos -> {
                photoAdapter.addItems(it.items)
                switchPhotoMode()
            }
            is CreateFeedViewModel.PhotosState.RemovePhoto -> {
                photoAdapter.removeItem(it.item)
                switchPhotoMode()
            }
            else -> {}
        }
    }

    /**
     * Mirrors the photo observer: an empty DisplayVideos is skipped, and each change re-runs
     * switchVideoMode to refresh the thumbnail and frame.
     */
    private val videosStateObj = Observer<CreateFeedViewModel.VideosState?>{
        when(it) {
            is CreateFeedViewModel.VideosState.DisplayVideos -> {
                if(it.items.isNotEmpty()) {
                    videoAdapter.updateAdapter(it.items)
                    switchVideoMode()
                }
            }
            is CreateFeedViewModel.VideosState.AddVideo -> {
                videoAdapter.addItem(it.item)
                switchVideoMode()
            }
            is CreateFeedViewModel.VideosState.RemoveVideo -> {
                videoAdapter.removeItem(it.item)
                switchVideoMode()
            }
            else -> {}
        }
    }

    private fun addPhoto() {
        // Remaining slots; with 3 photos this is 5 - 3 = 2, which becomes the gallery selection
        // limit. With 5 or more, it only shows a toast.
        val imageSize = LIMIT_IMAGE - photoAdapter.itemCount
        if(imageSize <= 0) {
            showToast(getString(R.string.mess_image_limit, LIMIT_IMAGE))
            return
        }
        SelectBottomSheetFragment(getString(R.string.select_your_photo) ,
            getString(R.string.take_photo) ,
            colorOption1 = R.color.colorBlue,
            getString(R.string.gallery) ,
            colorOption2 = R.color.colorBlue,
            onOption1Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.takePhoto(requireContext()) {
                        filterPhoto(it)
                    }
                }
            } ,
            onOption2Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.chooseMultiPhotoWithLimit(requireContext(), imageSize) {
                        // Any selection size other than one, including an empty one, goes to the
                        // multi-image editor. A single image goes through filterPhoto instead.
                        if(it.size != 1) {
                            val context = requireContext()
                            val bundle = Bundle().apply {
                                putStringArrayList("images", ArrayList(it))
                            }
                            startActivityForResult(
                                IntentActivity.getIntent(context,
                                    EditMultiImageFragment::class.java,
                                    bundle),EditMultiImageFragment.MULTI_IMAGE_REQUEST_CODE)
                        } else {
                            filterPhoto(it.first())
                        }
                    }
                }
            } ,
            onCancelCallback = {
                // Empty
            }).show(childFragmentManager , tag)
    }

    private fun addVideo() {
        // The recorder's result returns under CODE_CHOOSE_VIDEO, where onActivityResult sends it
        // on to the trimmer.
        requestPermissionForVideo {
            startActivityForResult(Intent(context , CustomizeVideoRecordActivity::class.java) ,
                CODE_CHOOSE_VIDEO)
        }
    }

    /**
     * The output path is the internal "image" folder plus the epoch time in whole seconds. For
     * example, 1234567890123 ms gives "1234567890.jpg". Any exception while building or starting
     * the editor is only logged, so no editor opens and no photo is added.
     */
    fun filterPhoto(path: String) {
        try {
            val intent = ImageEditorIntentBuilder(requireContext() ,
                path ,
                "${requireContext().createInternalFolderIfNeeded(
                    "image"
                )}${System.currentTimeMillis() / 1000}.jpg")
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
            startActivityForResult(intent , CODE_FILTER_IMAGE)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onActivityResult(requestCode: Int , resultCode: Int , data: Intent?) {
        Timber.e("onActivityResult $requestCode, $resultCode, $data")
        // The four checks are independent ifs, each matching its own request code, so a single
        // result is handled by at most the block whose code it carries.
        if (requestCode == CODE_FILTER_IMAGE && resultCode == Activity.RESULT_OK) {
            var path: String
            // Uses the edited output when the editor reports an edit, otherwise the original
            // source path. A missing extra yields an empty path that is still added.
            path = if (data?.getBooleanExtra("is_image_edited" , false) == true) {
                data.getStringExtra("output_path") ?: ""
            } else {
                data?.getStringExtra("source_path") ?: ""
            }
            viewModel.addPhoto(MediaLink(path, MediaLink.MediaType.PATH))
        }

        if(resultCode == Activity.RESULT_OK && requestCode == CODE_CHOOSE_VIDEO) {
            val fromFile = Uri.fromFile(File(data?.getStringExtra("video_path_result")))
            val videoTrimmerData = TrimVideoOptions()
            // The DEFAULT trim type is overwritten two lines later, so MIN_MAX_DURATION with the 5
            // to LIMIT_DURATION_VIDEO range is what the trimmer receives.
            videoTrimmerData.trimType = TrimType.DEFAULT
            val compressOption = CompressOption()
            videoTrimmerData.trimType = TrimType.MIN_MAX_DURATION
            videoTrimmerData.minToMax = longArrayOf(5, LIMIT_DURATION_VIDEO.toLong())
            videoTrimmerData.compressOption = compressOption
            val intent = Intent(context, ActVideoTrimmer::class.java)
            intent.putExtra("trim_video_uri", fromFile.toString())
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("trim_video_option", videoTrimmerData as Parcelable)
            startActivityForResult(intent, TrimVideo.VIDEO_TRIMMER_REQ_CODE)
        }

        // The trimmed path is parsed as a URI and only its path part is stored. A URI without a
        // path yields an empty string.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null && resultCode == Activity.RESULT_OK) {
            val uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data))
            Timber.d("Trimmed path:: $uri")
            viewModel.addVideo(MediaLink(uri.path ?: "", MediaLink.MediaType.PATH))
        }

        // Unlike the other blocks, this one does not check resultCode. A null intent or missing
        // list adds an empty list, and null entries become empty paths.
        if (requestCode == EditMultiImageFragment.MULTI_IMAGE_REQUEST_CODE) {
            viewModel.addPhotos(data?.getStringArrayListExtra("multi_image_result")?.map {
                MediaLink(it ?: "", MediaLink.MediaType.PATH)
            } ?: emptyList())
        }
    }

    /**
     * View plays the video full screen. Delete goes through the view model, and the adapter is
     * updated when RemoveVideo is observed.
     */
    private fun showPopupMenuVideo(item: MediaLink) {
        SelectBottomSheetFragment(getString(R.string.optional) ,
            getString(R.string.view) ,
            colorOption1 = R.color.colorBlue,
            getString(R.string.delete) ,
            colorOption2 = R.color.colorRed,
            onOption1Callback = {
                val context = requireContext()
                val bundle = Bundle().apply {
                    putString("key-uri", item.link)
                }
                startActivity(IntentActivity.getIntent(context, PlayFeedFragment::class.java, bundle))
            } ,
            onOption2Callback = {
                viewModel.removeVideo(item) } ,
            onCancelCallback = {
                // Empty
            }).show(childFragmentManager , tag)
    }

    /**
     * Only one option, delete, is shown. The second callback is empty, and removal reaches the
     * adapter through the RemovePhoto state.
     */
    private fun showPopupMenuPhoto(item: MediaLink) {
        SelectBottomSheetFragment(getString(R.string.optional) ,
            getString(R.string.delete) ,
            colorOption1 = R.color.colorRed,
            onOption1Callback = { viewModel.removePhoto(item) } ,
            onOption2Callback = {
            } ,
            onCancelCallback = {
                // Empty
            }).show(childFragmentManager , tag)
    }
}
