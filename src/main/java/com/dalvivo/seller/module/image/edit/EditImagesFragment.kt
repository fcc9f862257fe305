/*
 * Shows a horizontal, one-page-at-a-time list of image paths that the user can view, remove, edit
 * or add to, then returns the final list to the hosting activity. Paths start from the fragment
 * arguments and all later changes go through imageAdapter, whose current data is what Next
 * returns. Editing launches an external image editor with the item's position as the request code,
 * so onActivityResult can write the returned path back into the same slot. Removing the last image
 * finishes the activity.
 */
package com.dalvivo.seller.module.image.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.shared.utils.ImageViewUtils
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import timber.log.Timber

class EditImagesFragment : BaseBiDuFragment() {

    /**
     * Every row action goes through these callbacks. Adding images first asks for permission
     * through requestPermissionForTakeImage, then hands the picked photos to updateAdapter.
     */
    private val imageAdapter = EditImagesAdapter(
        onItemClickListener = { imagePath ->
            ImageViewUtils.openViewImage(context = requireContext(), imagePath)
        },
        onItemRemoveClickListener = { imagePath -> onRemoveImage(imagePath) },
        onItemEditClickListener = { imagePath, position -> onEditImage(imagePath, position) },
        onItemAddImageClickListener = {
            requestPermissionForTakeImage {
                CameraUtils.chooseMultiPhoto(requireContext()) { updateAdapter(it) }
            }
        }
    )

    /**
     * Read once, on first use in onViewCreated. Missing arguments or a missing key give an empty
     * list.
     */
    private val imagePaths: List<String> by lazy {
        arguments?.getStringArrayList(EXTRA_MULTI_IMAGE) ?: emptyList()
    }

    companion object {
        const val EXTRA_MULTI_IMAGE = "extra-multi-image"
        const val EXTRA_MULTI_IMAGE_RESULT = "extra-multi-image-result"
    }

    override fun layoutId() = R.layout.fragment_edit_images

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Back ends the activity with RESULT_CANCELED and an empty Intent, so the caller gets no
        // paths.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        }
        // Next returns the adapter's current paths, including edits, removals and additions, not
        // the original argument list. The list is copied into an ArrayList because
        // putStringArrayListExtra needs one.
        requireView().findViewById<TextView>(R.id.tvNext).setOnDelayClickListener {
            activity?.let {
                val intent = Intent().apply {
                    putStringArrayListExtra(
                        EXTRA_MULTI_IMAGE_RESULT,
                        ArrayList(imageAdapter.getAdapterData())
                    )
                }
                it.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
        val rvImages = requireView().findViewById<RecyclerView>(R.id.rvImages)
        rvImages.adapter = imageAdapter
        rvImages.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Snaps scrolling so each fling settles on a single image, like a pager.
        PagerSnapHelper().attachToRecyclerView(rvImages)
        imageAdapter.updateAdapter(imagePaths)
    }

    private fun onRemoveImage(imagePath: String) {
        imageAdapter.removeImage(path = imagePath)
        // When the last image is removed, the activity finishes. This path sets no result of its
        // own.
        if (imageAdapter.itemCount == 0) {
            activity?.finish()
        }
    }

    private fun onEditImage(imagePath: String, position: Int) {
        filterPhoto(path = imagePath, position = position)
    }

    /**
     * Any failure in building or launching the editor is only logged, and the item stays
     * unchanged.
     */
    private fun filterPhoto(path: String, position: Int) {
        try {
            val folderPath = requireContext().createInternalFolderIfNeeded("image")
            // Names the output by epoch seconds, appended directly to folderPath with no separator
            // added. For example, 1700000000123 ms gives "1700000000.jpg".
            val destinationPath =
                "${folderPath}${System.currentTimeMillis() / 1000}.jpg"
            val intent = ImageEditorIntentBuilder(
                requireContext(),
                path,
                destinationPath
            )
                .withFilterFeature()
                .withRotateFeature()
                .withCropFeature()
                .withBrightnessFeature()
                .withSaturationFeature()
                .withBeautyFeature()
                .forcePortrait(true)
                .build()

            // The adapter position is used as the request code, which is how onActivityResult
            // knows which item to replace.
            startActivityForResult(intent, position)
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    /**
     * resultCode is not checked, and a null Intent leaves the list as it is. If the editor reports
     * an edit, its output path replaces the item. Otherwise the source path is put back. A missing
     * extra becomes an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.apply {
            val imagePath = if (getBooleanExtra("is_image_edited", false)) {
                getStringExtra("output_path").orEmpty()
            } else {
                getStringExtra("source_path").orEmpty()
            }
            imageAdapter.updateImage(path = imagePath, position = requestCode)
        }
    }

    /**
     * Also the target of the multi-photo picker callback in imageAdapter.
     */
    fun updateAdapter(images: List<String>) {
        imageAdapter.updateAdapter(images)
    }

}
