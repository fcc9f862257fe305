/*
 * Shows a user's community section as icon tabs over a ViewPager2 paged by
 * UserProfilePagerAdapter. newInstance stores the user id in arguments. It is read lazily and
 * passed to the new adapter built for each view. onViewCreated sets up the pager before attaching
 * the tab strip, and each tab's icon comes from TabType by position.
 */
package com.dalvivo.modules.user

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment

class UserProfileCommunityFragment : BaseCommunityFragment() {
    /**
     * Null when no arguments or key were supplied; the adapter then receives null.
     */
    private val userId: String? by lazy {
        arguments?.getString(EXTRA_USER_ID)
    }

    /**
     * A new adapter for each view that initTabLayout sets up, so a re-created view never gets the
     * adapter of an earlier pager. Its pages live in this fragment's child fragment manager and
     * follow the view's lifecycle. Here userId comes first, unlike the commerce adapter's argument
     * order.
     */
    private val userProfileAdapter: UserProfilePagerAdapter
        get() = UserProfilePagerAdapter(userId, this)

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"

        fun newInstance(userId: String?): UserProfileCommunityFragment {
            return UserProfileCommunityFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_USER_ID, userId)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_profile_community
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabLayout()
        initEventListener()
    }

    /**
     * Swiping is disabled, so only the tabs change pages. The adapter is set before attach, which
     * needs one, and offscreenPageLimit 1 keeps one neighbouring page on each side alive.
     */
    private fun initTabLayout() {
        requireView().findViewById<ViewPager2>(R.id.vpCommunityPage).adapter =
            userProfileAdapter
        requireView().findViewById<ViewPager2>(R.id.vpCommunityPage).offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.vpCommunityPage).isUserInputEnabled = false
        requireView().findViewById<TabLayout>(R.id.tlCommunityPage)
            .addOnTabSelectedListener(onTabSelectedListener)
        // Tab count follows the adapter; each position's icon comes from the matching TabType
        // entry.
        TabLayoutMediator(
            requireView().findViewById(R.id.tlCommunityPage),
            requireView().findViewById(R.id.vpCommunityPage)
        ) { tab, position ->
            tab.icon = ContextCompat.getDrawable(
                requireContext(),
                UserProfilePagerAdapter.TabType.getTabByPosition(position).tabIconRes
            )
        }.attach()
    }

    private fun initEventListener() {
    }

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
}
