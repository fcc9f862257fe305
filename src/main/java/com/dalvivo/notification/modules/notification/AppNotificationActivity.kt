package com.dalvivo.notification.modules.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.notification.R
import com.dalvivo.notification.modules.notification.community.CommunityNotificationFragment
import com.dalvivo.notification.modules.notification.ecommerce.EcommerceNotificationFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Notification screen: a commerce tab and a community tab, each with its unread count, and a
 * mark-all-read action for the tab on screen.
 */
@AndroidEntryPoint
class AppNotificationActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, AppNotificationActivity::class.java))
        }
    }

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var featuresManager: FeaturesManager

    private val viewModel: AppNotificationViewModel by viewModels()

    override fun layoutId(): Int = R.layout.activity_app_notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) EcommerceNotificationFragment.newInstance()
                else CommunityNotificationFragment.newInstance()
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitle(position, null)
        }.attach()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<TextView>(R.id.tvMarkAllRead).setOnClickListener {
            viewModel.requestMarkAllRead()
        }
        viewModel.notificationUnread.observe(this) {
            tabLayout.getTabAt(0)?.text = tabTitle(0, it.commerce)
            tabLayout.getTabAt(1)?.text = tabTitle(1, it.community)
        }
        viewModel.getNotificationUnreadNumber()
    }

    /**
     * The tab name, followed by the unread count in brackets when there is any.
     */
    private fun tabTitle(position: Int, unread: Int?): String {
        val title = getString(
            if (position == 0) R.string.notification_tab_commerce else R.string.notification_tab_community
        )
        return if (unread != null && unread > 0) "$title ($unread)" else title
    }
}
