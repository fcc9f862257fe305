/*
 * Opens the post editor for an existing feed item, going straight to Step2ContentFragment without
 * the media picker. The starter puts the Feed and a video flag into the intent, and does nothing
 * if the context is null. onCreate gives the feed to CreateFeedViewModel and sets photo or video
 * mode before adding the fragment. That way the fragment finds both already set on the shared view
 * model.
 */
package com.dalvivo.modules.feed.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dalvivo.R
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.modules.feed.create.camera.PickMediaFragment
import com.dalvivo.pojo.models.Feed
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditPostActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_edit_post

    private val feed: Feed by lazy { intent.getParcelableExtra<Feed>(EXTRA_FEED) }
    /**
     * A missing extra reads as false, so the editor opens in photo mode.
     */
    private val isVideoFeed: Boolean by lazy { intent.getBooleanExtra(EXTRA_OPEN_VIDEO, false) }

    private val viewModel: CreateFeedViewModel by viewModels()

    companion object {
        private const val EXTRA_FEED = "extra-feed"
        private const val EXTRA_OPEN_VIDEO = "extra-open-video"
        fun startActivity(context: Context?, feed: Feed, isVideoFeed: Boolean) {
            if (context != null) {
                val intent = Intent(context, EditPostActivity::class.java)
                intent.putExtra(EXTRA_FEED, feed)
                intent.putExtra(EXTRA_OPEN_VIDEO, isVideoFeed)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.feed = feed
        if (isVideoFeed.not()) {
            viewModel.switchToPhotoMode()
        } else {
            viewModel.switchToVideoMode()
        }
        replaceFragment(
            android.R.id.content,
            Step2ContentFragment.newInstance(),
            PickMediaFragment::class.java.name,
            addToBackStack = false
        )
    }
}
