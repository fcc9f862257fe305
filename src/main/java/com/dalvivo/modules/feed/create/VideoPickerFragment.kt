package com.dalvivo.modules.feed.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.PlayFeedFragment
import com.dalvivo.modules.feed.create.camera.CustomizeCollectionViewModel
import com.dalvivo.modules.shared.camera.CustomizeVideoRecordActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * A page of the create-post flow that lists the device videos. A tap hands the video to the post's
 * CreateFeedViewModel and closes the page, a long press plays it, and the trailing add button
 * takes a new video.
 */
@AndroidEntryPoint
class VideoPickerFragment : BaseCommunityFragment() {

    companion object {
        private const val CODE_RECORD_VIDEO = 102
    }

    /**
     * Both are scoped to the activity: the pick joins the post's state, and the device video list
     * is the one the gallery of the flow loads.
     */
    private val viewModel: CreateFeedViewModel by activityViewModels()
    private val collectionViewModel: CustomizeCollectionViewModel by activityViewModels()

    private val videoAdapter = ChildVideoAdapter({
        pickVideo(it.link)
    }, {
        val bundle = Bundle().apply {
            putString("key-uri", it.link)
        }
        startActivity(IntentActivity.getIntent(requireContext(), PlayFeedFragment::class.java, bundle))
    }) {
        requestPermissionForVideo {
            startActivityForResult(Intent(context, CustomizeVideoRecordActivity::class.java), CODE_RECORD_VIDEO)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_video_picker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.videoList).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = videoAdapter
        }
        videoAdapter.isShowVideoItem = true

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        collectionViewModel.getMediaObs.observe(viewLifecycleOwner) {
            when (it) {
                // The shared state may still hold the gallery's images, so only video lists are
                // shown here.
                is CustomizeCollectionViewModel.GetMediaState.MediaFiles -> {
                    if (!it.isImage) {
                        videoAdapter.updateAdapter(it.files.map { file ->
                            MediaLink(file.absolutePath, MediaLink.MediaType.PATH)
                        })
                    }
                }
                is CustomizeCollectionViewModel.GetMediaState.Error -> {
                    showToast(it.message)
                }
                else -> {}
            }
        }

        requestPermissionForVideo {
            collectionViewModel.getAllVideo(requireContext())
        }
    }

    private fun pickVideo(path: String) {
        viewModel.addVideo(MediaLink(path, MediaLink.MediaType.PATH))
        parentFragmentManager.popBackStack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(CustomizeVideoRecordActivity.EXTRA_VIDEO_PATH_RESULT)?.let {
                pickVideo(it)
            }
        }
    }
}
