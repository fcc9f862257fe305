/*
 * Opens the media picker for a new post in photo or video mode, then moves to the second step when
 * the shared view model asks for it. The companion starters put 0 for photo or 1 for video into
 * the intent. onCreate reads that value, sets the matching mode on CreateFeedViewModel and passes
 * a "type" string to PickMediaFragment, which is placed in the activity's content area. It then
 * observes the view model's state, and only DisplayStep2 does anything.
 */
package com.dalvivo.modules.feed.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityActivity
import com.dalvivo.modules.feed.create.camera.PickMediaFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreatePostActivity : BaseCommunityActivity() {
    override fun layoutId(): Int = R.layout.activity_create_post

    private val viewModel: CreateFeedViewModel by viewModels()

    /**
     * A missing extra defaults to 0, which means photo mode. Any non-zero value takes the video
     * branch in onCreate.
     */
    private val mediaType: Int by lazy { intent.getIntExtra(MEDIA_TYPE, 0) }

    companion object {
        private const val MEDIA_TYPE = "media_type"
        fun startTakeImageActivity(context: Context) {
            val intent = Intent(context, CreatePostActivity::class.java)
            intent.putExtra(MEDIA_TYPE, 0)
            context.startActivity(intent)
        }

        fun startRecordVideoActivity(context: Context) {
            val intent = Intent(context, CreatePostActivity::class.java)
            intent.putExtra(MEDIA_TYPE, 1)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val takeMediaFragment = PickMediaFragment()
        takeMediaFragment.arguments = Bundle().apply {
            when (mediaType) {
                0 -> {
                    viewModel.switchToPhotoMode()
                    putString("type", "image")
                }
                else -> {
                    viewModel.switchToVideoMode()
                    putString("type", "video")
                }
            }
        }
        replaceFragment(android.R.id.content, takeMediaFragment, PickMediaFragment::class.java.name, false)
        // screenObs is declared below, but as a property it is set when the activity is
        // constructed, so it is ready before onCreate runs.
        viewModel.state.observe(this, screenObs)
    }

    private val screenObs = Observer<CreateFeedViewModel.State> {
        when (it) {
            is CreateFeedViewModel.State.DisplayStep2 -> {
                hideLoading()
                // The picker is replaced rather than stacked, and loading is hidden first.
                replaceFragment(android.R.id.content, Step2ContentFragment.newInstance(), addToBackStack = false)
            }
            else -> {}
        }
    }
}
