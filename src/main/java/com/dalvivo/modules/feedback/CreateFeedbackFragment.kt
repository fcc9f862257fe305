/*
 * Runs the first step of a feedback flow, in which the user collects photos before going on. The
 * fragment observes two LiveData streams from an activity-scoped CreateFeedbackViewModel:
 * photosState fills a pager adapter with the chosen photos, while state either warns that no photo
 * was picked or pushes InputFeedbackFragment onto the back stack. New images come from the camera
 * or the gallery through an image picker launcher and go to the view model, which emits them back
 * to the adapter. Removals take the same path through a bottom sheet, and each photo change calls
 * updateUI to switch between the photo area and an empty message.
 */
package com.dalvivo.modules.feedback

import com.dalvivo.modules.base.BaseCommunityFragment
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.features.registerImagePicker
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.feed.create.ChildVideoAdapter
import com.dalvivo.modules.feed.create.MediaLink
import com.dalvivo.modules.feed.ui.ChildImageAdapter
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.toPx

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_create_feedback.*

import timber.log.Timber

@AndroidEntryPoint
class CreateFeedbackFragment : BaseCommunityFragment() {
    /**
     * Scoped to the host activity, so the same view model instance survives when this fragment is
     * replaced inside android.R.id.content.
     */
    private val viewModel: CreateFeedbackViewModel by activityViewModels()
    private val stateObs = Observer<CreateFeedbackViewModel.State> {
        when (it) {
            is CreateFeedbackViewModel.State.ErrorEmptyPhotos -> {
                showToastDialog(getString(R.string.please_select_photo_feedback))
            }

            is CreateFeedbackViewModel.State.NextToStep -> {
                replaceFragment(
                    android.R.id.content,
                    InputFeedbackFragment.newInstance(), addToBackStack = true
                )
            }

            else -> Unit
        }
    }
    private val photosStateObs = Observer<CreateFeedbackViewModel.PhotosState> {
        when (it) {
            is CreateFeedbackViewModel.PhotosState.DisplayPhotos -> {
                // An empty DisplayPhotos list is ignored, so the adapter keeps the photos it
                // already shows instead of being cleared.
                if (it.items.isNotEmpty()) {
                    photoAdapter.updateData(it.items)
                    updateUI()
                }
            }

            is CreateFeedbackViewModel.PhotosState.AddPhoto -> {
                photoAdapter.addItem(it.item)
                updateUI()
            }

            is CreateFeedbackViewModel.PhotosState.RemovePhoto -> {
                photoAdapter.removeItem(it.item)
                updateUI()
            }

            else -> {}
        }
    }
    private val photoAdapter = ChildImageAdapter { showPopupMenuPhoto(it) }
    /**
     * Only the third callback does anything. It opens a sheet offering camera or gallery, and each
     * option runs requestPermissionForTakeImage before it launches the picker.
     */
    private val videoAdapter =
        ChildVideoAdapter({ }, { }, {
            SelectBottomSheetFragment(
                title = getString(R.string.please_select_photo_feedback),
                textOption1 = getString(R.string.take_photo),
                textOption2 = getString(R.string.gallery), onOption1Callback = {
                    requestPermissionForTakeImage() {
                        // Camera shots are saved under the public Pictures directory, and their
                        // path comes back through takePhotoLauncher.
                        takePhotoLauncher.launch(
                            CameraOnlyConfig(savePath = ImagePickerSavePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path, false))
                        )
                    }
                }, onOption2Callback = {
                    requestPermissionForTakeImage() {
                        // Gallery mode picks a single image, saves no copy and shows no camera
                        // tile.
                        val config = ImagePickerConfig {
                            isSaveImage = false
                            isShowCamera = false
                        }
                        config.mode = ImagePickerMode.SINGLE
                        config.returnMode = ReturnMode.ALL
                        takePhotoLauncher.launch(config)
                    }
                }
            ).show(childFragmentManager, tag)
        })
    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. A cancelled pick returns an empty list and is ignored, and
     * only the first image is used, which matches single mode.
     */
    private val takePhotoLauncher = registerImagePicker { images ->
        if (images.isEmpty()) return@registerImagePicker
        viewModel.addPhoto(MediaLink(images.first().path, MediaLink.MediaType.PATH))
    }

    override fun layoutId(): Int = R.layout.fragment_create_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so
        // no callback touches the synthetic view references after that point.
        viewModel.state.observe(viewLifecycleOwner, stateObs)
        viewModel.photosState.observe(viewLifecycleOwner, photosStateObs)
        photo.adapter = photoAdapter
        // The empty configure lambda leaves the tabs without text, so they act only as page
        // indicators for the photo pager.
        TabLayoutMediator(photoTabLayout, photo) { _, _ -> }.attach()
        with(videoList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = videoAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    16f.toPx(context),
                    true,
                    true
                )
            )
        }
        // Called once before any photo arrives, so the empty message shows from the start.
        updateUI()
        ivClose.setOnClickListener {
            activity?.finish()
        }
        btContinue.setOnClickListener {
            // The view model answers through stateObs with either ErrorEmptyPhotos or NextToStep.
            viewModel.requestSubmitPhotos()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.e("onActivityResult $requestCode, $resultCode, $data")
        // The edited output path is used only when is_image_edited is true, and the source path
        // otherwise. A missing extra becomes an empty string, which is still passed to addPhoto.
        if (requestCode == CODE_FILTER_IMAGE) {
            val path = if (data?.getBooleanExtra("is_image_edited", false) == true) {
                data?.getStringExtra("output_path").orEmpty()
            } else {
                data?.getStringExtra("source_path").orEmpty()
            }
            viewModel.addPhoto(MediaLink(path, MediaLink.MediaType.PATH))
        }
    }

    private fun showPopupMenuPhoto(value: MediaLink) {
        SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.delete),
            onOption1Callback = {
                viewModel.removePhoto(value)
            }
        ).show(childFragmentManager, tag)
    }

    private fun updateUI() {
        // The video row is kept hidden every time the UI refreshes.
        videoAdapter.isShowVideoItem = false
        frameLayoutContent.setVisible(photoAdapter.itemCount != 0)
        tvEmpty.setVisible(photoAdapter.itemCount == 0)
        if (photoAdapter.itemCount == 0) {
            tvEmpty.setText(R.string.please_select_photo_feedback)
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches against.
         */
        private const val CODE_FILTER_IMAGE = 111
    }
}
