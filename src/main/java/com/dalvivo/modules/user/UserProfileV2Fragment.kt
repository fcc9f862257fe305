/*
 * Shows another user's public profile on one screen: avatar, name, follower counts, location,
 * online or shop status and badges, with a two-page pager beneath it. The fragment reads the user
 * id and optional banner and tab values from its arguments, asks UserProfileViewModel to load the
 * profile, and then reacts only to the state objects that the view model publishes. Clicks are
 * forwarded to view model methods, which answer through navigationScreenObs or another observable
 * that this fragment turns into screens, toasts or dialogs. The pager is built only after the
 * first successful load, because its adapter needs shop data from that load.
 */
package com.dalvivo.modules.user

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.model.UserModel
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.report.ReportDialog
import com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackFragment
import com.dalvivo.ecommerce.pojo.repository.TypeReport
import com.dalvivo.modules.follow.ProfileFollowFragment
import com.dalvivo.modules.main.link.CopyLinkUserBottomSheetDialog
import com.dalvivo.modules.shared.utils.ImageViewUtils
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_user_profile_v2.*
import javax.inject.Inject

@AndroidEntryPoint
class UserProfileV2Fragment : BaseCommunityFragment() {

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"
        const val EXTRA_USER_RESULT = "extra-user-result"
        const val EXTRA_TAB_TYPE = "extra-tab-type"
        const val EXTRA_BANNER_ID = "extra-banner-id"
        const val EXTRA_BANNER_TYPE = "extra-banner-type"
        const val RESULT_REQUEST_CODE = 1997

        /**
         * Stores all four values as nullable strings under the EXTRA_ keys. A null userId is
         * accepted here but makes onViewCreated show a toast and finish the host activity.
         */
        fun newInstance(
            userId: String?,
            tabType: String?,
            bannerId: String? = null,
            bannerType: String? = null
        ) = UserProfileV2Fragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_USER_ID, userId)
                putString(EXTRA_BANNER_ID, bannerId)
                putString(EXTRA_BANNER_TYPE, bannerType)
                putString(EXTRA_TAB_TYPE, tabType)
            }
        }
    }

    @Inject
    lateinit var userPref: UserPref
    /**
     * Read from the arguments once, on first access in initTabLayout. "community" selects the
     * second tab; any other value, null included, selects the first.
     */
    private val tabType by lazy { arguments?.getString(EXTRA_TAB_TYPE) }

    /**
     * Banner values from a deep link, held until getDeepLinkBannerIdAndReset hands them out.
     */
    private var bannerExtraId: String? = null
    private var bannerExtraType: String? = null

    /**
     * Set only in onViewCreated from the arguments. The report dialog and the chat button use it,
     * not the id of the loaded user.
     */
    private var userId: String? = null
    /**
     * Filled from the loaded user's shop before initTabLayout first reads the adapter.
     */
    private var shopId: String? = null
    /**
     * Set by initUIProfile from shop?.isApproved. The lazy adapter and the visibility of tvAloShop
     * both read it.
     */
    private var isHaveShop = false

    /**
     * Built on first access, which happens in initTabLayout after the first Success. isHaveShop,
     * userId and shopId are passed in as they stand at that moment, so later profile loads do not
     * rebuild the adapter with new values.
     */
    private val userProfileV2PagerAdapter by lazy {
        UserProfileV2PagerAdapter(
            activity as AppCompatActivity,
            isHaveShop,
            userId,
            shopId
        )
    }
    private val viewModel: UserProfileViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_user_profile_v2
    }

    /**
     * Consume-once read. The first call returns the stored (id, type) and clears both fields, so
     * every later call returns (null, null) until onCreate reads the arguments again.
     */
    fun getDeepLinkBannerIdAndReset(): Pair<String?, String?> {
        val id = bannerExtraId
        bannerExtraId = null
        val type = bannerExtraType
        bannerExtraType = null
        return Pair(id, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, and the arguments bundle is kept, so
        // the banner values come back after recreation even if they were consumed earlier.
        bannerExtraId = arguments?.getString(EXTRA_BANNER_ID)
        bannerExtraType = arguments?.getString(EXTRA_BANNER_TYPE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is made transparent so the profile header can draw behind it.
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)

        // The user id is required. Without it the screen cannot load a profile, so a toast is
        // shown and the host activity is asked to finish.
        if (arguments?.getString(EXTRA_USER_ID) != null) {
            userId = arguments?.getString(EXTRA_USER_ID)
            viewModel.getUserProfile(userId!!)
        } else {
            showToast(getString(R.string.not_found_you_shop_please_again))
            activity?.finish()
        }

        // Listeners and observers are wired after the load request. The observers use
        // viewLifecycleOwner, so a LiveData value that is already set is still delivered once they
        // attach.
        initEventListener()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // Badge counts are requested again every time the screen resumes, so returning from the
        // cart, chat or notifications refreshes them.
        viewModel.onRequestBadgeNumber()
    }

    /**
     * Styles the custom tab view inflated in initTabLayout. The selected tab gets the bold font
     * and the dark gray color, and an unselected tab gets the semi-bold font and the silver color.
     * A tab with no custom view is skipped by the safe calls.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            selectedTab.customView?.findViewById<TextView?>(com.bidu.R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = font
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val font = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            unselectedTab.customView?.findViewById<TextView?>(com.bidu.R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = font
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun registerViewModelObs() {
        viewModel.getUserProfileObs.observe(viewLifecycleOwner) {
            when (it) {
                is UserProfileViewModel.GetUserProfileState.Loading -> {
                    viewLoading.show()
                }
                is UserProfileViewModel.GetUserProfileState.Success -> {
                    // Order matters here. initUIProfile sets isHaveShop, shopId is set next, and
                    // only then does initTabLayout build the lazy adapter that reads both values.
                    initUIProfile(it.user)
                    shopId = it.user.shop?.id
                    // The shop chat button shows only for an approved shop that is not the
                    // signed-in user's own. onCheckMyUser is assumed to report the own-profile
                    // case.
                    tvAloShop.setVisible(isHaveShop && !viewModel.onCheckMyUser())
                    initTabLayout()

                    viewLoading.hide()
                }
                is UserProfileViewModel.GetUserProfileState.Error -> {
                    viewLoading.hide()
                    showToast(it.message)
                }
            }
        }

        // A null count is treated as 0, which hides the badge.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it ?: 0)
        }

        viewModel.getBadgeChatObs.observe(viewLifecycleOwner) {
            displayBadgeChat(it ?: 0)
        }

        viewModel.getNotificationNumberObs.observe(viewLifecycleOwner) {
            displayBadgeNotification(it ?: 0)
        }

        viewModel.followUserObs.observe(viewLifecycleOwner) {
            when (it) {
                is UserProfileViewModel.FollowUserState.Loading -> {

                }
                is UserProfileViewModel.FollowUserState.Error -> {
                    showToast(it.message)
                }
                is UserProfileViewModel.FollowUserState.Success -> {
                    // A Success with a null user does nothing. Otherwise the toast text follows
                    // the new isFollow value: true gives "follow success" and false gives
                    // "unfollow success".
                    it.user?.let { user ->
                        showToast(getString(if (user.isFollow) R.string.follow_success else R.string.un_follow_success))
                        updateFollowUser(user)
                    }
                }
            }
        }

        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is UserProfileViewModel.NavigationScreenState.NavigationAuthentication -> {
                    openLogin()
                }
                is UserProfileViewModel.NavigationScreenState.NavigationViewFollower -> {
                    // ProfileFollowFragment is hosted through IntentActivity. The "extra-tab"
                    // value picks the followers page here and the following page in the next
                    // branch.
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(), ProfileFollowFragment::class.java,
                            Bundle().apply {
                                putString("extra-user-id", it.user?.id)
                                putString("extra-tab", "tab-follower")
                            }
                        )
                    )
                }
                is UserProfileViewModel.NavigationScreenState.NavigationViewFollowing -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(), ProfileFollowFragment::class.java,
                            Bundle().apply {
                                putString("extra-user-id", it.user?.id)
                                putString("extra-tab", "tab-following")
                            }
                        )
                    )
                }

                is UserProfileViewModel.NavigationScreenState.NavigationViewCart -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            ManagerCartFragment::class.java
                        )
                    )
                }

                is UserProfileViewModel.NavigationScreenState.NavigationReport -> {
                    // The report targets the id from the arguments. If that id is null, no dialog
                    // opens.
                    userId?.let { id ->
                        ReportDialog.newInstance(id, TypeReport.REPORT_USER.value)
                            .show(parentFragmentManager, ReportDialog::class.java.simpleName)
                    }
                }

                is UserProfileViewModel.NavigationScreenState.NavigationViewChat -> {
                    startActivity(DeepLinkInApp.getIntentDeepLink("messages"))
                }

                is UserProfileViewModel.NavigationScreenState.NavigationViewNotification -> {
                    AppNotificationActivity.startActivity(context)
                }

                is UserProfileViewModel.NavigationScreenState.NavigationViewShopFeedback -> {
                    // Opens feedback only when the state carries a shop with an id. Otherwise the
                    // click has no effect.
                    it.shop?.id?.let { shopId ->
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                ShopFeedbackFragment::class.java
                            ).apply {
                                putExtra("extra_shop_id", shopId)
                            }
                        )
                    }
                }
            }
        }

        // showLoading and hideLoading form a separate overlay from viewLoading, which covers only
        // the profile load. Every Error or Success hides it.
        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is UserProfileViewModel.CreateRoomChatState.Loading -> showLoading()
                is UserProfileViewModel.CreateRoomChatState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is UserProfileViewModel.CreateRoomChatState.Success -> {
                    hideLoading()
                    // Opens the created room with the current user in the buyer role, since this
                    // user is contacting the profile's shop.
                    ChatActivity.startActivity(
                        requireContext(),
                        it.chatRoom.id,
                        RoleUserType.TYPE_BUYER.value
                    )
                }
            }
        }
    }

    /**
     * Called after a profile load and after each follow toggle. A followed user gets the
     * "followed" icon at elevation 0. A user not yet followed gets the plus icon, raised by 1
     * converted with toPxFloat.
     */
    fun updateFollowUser(user: User) {
        tvFollowerCount.text = user.followCount.getDefault().formatToString()
        ivFollow.imageDrawable(if (user.isFollow) R.drawable.ic_followed_user else R.drawable.ic_plus_follow_feed)
        ivFollow.translationZ = if (user.isFollow) 0f else 1f.toPxFloat(requireContext())
    }

    /**
     * The same pattern is used for all three badges. For example, count 3 shows the badge with 3,
     * while 0 hides it and leaves the last count unchanged.
     */
    private fun displayBadgeCart(count: Int) {
        ivCart.setShow(count > 0)
        if (count > 0) {
            ivCart.setCount(count)
        }
    }

    private fun displayBadgeChat(number: Int) {
        ivChat.setShow(number > 0)
        if (number > 0) {
            ivChat.setCount(number)
        }
    }

    private fun displayBadgeNotification(count: Int) {
        ivNotification.setShow(count > 0)
        if (count > 0) {
            ivNotification.setCount(count)
        }
    }

    private fun initEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        llFollower.setOnDelayClickListener {
            viewModel.navigationScreenFollower()
        }

        llFollowing.setOnDelayClickListener {
            viewModel.navigationScreenFollowing()
        }

        // Works only once the view model holds a loaded user. An empty avatar URL does not open
        // the image viewer.
        ivAvatar.setOnDelayClickListener {
            viewModel.user?.let {
                val url = UserModel(it).avatarUrl
                if (url.isNotEmpty()) {
                    ImageViewUtils.openImageViews(requireContext(), listOf(url))
                }
            }
        }

        ivShare.setOnDelayClickListener {
            viewModel.user?.let {
                // Both callbacks copy the text the dialog passes and show the same toast.
                CopyLinkUserBottomSheetDialog(it, { text ->
                    requireContext().copyToClipboard(text)
                    showToast(getString(R.string.copyed_success))
                }, { text ->
                    requireContext().copyToClipboard(text)
                    showToast(getString(R.string.copyed_success))
                }).show(childFragmentManager, CopyLinkUserBottomSheetDialog::class.java.simpleName)
            }
        }

        ivCart.setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        ivChat.setOnDelayClickListener {
            viewModel.navigationScreenChat()
        }

        ivNotification.setOnDelayClickListener {
            viewModel.navigationScreenNotification()
        }

        ivFollow.setOnDelayClickListener {
            viewModel.followUser()
        }

        // Opens a chat room with this profile's user. The button is shown only in the case
        // described at the Success branch.
        tvAloShop.setOnDelayClickListener {
            userId?.let {
                viewModel.createRoomChat(it)
            }
        }
    }

    private fun initTabLayout() {
        viewPager.adapter = userProfileV2PagerAdapter
        // Swipe input is turned off, so pages change only through tab selection. One neighboring
        // page is kept alive off screen.
        viewPager.offscreenPageLimit = 1
        viewPager.isUserInputEnabled = false

        // Added before the mediator attaches and tabs are selected below, so the first selection
        // already gets its selected style.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)

        // The tabType declared inside the lambda is the adapter's item for that position and hides
        // the fragment's tabType field. Its tabNameRes becomes the title in the custom tab view.
        TabLayoutMediator(
            tabLayout, viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            val tabType = userProfileV2PagerAdapter.getItems()[position]
            tab.setCustomView(R.layout.view_custom_tab_layout)
            val titleTab = tab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            titleTab?.text = getString(tabType.tabNameRes)
        }.attach()

        // The tab strip shows only when the adapter reports exactly two pages. With one page it
        // stays hidden.
        viewTabLayout.setVisible(userProfileV2PagerAdapter.getItems().size == 2)

        // Selecting a tab explicitly fires onTabSelected, which styles the initial tab.
        if (tabType == "community") {
            tabLayout.selectTab(tabLayout.getTabAt(1))
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(0))
        }
    }

    private fun initUIProfile(user: User) {
        UserModel(user).apply {
            ivAvatar.loadImagePlaceHolderGray(avatarUrl)
            tvUserName.text = userName
            tvFollowerCount.text = totalFollow
            tvFollowingCount.text = totalFollowing
            // The location shows only when both the address state and the shop country are
            // present. For example, a user with an address but no shop hides tvLocation.
            if (user.address?.state != null && user.shop?.country != null) {
                tvLocation.setVisible(true)
                tvLocation.text = getLocationString(requireContext())
            } else {
                tvLocation.setVisible(false)
            }

            updateFollowUser(user)
            // getDefault is applied so that a missing shop or a null approval yields a plain
            // Boolean.
            isHaveShop = shop?.isApproved.getDefault()
            // Hides the follow control when the profile id matches the id stored in userPref,
            // which is the user viewing their own profile.
            flFollow.setVisible(this.id != userPref.getUserInfo()?.id)

            displayStatus(user)

            ivBestBrand.setVisible(user.isBestSeller)
            tvOfficial.setVisible(user.isOfficial)
        }
    }

    /**
     * Checks in priority order. A paused shop shows the pause text in red even if the user is
     * online. Otherwise an online user shows the online text in green. Everyone else shows the
     * last activity time in gray.
     */
    private fun displayStatus(user: User) {
        if (user.shop?.pauseMode == true) {
            tvShopStatus.text = requireContext().getString(R.string.pause_sell)
            tvShopStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedCerise))
        } else if (user.isOnline) {
            tvShopStatus.text = requireContext().getString(R.string.online_status)
            tvShopStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreenJade))
        } else {
            tvShopStatus.text = user.getTimeLastActivity(requireContext())
            tvShopStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
        }
    }

}
