/*
 * Hosts the community home screen: a header with search, notification, chat and filter buttons,
 * plus two tabs (new feed and following) that are shown one at a time in containerCommunity.
 * Clicks only send requests to HomeCommunityViewModel. Its navigationObs then decides what opens,
 * so every tab switch and screen launch passes through registerViewModelObs. Tab fragments are
 * found by tag in parentFragmentManager or built by HomeCommunityPageAdapter, and
 * currentPageActive records which tab is showing. A new filter is written to the injected
 * FeedFilterConfig and then pushed to every listening fragment.
 */
package com.dalvivo.modules.main.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.main.FeedFilterBottomSheet
import com.dalvivo.modules.main.FeedFilterConfig
import com.dalvivo.modules.main.MainActivityLifeCycle
import com.dalvivo.modules.search.home.HomeSearchFragment
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_home_community.*
import javax.inject.Inject

@AndroidEntryPoint
class HomeCommunityFragment: BaseCommunityFragment(), MainActivityLifeCycle {
    companion object {
        fun newInstance() = HomeCommunityFragment()
    }

    /**
     * Assigned in onViewCreated and used here only as a factory that builds a page fragment from
     * its position.
     */
    private lateinit var communityPageAdapter: HomeCommunityPageAdapter
    private val viewModel by viewModels<HomeCommunityViewModel>()

    @Inject
    lateinit var feedFilterConfig: FeedFilterConfig

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId() = R.layout.fragment_home_community

    /**
     * Null until the first tab opens, so the first tab request always gets past the check in
     * onCheckFragmentContains.
     */
    private var currentPageActive: HomeCommunityPageAdapter.CommunityPage? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            it.setStatusBarColor(R.color.backgroundColorWhite)
        }

        communityPageAdapter = HomeCommunityPageAdapter(this)

        // These steps touch views and viewLifecycleOwner, which exist only from onViewCreated on.
        // The first tab is then opened through the same request path a tab click uses.
        initEventListener()
        registerViewModelObs()
        viewModel.requestOpenTabNewFeed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it runs once per fragment instance rather than again each
        // time the view is rebuilt.
        viewModel.registerAppManagerChangeObs()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarIconColor(true)

        // Badge counts are requested again on every resume, so they refresh after returning from
        // chat or notifications.
        viewModel.getBadgeNumber()
    }

    private fun registerViewModelObs() {
        viewModel.navigationObs.observe(viewLifecycleOwner) {
            // Each navigation state the view model emits maps to one action: open login, launch a
            // screen, or switch the visible tab.
            when (it) {
                is HomeCommunityViewModel.NavigationState.OpenLogin -> openLogin()
                is HomeCommunityViewModel.NavigationState.OpenChat -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            RoomChatFragment::class.java
                        )
                    )
                }

                is HomeCommunityViewModel.NavigationState.OpenSearch -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            HomeSearchFragment::class.java
                        )
                    )
                }

                is HomeCommunityViewModel.NavigationState.OpenNotification -> {
                    AppNotificationActivity.startActivity(context)
                }

                is HomeCommunityViewModel.NavigationState.OpenTabNewFeed -> {
                    onCheckFragmentContains(HomeCommunityPageAdapter.CommunityPage.PAGE_NEW_FEED)
                }

                is HomeCommunityViewModel.NavigationState.OpenTabFollowing -> {
                    onCheckFragmentContains(HomeCommunityPageAdapter.CommunityPage.PAGE_FOLLOWING)
                }
            }
        }

        viewModel.badgeNotificationObs.observe(viewLifecycleOwner, ::displayBadgeNotification)
        viewModel.badgeChatObs.observe(viewLifecycleOwner, ::displayBadgeChat)
    }

    private fun initEventListener() {
        ivSearch.setOnDelayClickListener {
            viewModel.requestSearch()
        }

        ivNotification.setOnDelayClickListener {
            viewModel.requestNotification()
        }

        ivChat.setOnDelayClickListener {
            viewModel.requestOpenChat()
        }

        ivFilter.setOnDelayClickListener {
            // The sheet opens with the current filter. The new choice is stored in the shared
            // config before requestApplyFilter, so a listener that reads feedFilterConfig during
            // onChangeFilter sees the new value.
            FeedFilterBottomSheet(feedFilterConfig.currentFilter) {
                feedFilterConfig.currentFilter = it
                requestApplyFilter()
            }.show(parentFragmentManager, FeedFilterBottomSheet::class.simpleName)
        }

        tvTabNewFeed.setOnDelayClickListener {
            viewModel.requestOpenTabNewFeed()
        }
        tvTabFollowing.setOnDelayClickListener {
            viewModel.requestOpenTabFollowing()
        }
    }

    internal fun requestApplyFilter() {
        // Every fragment in the parent manager that implements HomeCommunityListener is told to
        // reload. Other fragments are skipped.
        parentFragmentManager.fragments.map {
            if (it is HomeCommunityListener) {
                it.onChangeFilter()
            }
        }
    }

    private fun displayBadgeChat(count: Int) {
        // The badge shows only for a positive count. For example, 3 shows it and sets 3, while 0
        // hides it and leaves the old count untouched.
        ivChat.setShow(count > 0)
        if (count > 0) {
            ivChat.setCount(count)
        }
    }

    private fun displayBadgeNotification(count: Int) {
        ivNotification.setShow(count > 0)
        if (count > 0) {
            ivNotification.setCount(count)
        }
    }

    /**
     * The active tab gets colorGrayCod and the other gets colorGrayDusty. While currentPageActive
     * is null, both get colorGrayDusty.
     */
    private fun updateTabLayout() {
        tvTabNewFeed.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (currentPageActive == HomeCommunityPageAdapter.CommunityPage.PAGE_NEW_FEED) R.color.colorGrayCod else R.color.colorGrayDusty
            )
        )
        tvTabFollowing.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (currentPageActive == HomeCommunityPageAdapter.CommunityPage.PAGE_FOLLOWING) R.color.colorGrayCod else R.color.colorGrayDusty
            )
        )
    }

    private fun onCheckFragmentContains(page: HomeCommunityPageAdapter.CommunityPage) {
        // Tapping the tab that is already showing does nothing, so its fragment is not replaced or
        // rebuilt.
        if (currentPageActive == page) return
        when (page) {
            HomeCommunityPageAdapter.CommunityPage.PAGE_NEW_FEED -> {
                // An existing fragment found under its tag is reused. Only when none is found does
                // the adapter build a new one for that page's position.
                var frg = parentFragmentManager.findFragmentByTag("NewFeedFragment")
                if (frg == null) {
                    frg = communityPageAdapter.createFragment(HomeCommunityPageAdapter.CommunityPage.PAGE_NEW_FEED.position)
                }
                replaceFragment(containerCommunity.id, frg, "NewFeedFragment")
            }
            HomeCommunityPageAdapter.CommunityPage.PAGE_FOLLOWING -> {
                var frg = parentFragmentManager.findFragmentByTag("FollowingFragment")
                if (frg == null) {
                   frg = communityPageAdapter.createFragment(HomeCommunityPageAdapter.CommunityPage.PAGE_FOLLOWING.position)
                }
                replaceFragment(containerCommunity.id, frg, "FollowingFragment")
            }
        }
        // Recorded only after the replacement, so the early-return check and the tab colours both
        // follow the fragment actually shown.
        currentPageActive = page
        updateTabLayout()
    }

    override fun onShow() {
    }

    override fun onHide() {
        // Pauses the last fragment held by the parent manager. If the manager holds no fragments,
        // nothing happens.
        parentFragmentManager.fragments.lastOrNull()?.onPause()
    }
}
