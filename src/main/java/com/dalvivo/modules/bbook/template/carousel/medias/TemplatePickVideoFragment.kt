/*
 * Grid taps in pickAdapter call selectedAdapter, whose callbacks add to or remove from
 * viewModel.videos. Removing from the slot row also unmarks the video in the grid. The book's
 * video limit is handed to both adapters before they are attached, and the device is queried only
 * once the media-permission callback runs.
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
import com.dalvivo.modules.bbook.template.carousel.medias.apdater.SelectedVideoAdapter
import com.dalvivo.modules.bbook.template.carousel.medias.apdater.TemplatePickVideoAdapter
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The videos page of TemplatePickMediaFragment: the device's videos in a grid and, above them, one
 * slot per video the book takes. Picks are kept in the shared view model's videos, in pick order.
 */
@AndroidEntryPoint
class TemplatePickVideoFragment : BaseCommunityFragment() {

    /**
     * Shared at activity scope, so chosen videos survive a rebuilt view and are visible to the
     * other picker pages.
     */
    private val viewModel: TemplatePickMediaViewModel by activityViewModels()

    /**
     * Computed on each read, so it reflects the bBookModel currently held by the view model.
     */
    private val videoLimit: Int get() = viewModel.bBookModel?.videoCount.getDefault()

    private val selectedAdapter = SelectedVideoAdapter(
        onAddVideo = { video ->
            viewModel.videos.add(video)
        },
        onRemoveVideo = { video ->
            viewModel.videos.remove(video)
            pickAdapter.removeItem(video)
        }
    )

    /**
     * The type is written out because this initializer and selectedAdapter's refer to each other.
     * The lambda in selectedAdapter touches pickAdapter only at call time, when both are set.
     */
    private val pickAdapter: TemplatePickVideoAdapter = TemplatePickVideoAdapter(
        onPickItemClickListener = { video ->
            selectedAdapter.addVideo(video)
        },
        onRemoveItemClickListener = { video ->
            selectedAdapter.removeVideo(video)
        },
        onOutOfLimit = {
            showToast(getString(R.string.mess_media_resource_limit_video, videoLimit.formatToString()))
        }
    )

    override fun layoutId() = R.layout.fragment_template_pick_video

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters receive the limit before being bound to their RecyclerViews.
        selectedAdapter.limitCount = videoLimit
        pickAdapter.countLimitSelected = videoLimit

        requireView().findViewById<RecyclerView>(R.id.rvSelected).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = selectedAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rvMedias).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = pickAdapter
        }

        askPermissionsThen(PermissionUtils.MEDIA_PERMISSIONS) {
            loadVideos()
        }
    }

    /**
     * Videos picked before this view was made (kept by the view model) are matched by id, so they
     * show as picked again.
     */
    private fun loadVideos() {
        // The old picks are copied before clearing so they can be matched against the new query.
        val picked = viewModel.videos.toList()
        viewModel.videos.clear()
        selectedAdapter.items.clear()
        pickAdapter.itemsSelected.clear()
        // Videos are looked up by id, since getLocalVideos returns a new list. A previous pick
        // missing from the device is not added back.
        val videos = DeviceGallery(requireContext()).getLocalVideos()
        picked.forEach { old ->
            videos.firstOrNull { it.id == old.id }?.let { video ->
                video.isSelected = true
                pickAdapter.itemsSelected.add(video)
                selectedAdapter.addVideo(video)
            }
        }
        // Assigned last, once itemsSelected holds the restored videos.
        pickAdapter.items = videos
    }
}
