/*
 * A media picker that shows either every device image or one album's files in a four-column grid,
 * with a zoomable preview of the clicked item. It shares its view model with the host activity,
 * which supplies the file list and the submit events. On submit it either opens the size-chart
 * image screen or hands the chosen path back to the caller. Mode flags set by the factory methods
 * decide what loads once media permissions are granted, and multi-select is toggled on the adapter
 * from a button.
 */
package com.dalvivo.seller.module.pick_image_library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.pick_image_library.CustomizeCollectionViewModel.GetMediaState
import com.dalvivo.seller.module.pick_image_library.CustomizeCollectionViewModel.OnSubmitState
import com.dalvivo.seller.module.sizechart.create.complete_create.SizeChartCompleteImageFragment
import com.dalvivo.utils.PermissionUtils
import com.dalvivo.utils.isImage
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.android.synthetic.main.fragment_seller_customize_collection.*
import timber.log.Timber

@AndroidEntryPoint
class CustomizeCollectionFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_seller_customize_collection

    /**
     * Scoped to the activity, so a submit event raised anywhere on that activity's shared view
     * model reaches the observer below.
     */
    private val viewModel: CustomizeCollectionViewModel by activityViewModels()
    /**
     * Built once on first use, in initRV, and given onMediaClicked so grid taps drive the preview.
     */
    private val collectionAdapter by lazy {
        CollectionAdapter(
            IMAGE_LIMIT, VIDEO_LIMIT, this::onMediaClicked
        )
    }
    private var isReplaceImage = false
    private var isSelectAlbum = false
    private var positionReplaceImage = -1
    /**
     * Index into viewModel.listAlbumsImage, read only in album mode.
     */
    private var positionSelectedAlbum = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRV()

        viewModel.getMediaObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is GetMediaState.MediaFiles -> {
                    val files = state.files
                    // In album mode the files come from the selected album instead
                    if (!isSelectAlbum) updateMediaData(files)
                }
                is GetMediaState.Error -> {

                }
                is GetMediaState.Loading -> {
                }
            }
        }

        viewModel.onSubmitStateObs.observe(viewLifecycleOwner) {
            // Paths are read from the adapter's selection when the event arrives, and only the
            // first is passed on; it is null when nothing is selected.
            val imagePathList = collectionAdapter.selectedMedia.map { it.path }
            Timber.d("/// onSubmit= ${it.javaClass.simpleName}, media= ${imagePathList.firstOrNull()}")
            when (it) {
                is OnSubmitState.OnSubmitImage -> {
                    IntentActivity.getIntent(requireContext(), SizeChartCompleteImageFragment::class.java,
                        Bundle().apply {
                            putString("extra-image-url", imagePathList.firstOrNull())
                        }
                    ).also(::startActivity)
                    // The picker finishes after launching the next screen, so back does not return
                    // to it.
                    activity?.finish()
                }
                is OnSubmitState.OnSubmitEditImage -> {
                    activity?.run {
                        // The result is set before finish so the caller receives RESULT_OK with
                        // the path.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("extra-image-url", imagePathList.firstOrNull())
                        })
                    }
                    activity?.finish()
                }
            }
        }

        // Nothing loads until permissions are granted, and replace mode is checked before album
        // mode.
        askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
            when {
                isReplaceImage -> {
                    // Replace mode hides the multi-select button, so only single selection is
                    // offered there.
                    ivMultiSelect.hide()
                    viewModel.getAllImage(requireContext())
                }
                isSelectAlbum -> {

                    // Album files come straight from the view model, which is why MediaFiles
                    // updates are ignored in this mode. A position outside the list would throw
                    // here.
                    updateMediaData(viewModel.listAlbumsImage[positionSelectedAlbum].files)
                }
                else -> {
                    viewModel.getAllImage(requireContext())
                }
            }
        }

        ivZoom.setOnDelayClickListener {
            ivZoomable.resetScaleImage()
        }

        ivMultiSelect.setOnDelayClickListener {
            // The drawable is picked from the state before setMultipleSelect flips it: if
            // multi-select is on and about to turn off, the lighter alpha circle is shown,
            // otherwise the solid black one.
            ivMultiSelect.background = ContextCompat.getDrawable(requireContext(),
                if (collectionAdapter.isEnableMultipleSelect) R.drawable.bg_black_circle_alpha_20 else R.drawable.bg_black_circle)
            collectionAdapter.setMultipleSelect()
        }
    }

    private fun initRV() {
        with(rvMedias) {
            adapter = collectionAdapter
            // This span of 4 must match spanCount in the decoration, or the spacing will not line
            // up with the columns.
            layoutManager = GridLayoutManager(this@CustomizeCollectionFragment.context, 4)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 4,
                    spacing = 4f.dpToPx(requireContext()),
                    includeEdge = true,
                )
            )
        }
    }
    private fun updateMediaData(files: List<File>) {
        collectionAdapter.updateAdapter(files, true)
        // An empty list clears the preview to transparent; otherwise the first file is treated as
        // clicked, so the preview always follows the new list.
        when (val firstFile = files.firstOrNull()) {
            null -> ivZoomable.setImageResource(android.R.color.transparent)
            else -> onMediaClicked(MediaCollection(firstFile))
        }
    }

    private fun onMediaClicked(mediaCollection: MediaCollection) {
        // The adapter is updated before the preview changes. Non-image files such as videos leave
        // the preview invisible but still taking its space.
        collectionAdapter.updateDeselectImage(mediaCollection)
        if (mediaCollection.file.isImage) {
            ivZoomable.show()
            ivZoomable.loadImageCommon(mediaCollection.file.path)
        } else {
            ivZoomable.inVisible()
        }
    }

    companion object {
        /**
         * These limits are passed to the adapter as its image and video caps.
         */
        private const val VIDEO_LIMIT = 5
        private const val IMAGE_LIMIT = 5
        /**
         * Sets replace mode and stores the position of the image to replace.
         */
        fun newInstanceForReplacePhoto(isReplaceImage: Boolean, position: Int): CustomizeCollectionFragment {
            return CustomizeCollectionFragment().also {
                it.isReplaceImage = isReplaceImage
                it.positionReplaceImage = position
            }
        }

        /**
         * Sets album mode; position picks which album in the view model's list to show.
         */
        fun newInstanceForSelectAlbum(position: Int): CustomizeCollectionFragment {
            return CustomizeCollectionFragment().also {
                it.isSelectAlbum = true
                it.positionSelectedAlbum = position
            }
        }
    }
}
