/*
 * Hosts the detail screen for a post reached by link, optionally pointing at one comment. It
 * accepts only launches flagged as deep links and reads the post and comment ids from the extras.
 * Any other launch, or one with no post id, shows an error toast and closes.
 */
package com.dalvivo.modules.feed.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.core.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink(
    "bidu-app://post/{postId}",
    "bidu-app://post/{postId}/{commentId}"
)
class FeedDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            val postId = intent.extras?.getString("postId")
            // This is null for the shorter link form, which has no comment segment, and the
            // fragment accepts a missing comment id.
            val commentId = intent.extras?.getString("commentId")
            postId?.let {
                replaceFragment(
                    findViewById<FrameLayout>(R.id.flParent).id,
                    FeedDetailFragment.newInstance(postId, commentId)
                )
            } ?: run {
                showToast(R.string.error_code)
                finish()
            }
        } else {
            showToast(R.string.error_code)
            finish()
        }
    }

    override fun layoutId() = R.layout.activity_feed_detail

    companion object {
        fun getIntent(deepLink: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        }
    }
}
