/*
 * Shows the image paths passed in through the arguments in a swipeable list and lets the user
 * remove or edit each one. It then returns the final list to the calling activity. The adapter's
 * clear and edit callbacks lead back into this fragment. Each edit launches an editor activity
 * whose request code is the item's position, so onActivityResult knows which slot gets the
 * returned path. Continue sets RESULT_OK with the current list, while back finishes without
 * setting any result.
 */
package com.dalvivo.modules.feed.create.editmultiimage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.shared.utils.createInternalFolderIfNeeded
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.yarolegovich.discretescrollview.DiscreteScrollView
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import timber.log.Timber

class EditMultiImageFragment : BaseCommunityFragment() {
    companion object {
        const val IMAGES = "images"
        const val MULTI_IMAGE_RESULT = "multi_image_result"
        const val MULTI_IMAGE_REQUEST_CODE = 1010

        /**
         * The paths are copied into an ArrayList because the Bundle stores string lists only as
         * ArrayList.
         */
        fun newInstance(imagePaths: List<String>): EditMultiImageFragment {
            return EditMultiImageFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(IMAGES, ArrayList(imagePaths))
                }
            }
        }
    }

    /**
     * Read on first access, in onViewCreated; with no arguments the list is empty.
     */
    private val imagePaths: List<String> by lazy {
        arguments?.getStringArrayList(IMAGES) ?: emptyList()
    }

    /**
     * Built when the fragment is constructed, so its callbacks can reach onClearImage and
     * onEditImage.
     */
    private val imageAdapter: ImagesAdapter = ImagesAdapter(
        onClear = {
            onClearImage(it)
        },
        onEdit = { path, pos ->
            onEditImage(path, pos)
        }
    )

    override fun layoutId() = R.layout.fragment_edit_multi_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.also {
            activity?.setStatusBarColor(colorId = R.color.backgroundColorWhite)
        }
        
        // Back button click
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        
        // Continue button click
        requireView().findViewById<TextView>(R.id.tvContinue).setOnDelayClickListener {
            activity?.apply {
                // ArrayList copies the adapter's live list, so later adapter changes do not alter
                // the returned extra.
                setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(MULTI_IMAGE_RESULT, ArrayList(
                    imageAdapter
                        .getAdapterData())
                ))
            }
            activity?.finish()
        }
        
        requireView().findViewById<DiscreteScrollView>(R.id.rvImages).apply {
            adapter = imageAdapter
        }
        imageAdapter.updateAdapter(imagePaths)
    }

    private fun onClearImage(imagePath: String) {
        imageAdapter.removeImage(imagePath)
        // Removing the last remaining image closes the activity without setting a result.
        if (imageAdapter.itemCount == 0) {
            activity?.finish()
        }
    }

    private fun onEditImage(imagePath: String, position: Int) {
        filterPhoto(imagePath, position)
    }

    private fun filterPhoto(path: String, position: Int) {
        try {
            val folderImage: String = requireContext().createInternalFolderIfNeeded("image")
            // The name is the folder string plus the current epoch seconds plus .jpg; for example,
            // 12345678 ms gives 12345.jpg.
            val fileName = folderImage + System.currentTimeMillis() / 1000 + ".jpg"

            val intent = ImageEditorIntentBuilder(requireContext(), path, fileName).withAddText()
                .withFilterFeature()
                .withRotateFeature()
                .withCropFeature()
                .withBrightnessFeature()
                .withSaturationFeature()
                .withBeautyFeature()
                .withStickerFeature()
                .forcePortrait(true)
                .build()

            // The item's position is used as the request code so the result can be written back to
            // that index.
            startActivityForResult(intent, position)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * requestCode is the adapter position chosen in filterPhoto. The edited output path is used
     * when is_image_edited is true, and the source path otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.also {
            if (data.getBooleanExtra("is_image_edited", false)) {
                imageAdapter.updateImage(
                    data.getStringExtra("output_path") ?: "",
                    requestCode
                )
            } else {
                imageAdapter.updateImage(
                    data.getStringExtra("source_path") ?: "",
                    requestCode
                )
            }
        }
    }

}
