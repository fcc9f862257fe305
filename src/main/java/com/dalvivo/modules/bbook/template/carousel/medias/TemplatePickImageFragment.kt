/*
 * A grid tap goes from pickAdapter to selectedAdapter, and selectedAdapter's add and remove
 * callbacks update viewModel.images. A remove in the slot row also clears that image in the grid.
 * Both adapters get the book's image limit before they are attached, and device images are read
 * only inside the media-permission callback.
 */
package com.dalvivo.modules.bbook.template.carousel.medias

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.bbook.template.carousel.medias.apdater.SelectedImageAdapter
import com.dalvivo.modules.bbook.template.carousel.medias.apdater.TemplatePickImageAdapter
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The images page of TemplatePickMediaFragment: the device's images in a grid and, above them, one
 * slot per image the book takes. Picks are kept in the shared view model's images, in pick order.
 */
@AndroidEntryPoint
class TemplatePickImageFragment : BaseCommunityFragment() {

    /**
     * Activity-scoped, so the picks outlive this fragment's view and are shared with the other
     * pages of the picker.
     */
    private val viewModel: TemplatePickMediaViewModel by activityViewModels()

    /**
     * Read on every access, so it follows whichever bBookModel the view model holds at that
     * moment.
     */
    private val imageLimit: Int get() = viewModel.bBookModel?.imageCount.getDefault()

    private val selectedAdapter = SelectedImageAdapter(
        onAddImage = { image ->
            viewModel.images.add(image)
        },
        onRemoveImage = { image ->
            viewModel.images.remove(image)
            pickAdapter.removeItem(image)
        }
    )

    /**
     * The explicit type is needed because this initializer and selectedAdapter's refer to each
     * other. selectedAdapter's lambda reads pickAdapter only when it is called, after both exist.
     */
    private val pickAdapter: TemplatePickImageAdapter = TemplatePickImageAdapter(
        onPickItemClickListener = { image ->
            selectedAdapter.addImage(image)
        },
        onRemoveItemClickListener = { image ->
            selectedAdapter.removeImage(image)
        },
        onOutOfLimit = {
            showToast(getString(R.string.mess_image_limit, imageLimit.formatToString()))
        }
    )

    override fun layoutId() = R.layout.fragment_template_pick_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Limits are given to both adapters before they are attached to their lists.
        selectedAdapter.limitCount = imageLimit
        pickAdapter.countLimitSelected = imageLimit

        requireView().findViewById<RecyclerView>(R.id.rvSelected).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = selectedAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rvMedias).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = pickAdapter
        }

        askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
            loadImages()
        }
    }

    /**
     * Images picked before this view was made (kept by the view model) are matched by id, so they
     * show as picked again.
     */
    private fun loadImages() {
        // The earlier picks are copied before the clear so they can still be matched against the
        // newly read images.
        val picked = viewModel.images.toList()
        viewModel.images.clear()
        selectedAdapter.items.clear()
        pickAdapter.itemsSelected.clear()
        val images = DeviceGallery(requireContext()).getImages()
        // Matching uses id, not object identity, because getImages is called again here. A pick
        // whose id no longer appears on the device is not restored.
        picked.forEach { old ->
            images.firstOrNull { it.id == old.id }?.let { image ->
                image.isSelected = true
                pickAdapter.itemsSelected.add(image)
                selectedAdapter.addImage(image)
            }
        }
        // The grid gets its items last, when itemsSelected already holds the restored picks.
        pickAdapter.items = images
    }
}
