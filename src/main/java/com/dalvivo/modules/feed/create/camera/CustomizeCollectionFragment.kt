/*
 * Lets the user pick device images or videos from a four-column grid, previewing the tapped item
 * and passing the chosen paths on. The factory flags pick one of three modes: replacing one photo
 * of the feed being created, browsing one album already loaded in the shared view model, or
 * browsing all media of the kind the parent PickMediaFragment is selecting. Lists arrive either
 * through getMediaObs after getAllImage or getAllVideo, or straight from the album lists, and both
 * go through updateMediaData. Continue routes the selection by mode, and onActivityResult relays
 * what the multi-image and multi-video editors return.
 */
package com.dalvivo.modules.feed.create.camera

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.R
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.create.CreateFeedViewModel
import com.dalvivo.modules.feed.create.MediaLink
import com.dalvivo.modules.feed.create.Step2ContentFragment
import com.dalvivo.modules.feed.create.editmultiimage.EditMultiImageFragment
import com.dalvivo.modules.feed.create.editmultivideo.EditMultiVideoFragment
import com.dalvivo.modules.shared.LocalExoPlayerHelper
import com.dalvivo.modules.shared.utils.GridSpacingItemDecoration
import com.dalvivo.modules.shared.utils.dpToPx
import com.dalvivo.modules.shared.utils.gone
import com.dalvivo.modules.shared.utils.inVisible
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.utils.PermissionUtils
import com.dalvivo.utils.isImage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_customize_collection.*
import java.io.File

@AndroidEntryPoint
class CustomizeCollectionFragment : BaseFragment() {
    companion object {
        /**
         * Both limits are handed to CollectionAdapter as its image and video limits.
         */
        private const val IMAGE_LIMIT = 5
        private const val VIDEO_LIMIT = 5
        /**
         * Sets the mode fields directly instead of through arguments, which is why onCreate and
         * onSaveInstanceState carry them across recreation; position is later passed to
         * replacePhoto and Step2ContentFragment.
         */
        fun newInstanceForReplacePhoto(
            isReplaceImage: Boolean,
            position: Int
        ): CustomizeCollectionFragment {
            return CustomizeCollectionFragment().apply {
                this.isReplaceImage = isReplaceImage
                this.positionReplaceImage = position
            }
        }

        /**
         * Position indexes listAlbumsImage or listAlbumsVideo, depending on whether the parent is
         * selecting images, so it must be within that list's bounds.
         */
        fun newInstanceForSelectAlbum(position: Int): CustomizeCollectionFragment {
            return CustomizeCollectionFragment().apply {
                isSelectAlbum = true
                positionSelectedAlbum = position
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_customize_collection
    }

    /**
     * Scoped to the activity, so album lists and media results loaded by sibling fragments are
     * visible here.
     */
    private val viewModel: CustomizeCollectionViewModel by activityViewModels()
    private val createFeedViewModel: CreateFeedViewModel by activityViewModels()
    /**
     * Lazy so requireContext runs only once the fragment is attached.
     */
    private val localExoPlayerHelper: LocalExoPlayerHelper by lazy {
        LocalExoPlayerHelper(requireContext())
    }
    /**
     * Each tap in the grid is forwarded to onMediaClicked to update the preview.
     */
    private val collectionAdapter: CollectionAdapter by lazy {
        CollectionAdapter(
            IMAGE_LIMIT, VIDEO_LIMIT
        ) {
            onMediaClicked(it)
        }
    }

    private var isReplaceImage = false
    private var isSelectAlbum = false
    private var positionSelectedAlbum = 0
    /**
     * Minus one means no replace position was given.
     */
    private var positionReplaceImage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment starts with the default field values, so the mode set by the
        // factory is restored from the saved bundle.
        savedInstanceState?.let {
            isReplaceImage = it.getBoolean("isReplaceImage", isReplaceImage)
            isSelectAlbum = it.getBoolean("isSelectAlbum", isSelectAlbum)
            positionSelectedAlbum = it.getInt("positionSelectedAlbum", positionSelectedAlbum)
            positionReplaceImage = it.getInt("positionReplaceImage", positionReplaceImage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isReplaceImage", isReplaceImage)
        outState.putBoolean("isSelectAlbum", isSelectAlbum)
        outState.putInt("positionSelectedAlbum", positionSelectedAlbum)
        outState.putInt("positionReplaceImage", positionReplaceImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRV()

        // The LiveData lives in the activity and can replay an earlier full list, so album mode
        // ignores it and keeps the album's files.
        viewModel.getMediaObs.observe(viewLifecycleOwner) {
            when (it) {
                is CustomizeCollectionViewModel.GetMediaState.MediaFiles -> {
                    if (!isSelectAlbum) {
                        updateMediaData(it.files)
                    }
                }
                is CustomizeCollectionViewModel.GetMediaState.Error -> {
                }
                else -> {}
            }
        }

        // Mode buttons and media loading wait for the block given to askPermissionsThen with the
        // media permissions.
        askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
            if (isReplaceImage) {
                tvTakeImage.show()
                tvRecordVideo.gone()

                // Replace mode hides multi-select, since Continue only uses the first selected
                // path.
                ivMultiSelect.gone()
                viewModel.getAllImage(requireContext())
            } else if (isSelectAlbum) {
                if ((parentFragment as? PickMediaFragment)?.isSelectingImage() == true) {
                    tvTakeImage.show()
                    tvRecordVideo.gone()
                    updateMediaData(viewModel.listAlbumsImage[positionSelectedAlbum].files)
                } else {
                    tvTakeImage.gone()
                    tvRecordVideo.show()
                    updateMediaData(viewModel.listAlbumsVideo[positionSelectedAlbum].files)
                }
            } else {
                if ((parentFragment as? PickMediaFragment)?.isSelectingImage() == true) {
                    tvTakeImage.show()
                    tvRecordVideo.gone()
                    viewModel.getAllImage(requireContext())
                } else {
                    tvTakeImage.gone()
                    tvRecordVideo.show()
                    viewModel.getAllVideo(requireContext())
                }
            }
        }

        ivZoom.setOnDelayClickListener {
            ivZoomable.resetScaleImage()
        }

        tvCancel.setOnDelayClickListener {
            activity?.finish()
        }

        tvTakeImage.setOnDelayClickListener {
            (parentFragment as? PickMediaFragment)?.replacePhotoFragment()
        }

        tvRecordVideo.setOnDelayClickListener {
            (parentFragment as? PickMediaFragment)?.replaceVideoFragment()
        }

        tvContinue.setOnDelayClickListener {
            // Selected media are reduced to their path strings before being routed.
            val medias = collectionAdapter.selectedMedia.map {
                it.path
            }
            if (medias.isNotEmpty()) {
                // In replace mode only the first path is used, at positionReplaceImage.
                if (isReplaceImage) {
                    val path = medias.first()
                    createFeedViewModel.replacePhoto(MediaLink(path, MediaLink.MediaType.PATH), positionReplaceImage)
                    // Not added to the back stack, so back does not return to this picker.
                    replaceFragment(
                        android.R.id.content,
                        Step2ContentFragment.newInstanceForReplacePhoto(positionReplaceImage),
                        addToBackStack = false
                    )

                } else {
                    // Images go straight to the parent; videos must first pass the duration check.
                    if (collectionAdapter.isSelectedImageType()) {
                        (parentFragment as? PickMediaFragment)?.imagesResult(medias)
                    } else {
                        // Total length of the selected videos must stay under 90 seconds
                        var duration = 0L
                        medias.forEach {
                            val uri = Uri.parse(it)
                            // MediaPlayer.create returns null when it cannot open the file, and
                            // such files add zero to the total.
                            val player = MediaPlayer.create(context, uri)
                            duration += player?.duration ?: 0
                            // Each player is released right after reading its duration.
                            player?.release()
                        }
                        // Integer division truncates, so 40000 plus 45000 ms gives 85 and passes,
                        // 89999 ms gives 89 and passes, and 95000 ms gives 95 and shows the toast.
                        if (duration / 1000 < 90) {
                            val bundle = Bundle().apply {
                                putStringArrayList("videos", ArrayList(medias))
                            }
                            // The edited videos come back in onActivityResult under
                            // MULTI_VIDEO_REQUEST_CODE.
                            startActivityForResult(
                                IntentActivity.getIntent(requireContext(), EditMultiVideoFragment::class.java, bundle),
                                EditMultiVideoFragment.MULTI_VIDEO_REQUEST_CODE
                            )
                        } else {
                            showToast(getString(R.string.video_duration_must_be_less_90s))
                        }

                    }

                }
            }
        }

        ivMultiSelect.setOnDelayClickListener {
            // The icon is picked from the adapter's state read before setMultipleSelect is called.
            if (collectionAdapter.isEnableMultipleSelect()) {
                ivMultiSelect.setImageResource(R.drawable.ic_multi_select_white_no_bg)
            } else {
                ivMultiSelect.setImageResource(R.drawable.ic_multi_select_black)
            }
            collectionAdapter.setMultipleSelect()
        }

        ivGetAlbum.setOnDelayClickListener {
            (parentFragment as? PickMediaFragment)?.replaceSelectAlbum()
        }
    }

    private fun initRV() {
        rvMedias.adapter = collectionAdapter
        // Four columns, matching the span count given to the spacing decoration with 1 dp gaps.
        rvMedias.layoutManager = GridLayoutManager(context, 4)
        rvMedias.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                1f.dpToPx(requireContext()),
                true
            )
        )
    }

    private fun updateMediaData(files: List<File>) {
        // The adapter is told whether the parent is selecting images; without a PickMediaFragment
        // parent this is false.
        collectionAdapter.updateAdapter(
            files,
            (parentFragment as? PickMediaFragment)?.isSelectingImage() ?: false
        )
        // The first file is previewed right away; an empty list clears the preview to transparent.
        files.firstOrNull()?.let { onMediaClicked(it) } ?: ivZoomable.setImageResource(android.R.color.transparent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing data or extras give an empty list, which is still passed to imagesResult; null
        // entries become empty strings.
        if (requestCode == EditMultiImageFragment.MULTI_IMAGE_REQUEST_CODE) {
            val selectedMedias =
                data?.getStringArrayListExtra("multi_image_result")?.map {
                    MediaLink(it ?: "", MediaLink.MediaType.PATH)
                } ?: emptyList()

            (parentFragment as? PickMediaFragment)?.imagesResult(
                selectedMedias.map { it.link }
            )
        }
        if (requestCode == EditMultiVideoFragment.MULTI_VIDEO_REQUEST_CODE) {
            val selectedMedias =
                data?.getStringArrayListExtra("multi_video_result")?.map {
                    MediaLink(it ?: "", MediaLink.MediaType.PATH)
                } ?: emptyList()
            // The selection is cleared only when the editor returned at least one path, so an
            // empty result keeps it.
            if (selectedMedias.isNotNullOrEmpty()) collectionAdapter.resetSelectedMedia()
            (parentFragment as? PickMediaFragment)?.videosResult(
                selectedMedias.map { it.link }
            )
        }
    }

    fun onMediaClicked(file: File) {
        // Files no longer on disk are ignored and the current preview stays.
        if (!file.exists()) return
        // Anything isImage rejects is handled as a video.
        if (file.isImage()) {
            playerView.gone()
            ivZoomable.show()
            ivZoomable.loadImagePlaceHolderGray(file.path)
        } else {
            // The image view is made invisible, not gone, while the player is shown.
            playerView.show()
            ivZoomable.inVisible()
            playVideo(file)
        }
    }

    private fun playVideo(file: File) {
        // A file URI lets the player read the local path.
        val uri = Uri.fromFile(file)
        localExoPlayerHelper.play(playerView, uri, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped in onDestroy, not when the view is destroyed, so it stays alive
        // while the fragment itself exists.
        localExoPlayerHelper.stopPlayer()
    }
}
