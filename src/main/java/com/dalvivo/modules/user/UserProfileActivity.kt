/*
 * Opens a user profile screen, either from one of the two deep link patterns or from in-app calls
 * to the companion's startActivity overloads, and hosts UserProfileV2Fragment in the layout's
 * container. onCreate fills the four nullable fields once from the launching intent. Deep-link and
 * in-app launches use different extra keys, and only in-app launches can carry banner values. When
 * no user id can be found, the screen shows a toast and closes instead of showing a fragment.
 */
package com.dalvivo.modules.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@DeepLink(
    "bidu-app://user/{userId}",
    "bidu-app://user/{userId}/{tabType}"
)
@AndroidEntryPoint
class UserProfileActivity : BaseActivity() {
    companion object {
        const val EXTRA_USER_ID = "extra-user-id"
        const val EXTRA_BANNER_ID = "extra-banner-id"
        const val EXTRA_BANNER_TYPE = "extra-banner-type"
        const val EXTRA_TAB_TYPE = "extra-tab-type"
        const val TAB_COMMUNITY = "community"
        const val TAB_COMMERCE = "commerce"

        /**
         * Only parses the string into a VIEW intent; which activity handles it is settled when the
         * intent is started.
         */
        fun getIntent(deepLink: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        }

        /**
         * Because tabType has a default but comes before options in the next overload, a caller of
         * that overload who wants the default tab must pass options by name.
         */
        fun startActivity(
            context: Context?, userId: String?,
            tabType: String = TAB_COMMUNITY
        ) {
            // With a null context nothing happens. Inside run the context is the receiver, so
            // startActivity(intent) is Context.startActivity.
            context?.run {
                val intent = Intent(this, UserProfileActivity::class.java).apply {
                    // A null userId is still stored as an extra; onCreate then reads null and
                    // finishes with a toast.
                    putExtra(EXTRA_USER_ID, userId)
                    putExtra(EXTRA_TAB_TYPE, tabType)
                }
                startActivity(intent)
            }
        }

        fun startActivity(
            context: Context?, userId: String?,
            tabType: String = TAB_COMMUNITY, options: Bundle
        ) {
            context?.run {
                val intent = Intent(this, UserProfileActivity::class.java).apply {
                    putExtra(EXTRA_USER_ID, userId)
                    putExtra(EXTRA_TAB_TYPE, tabType)
                }
                startActivity(intent, options)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_user_profile
    }

    private var userId: String? = null
    private var bannerId: String? = null
    private var bannerType: String? = null
    private var tabType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(true)
        setStatusBarColor(R.color.colorTransparent)

        // Deep links deliver their path parameters as plain extras
        val isFromDeepLink = intent.getBooleanExtra("is_deep_link_flag", false)
        if (isFromDeepLink) {
            if (intent.extras?.getString("userId") != null) {
                userId = intent.extras?.getString("userId")
                tabType = intent.extras?.getString("tabType") ?: TAB_COMMUNITY
            }
        } else {
            userId = intent.getStringExtra(EXTRA_USER_ID)
            bannerId = intent.getStringExtra(EXTRA_BANNER_ID)
            bannerType = intent.getStringExtra(EXTRA_BANNER_TYPE)
            tabType = intent.getStringExtra(EXTRA_TAB_TYPE) ?: TAB_COMMUNITY
        }

        if (userId != null) {
            replaceFragment(
                findViewById<FrameLayout>(R.id.container).id,
                UserProfileV2Fragment.newInstance(userId, tabType, bannerId, bannerType)
            )
        } else {
            showToast(getString(R.string.not_found_you_shop_please_again))
            finish()
        }
    }
}
