/*
 * Opens the follow list for one user, either from a deep link whose path carries userId and
 * tabType or from startActivity with extras. The two lazy properties choose their source by the
 * "is_deep_link_flag" extra, and onCreate reads them. If an id is present, onCreate hands the id
 * and tab to ProfileFollowFragment; otherwise it shows a toast and closes.
 */
package com.dalvivo.modules.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.databinding.ActivityDeepLinkBinding

import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://follow/{userId}/{tabType}")
@AndroidEntryPoint
class ProfileFollowActivity: DeepLinkActivity<ActivityDeepLinkBinding>() {

    /**
     * With the deep-link flag set, the id comes from the extra named after the link's path part;
     * otherwise it comes from EXTRA_USER_ID. It is resolved once, on first access in onCreate.
     */
    private val userId: String? by lazy {
        if(intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("userId")
        } else {
            intent.getStringExtra(EXTRA_USER_ID)
        }
    }

    private val tabType: String? by lazy {
        if(intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.getString("tabType")
        } else {
            intent.getStringExtra(EXTRA_TAB_TYPE)
        }
    }

    override fun layoutId(): Int = R.layout.activity_deep_link

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)
        if(userId != null) {
            smoothReplaceFragment(
                container = com.bidu.R.id.container,
                targetFragmentClass = ProfileFollowFragment::class.java,
                args = Bundle().apply {
                    putString(EXTRA_USER_ID, userId!!)
                    // A missing tab defaults to "tab-follower". The fragment reads the tab under
                    // "extra-tab", not under EXTRA_TAB_TYPE.
                    putString("extra-tab", tabType ?: "tab-follower")
                }
            )
        } else {
            showToast(getString(R.string.user_not_found_please_again))
            finish()
        }
    }

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"
        const val EXTRA_TAB_TYPE = "extra-tab-type"

        /**
         * Does nothing for a null context. A null userId is still put, so the opened screen takes
         * the toast-and-finish path.
         */
        fun startActivity(activity: Context?, userId: String?, tabType: String?) {
            activity?.let {
                val intent = Intent(activity, ProfileFollowActivity::class.java)
                intent.putExtra(EXTRA_USER_ID, userId)
                intent.putExtra(EXTRA_TAB_TYPE, tabType)
                activity.startActivity(intent)
            }
        }
    }
}
