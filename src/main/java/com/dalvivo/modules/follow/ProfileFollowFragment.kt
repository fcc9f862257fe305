/*
 * Shows one user's followers and followings in two tabs over a pager that cannot be swiped, with
 * the user's name as the title and the counts in the tab labels. onViewCreated sets up the pager
 * and tabs, observes three streams from the shared view model, then asks it for the profile. A
 * successful load sets the title and then requests the counts, which displayTitleTabPager writes
 * into the tab labels. A failed load, or a missing user id, ends the host activity. The tab
 * listener restyles each tab's label as it is selected or unselected.
 */
package com.dalvivo.modules.follow

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.user.UserProfileV2Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFollowFragment : BaseCommunityFragment() {

    /**
     * Scoped to the host activity, so this instance and its state outlive this fragment's view.
     */
    private val viewModel: ProfileFollowViewModel by activityViewModels()

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"
        const val EXTRA_TAB = "extra-tab"
        const val TAB_FOLLOWER = "tab-follower"
        const val TAB_FOLLOWING = "tab-following"
    }

    /**
     * Null when the argument is absent, which makes onViewCreated finish the activity instead of
     * loading.
     */
    private val userId: String? by lazy {
        arguments?.getString(EXTRA_USER_ID)
    }

    override fun layoutId(): Int = R.layout.fragment_profile_follow

    /**
     * Lazy because requireActivity only works once the fragment is attached; it is first read in
     * onViewCreated.
     */
    private val profileFollowPageAdapter: ProfileFollowPageAdapter by lazy {
        ProfileFollowPageAdapter(userId, requireActivity())
    }

    private val titleTabStateObj = Observer<ProfileNumberFollow> {
        displayTitleTabPager(it)
    }

    /**
     * Null and any other state are ignored; only these two cases act.
     */
    private val navigatesStateObj = Observer<ProfileFollowViewModel.NavigatesState?> { state ->
        when (state) {
            is ProfileFollowViewModel.NavigatesState.OpenLogin -> {
                openLogin()
            }
            is ProfileFollowViewModel.NavigatesState.OpenProfileUser -> {
                val intent = IntentActivity.getIntent(
                    requireContext(),
                    UserProfileV2Fragment::class.java,
                    Bundle().apply {
                        // The profile screen is opened with the tapped user's id under the same
                        // key this fragment reads its own id from.
                        putString(
                            EXTRA_USER_ID,
                            state.userModel.id
                        )
                    }
                )
                startActivity(intent)
            }
            else -> {}
        }
    }

    private val getUserProfileObs =
        Observer<ProfileFollowViewModel.GetUserProfileState?> {
            when (it) {
                is ProfileFollowViewModel.GetUserProfileState.Loading -> {
                    showLoading()
                }
                is ProfileFollowViewModel.GetUserProfileState.Success -> {
                    hideLoading()

                    requireView().findViewById<TextView>(R.id.tvTitle).text =
                        it.user.userName ?: ""

                    // The counts are requested only after the profile has loaded, so the tab
                    // labels fill in after the title.
                    viewModel.requestTitleTab()
                }
                is ProfileFollowViewModel.GetUserProfileState.Failed -> {
                    hideLoading()
                    // The host activity is closed only from the dialog's callback, after the
                    // message has been shown.
                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
                else -> {}
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.let {
            it.setStatusBarColor(R.color.backgroundColorWhite)
        }

        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = profileFollowPageAdapter
            // Swiping is off, so pages change only through tab taps or selectTab; a limit of 2
            // with two pages keeps both pages alive.
            isUserInputEnabled = false
            offscreenPageLimit = 2
        }

        // Registered before the mediator fills in the tabs, so selections made during that setup
        // and at the end of this method are styled too.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(onTabSelectedListener)

        // Every tab gets the custom layout whose title TextView is later written by
        // displayTitleTabPager and the listener; the labels stay empty until the counts arrive.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager)
        ) { tab, _ ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
        }.attach()

        // Observers are tied to the view lifecycle and registered before getUserProfile runs, so
        // the Loading state is handled.
        viewModel.titleTabState.observe(viewLifecycleOwner, titleTabStateObj)
        viewModel.navigatesState.observe(viewLifecycleOwner, navigatesStateObj)
        viewModel.getUserProfileObs.observe(viewLifecycleOwner, getUserProfileObs)

        userId?.let { viewModel.getUserProfile(it) } ?: run { activity?.finish() }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }

        // The followers tab is the default when no tab was requested
        val extraTab = arguments?.getString(EXTRA_TAB, TAB_FOLLOWER)
        // With null arguments extraTab is null, so any value other than TAB_FOLLOWER, null
        // included, selects the following tab at index 1.
        if (extraTab == TAB_FOLLOWER) {
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0))
        } else {
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1))
        }

    }

    /**
     * Index 0 is followers and index 1 is following, matching the adapter's page order; for
     * example, a numberFollower of 12 is passed to followers_s as the text "12".
     */
    private fun displayTitleTabPager(numberFollow: ProfileNumberFollow) {
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.also { tab ->
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.also { view ->
                view.text = getString(
                    R.string.followers_s,
                    numberFollow.numberFollower.toString()
                )
            }
        }

        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.also { tab ->
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.also { view ->
                view.text = getString(
                    R.string.following_s,
                    numberFollow.numberFollowing.toString()
                )
            }
        }

    }

    /**
     * A selected label gets the medium font and colorGrayCod, an unselected one the regular font
     * and colorSilver; reselecting changes nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_medium)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                this.typeface = font
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                this.typeface = font
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
}
