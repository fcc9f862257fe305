/*
 * Opens a live stream for a buyer and hosts BuyerLiveStreamFragment with the stream session id.
 * The id comes either from a deep link or from the extra set by startActivity. Without an id the
 * screen shows a toast and closes.
 */
package com.dalvivo.ecommerce.module.live_stream

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.smoothReplaceFragment

import dagger.hilt.android.AndroidEntryPoint

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseActivity

@DeepLink("bidu-app://stream/{streamId}")
@AndroidEntryPoint
class ViewStreamActivity : BaseActivity() {

    companion object {
        const val EXTRA_STREAM_SESSION_ID = "stream-session-id"

        fun startActivity(context: Context?, streamSessionId: String?) {
            context ?: return
            val intent = Intent(context, ViewStreamActivity::class.java)
            intent.putExtra(EXTRA_STREAM_SESSION_ID, streamSessionId)
            context.startActivity(intent)
        }
    }

    /**
     * Read once, on first use in onCreate. Deep link launches carry the is_deep_link_flag extra,
     * with the streamId path parameter as an extra. Other launches use EXTRA_STREAM_SESSION_ID.
     */
    private val streamSessionsId: String? by lazy {
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("streamId")
        } else {
            intent.getStringExtra(EXTRA_STREAM_SESSION_ID)
        }
    }

    override fun layoutId(): Int = R.layout.activity_view_stream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (streamSessionsId == null) {
            showToast(getString(R.string.live_stream_not_found_please_again))
            finish()
        } else {
            // The fragment receives the id under extra_stream_session_id, which is a different key
            // from the activity's own extra.
            Bundle().apply {
                putString("extra_stream_session_id", streamSessionsId)
                smoothReplaceFragment(R.id.container, BuyerLiveStreamFragment::class.java, this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
