/*
 * Shows one user's profile with a switch between a community view and a shop view, driven by an
 * activity-scoped UserProfileViewModel. onViewCreated binds the banner slider, click listeners and
 * observers, then requests the profile for the id passed in the arguments; with no id it closes
 * the host activity. Each user action is forwarded to the view model, and its states come back
 * through the observers, which navigate, show toasts or finish the activity. When the profile
 * succeeds, the header is filled and initTab picks the starting tab, which swaps a child fragment
 * into frameLayoutContainer. Leaving through the back icon or the back key stores the current user
 * as the activity result.
 */
package com.dalvivo.modules.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.joanfuentes.hintcase.ContentHolderAnimator
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.ShapeAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeInContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeOutContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.SlideInFromRightContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.SlideOutFromRightContentHolderAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.hide
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.report.ReportDialog
import com.dalvivo.ecommerce.module.search.SearchProductFragment
import com.dalvivo.ecommerce.module.shop.banner.ShopBannerAdapter
import com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackFragment
import com.dalvivo.ecommerce.pojo.repository.TypeReport
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.follow.ProfileFollowFragment
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.ImageViewUtils
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.BaseState
import com.dalvivo.common.widgets.ConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_user_profile.view.*
import com.dalvivo.R

/**
 * Several paths call finish() and setResult on the host activity, so this fragment controls the
 * whole activity it sits in.
 */
@Deprecated("No longer using")
@AndroidEntryPoint
class UserProfileFragment : BaseCommunityFragment() {
    /**
     * These are keys for the arguments and the result Intent; EXTRA_USER_ID is also reused as the
     * argument key when opening ProfileFollowFragment.
     */
    companion object {
        const val EXTRA_USER_ID = "extra-user-id"
        const val EXTRA_TAB_TYPE = "extra-tab-type"
        const val RESULT_REQUEST_CODE = 1997
        const val EXTRA_USER_RESULT = "extra-user-result"

        /**
         * Both values may be null: a null userId makes onViewCreated close the activity, and a
         * null or non-"commerce" tabType starts on the community tab.
         */
        fun newInstance(userId: String?, tabType: String?): UserProfileFragment {
            val fragment = UserProfileFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_USER_ID, userId)
            bundle.putString(EXTRA_TAB_TYPE, tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Supplies the logged-in user, whose id is compared with userId to decide whether this is the
     * viewer's own profile.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Holds the guideline flags that decide whether the switch hint is shown; showHint writes the
     * flag back once the hint closes.
     */
    @Inject
    lateinit var appPref: AppPref

    /**
     * Read once on first use; only the exact value "commerce" has any effect, and only for
     * approved shops (see initTab).
     */
    private val typeTab: String? by lazy {
        arguments?.getString(EXTRA_TAB_TYPE)
    }
    /**
     * Set only in onViewCreated, and only when the argument is present; later read by chat,
     * report, block and the community child fragment.
     */
    var userId: String? = null
    /**
     * Scoped to the host activity, so its cached user and states are shared with any fragment of
     * that activity that asks for the same type.
     */
    internal val viewModel: UserProfileViewModel by activityViewModels()

    override fun layoutId() = R.layout.fragment_user_profile

    // Tapping a banner opens the image viewer at the current slide
    private val shopBannerAdapter: ShopBannerAdapter by lazy {
        // Lazy, so it is first built when initBannerLayout attaches it to the slider.
        ShopBannerAdapter {
            // Banners are read from the view model at tap time, not from the list last handed to
            // the adapter.
            val listImages = viewModel.user?.banners ?: listOf()
            if (listImages.isNotEmpty()) {
                val currentImage =
                    requireView().sliderUserBanner.currentPagePosition
                ImageViewUtils.openImageViews(
                    requireContext(),
                    listImages.map { it.image.orEmpty() }.toList(),
                    currentImage
                )
            }
        }
    }

    /**
     * Listeners and observers are set up before the profile request, so the view already reacts to
     * the Loading and Success states it causes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)
        initBannerLayout()
        initEventListener()
        registerViewModelObs()
        // The null check guards the userId!! below; the argument is read twice and both reads give
        // the same value.
        if (arguments?.getString(EXTRA_USER_ID) != null) {
            userId = arguments?.getString(EXTRA_USER_ID)
            viewModel.getUserProfile(userId!!)
            // Needs only userId and the stored user, so it can run before the profile has loaded.
            updateUI()
        } else {
            // Without a user id there is nothing to load, so the screen shows a message and
            // closes.
            showToast(getString(R.string.not_found_you_shop_please_again))
            activity?.finish()
        }

    }

    /**
     * The switch checked means community, unchecked means shop. Example: typeTab "commerce" with
     * isShop true starts unchecked on the shop tab; isShop false hides the switch and always
     * starts on community.
     */
    private fun initTab(isShop: Boolean = false) {
        requireView().viewSwitchProfileState.setVisible(isShop)
        if (typeTab == "commerce" && isShop) {
            // Setting isChecked from code is ignored by the switch listener (it needs isPressed),
            // so updateTabProfile must be called directly here.
            requireView().swProfileState.isChecked = false
            updateTabProfile(false)
        } else {
            requireView().swProfileState.isChecked = true
            updateTabProfile(true)
        }
        // Only shops can show the switch hint, since the switch is hidden for everyone else.
        onHandleShowHint(isShop)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the badge is refreshed after returning from the cart or any
        // other screen.
        viewModel.getBadgeNumberCart()
    }

    private fun onCheckMyShop(): Boolean {
        // With no stored user info the left side is null, which never equals the non-null id set
        // in onViewCreated, so such a viewer is not treated as the owner.
        return userPref.getUserInfo()?.id == userId
    }

    private fun updateUI() {
        // The owner cannot chat with or follow themselves, so both controls are hidden on their
        // own profile.
        requireView().viewChat.setVisible(!onCheckMyShop())
        requireView().ivFollowState.setVisible(!onCheckMyShop())
    }

    private fun initEventListener() {
        requireView().ivBack.setOnClickListener {
            // The result must be set before finish() so the calling activity receives the latest
            // user.
            setDataResult()
            activity?.finish()
        }

        requireView().ivFollowState.setOnDelayClickListener {
            viewModel.followUser()
        }

        requireView().ratingView.setOnDelayClickListener {
            // Feedback belongs to the shop, so the rating area opens it only while the shop tab
            // (switch unchecked) is showing.
            if (!requireView().swProfileState.isChecked) {
                viewModel.navigationScreenShopFeedback()
            }
        }

        requireView().followedView.setOnDelayClickListener {
            viewModel.navigationScreenFollower()
        }

        requireView().followingView.setOnDelayClickListener {
            viewModel.navigationScreenFollowing()
        }

        // isPressed filters out changes made from code in initTab and updateTabProfile, so only a
        // real user toggle switches the tab.
        requireView().swProfileState.setOnCheckedChangeListener { button, _ ->
            if (button.isPressed) {
                updateTabProfile(requireView().swProfileState.isChecked)
            }
        }

        requireView().ivChat.setOnDelayClickListener {
            // Does nothing if userId is null; the chat room result comes back through
            // createRoomChatObs.
            userId?.let { viewModel.createRoomChat(it) }
        }

        requireView().ivMenu.setOnDelayClickListener {
            // Only options 1 and 4 get texts, and the other callbacks are empty.
            SelectBottomSheetFragment(
                title = getString(R.string.option),
                textOption1 = getString(R.string.report_user),
                textOption4 = getString(R.string.block_user),
                onOption1Callback = {
                    viewModel.navigationReport()
                },
                // Option 4 is the block entry, so its tap asks to confirm the block.
                onOption4Callback = {
                    ConfirmDialog(
                        context = requireContext(),
                        message = getString(R.string.msg_confirm_block),
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                        action = {
                            userId?.let { viewModel.reportUser(it) }
                        },
                        cancel = {
                        }
                    ).show()
                },
                onOption3Callback = {

                },
                onOption2Callback = {
                },
                onOption5Callback = {

                }
            ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)

        }

        requireView().ivCart.setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        requireView().ivSearch.setOnDelayClickListener {
            // Scopes the search to this user's shop; both extras are null when the user has no
            // shop or the profile has not loaded.
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SearchProductFragment::class.java,
                    Bundle().apply {
                        putString("extra-shop-id", viewModel.user?.shop?.id)
                        putString("extra-shop-name", viewModel.user?.userName)
                    })
            )
        }

        requireView().viewShopAvatar.setOnDelayClickListener {
            // Taps are ignored until the profile has loaded into the view model.
            val user = viewModel.user ?: return@setOnDelayClickListener
            val item = UserModel(user)
            // The viewer opens only for a non-empty URL, so a user without an avatar gets no empty
            // viewer.
            if (item.avatarUrl.isNotEmpty()) {
                ImageViewUtils.openImageViews(
                    requireContext(),
                    listOf(item.avatarUrl)
                )
            }
        }

        requireView().ivImageCover.setOnDelayClickListener {
            val user = viewModel.user ?: return@setOnDelayClickListener
            val item = UserModel(user)
            if (item.coverImageUrl.isNotEmpty()) {
                ImageViewUtils.openImageViews(
                    requireContext(),
                    listOf(item.coverImageUrl)
                )
            }
        }

        // The copied link follows the visible tab: checked (community) uses the user's short link,
        // unchecked uses the shop's.
        requireView().viewCopyLinkShare.setOnDelayClickListener {
            viewModel.user?.let { user ->
                val linkShare: String
                if (requireView().swProfileState.isChecked) {
                    linkShare = "https://app.example".plus(user.shortenLink)
                } else {
                    linkShare =
                        "https://app.example".plus(user.shop?.shortenLink)
                }
                requireContext().copyToClipboard(linkShare)
                showToast(getString(R.string.copyed_success))
            }

        }
        // Hardware back key also delivers the result to the caller
        view?.isFocusableInTouchMode = true
        // A view gets key events through setOnKeyListener only while it is focusable and holds
        // focus, hence the two lines before the listener.
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setDataResult()
            }
            // Returning false leaves the key unconsumed, so normal back handling still runs after
            // the result is stored.
            return@setOnKeyListener false
        }
    }

    private fun registerViewModelObs() {
        // Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed and requireView() calls inside them have a view.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            registerViewModelObsNavigation(it)
        }

        viewModel.getUserProfileObs.observe(viewLifecycleOwner) {
            registerViewModelObsUserProfile(it)
        }

        viewModel.followUserObs.observe(viewLifecycleOwner) {
            registerViewModelObsFollow(it)
        }

        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            registerViewModelObsChat(it)
        }

        // A null count is shown as 0, which hides the badge.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { displayBadgeCart(it ?: 0) }

        viewModel.reportUserBaseState.observe(viewLifecycleOwner) {
            registerViewModelObsReport(it)
        }

    }

    /**
     * Maps each navigation state to a screen; states not listed fall into the empty else branch.
     */
    private fun registerViewModelObsNavigation(state: UserProfileViewModel.NavigationScreenState) {
        when (state) {
            is UserProfileViewModel.NavigationScreenState.NavigationAuthentication -> {
                openLogin()
            }
            is UserProfileViewModel.NavigationScreenState.NavigationViewFollower -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(), ProfileFollowFragment::class.java,
                        Bundle().apply {
                            // The id comes from the user carried by the state, not from this
                            // fragment's userId.
                            putString(EXTRA_USER_ID, state.user?.id)
                            // Chooses which list ProfileFollowFragment opens; the following branch
                            // passes "tab-following" with the same key.
                            putString("extra-tab", "tab-follower")
                        })
                )
            }
            is UserProfileViewModel.NavigationScreenState.NavigationViewFollowing -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(), ProfileFollowFragment::class.java,
                        Bundle().apply {
                            putString(EXTRA_USER_ID, state.user?.id)
                            putString("extra-tab", "tab-following")
                        })
                )
            }
            is UserProfileViewModel.NavigationScreenState.NavigationViewCart -> {
                startActivity(
                    IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java)
                )
            }
            is UserProfileViewModel.NavigationScreenState.NavigationReport -> {
                // Opens the report dialog on the parent manager, with the user report type, only
                // when userId is known.
                userId?.let { userId ->
                    ReportDialog.newInstance(userId, TypeReport.REPORT_USER.value).show(
                        parentFragmentManager,
                        ReportDialog::class.java.simpleName
                    )
                }
            }
            is UserProfileViewModel.NavigationScreenState.NavigationViewShopFeedback -> {
                // Nothing opens when the state has no shop or shop id; unlike the other screens,
                // the id goes in as an Intent extra, not as a Bundle.
                state.shop?.id?.let { shopId ->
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
            else -> {}
        }
    }

    /**
     * Error closes the screen, because there is no profile to show; Success fills the header and
     * ends by choosing the tab.
     */
    private fun registerViewModelObsUserProfile(state: UserProfileViewModel.GetUserProfileState) {
        when (state) {
            is UserProfileViewModel.GetUserProfileState.Loading -> {
                showLoading()
            }
            is UserProfileViewModel.GetUserProfileState.Error -> {
                hideLoading()
                showToast(state.message)
                activity?.finish()
            }
            is UserProfileViewModel.GetUserProfileState.Success -> {
                hideLoading()
                val userModel = UserModel(state.user)
                requireView().ivUserAvatar.loadImageAvatar(userModel.avatarUrl)
                requireView().tvUserName.text = userModel.userName
                // Post count is shown at first; updateTabProfile then rewrites this field for the
                // chosen tab.
                requireView().tvRating.text = userModel.totalPosts
                requireView().tvFollowing.text = userModel.totalFollowing
                // checkShowAddress must run before isShowAddress is read; the same flag is read
                // again when the shop tab is shown.
                viewModel.checkShowAddress(userModel)
                if (viewModel.isShowAddress) {
                    requireView().tvLocation.text = userModel.getLocationString(requireContext())
                    requireView().llLocation.show()
                } else {
                    requireView().llLocation.hide()
                }
                requireView().ivOnlineStatus.setVisible(userModel.isFollow)
                if (userModel.isOnline) {
                    requireView().ivOnlineStatus.imageDrawable(R.drawable.ic_online)
                } else {
                    requireView().ivOnlineStatus.imageDrawable(R.drawable.ic_offline)
                }

                // displayShopBanner sets visibility; the alpha lines below also fade the slider
                // out with no banners and the indicator with fewer than two.
                displayShopBanner(state.user.banners)
                requireView().sliderUserBanner.alpha =
                    if (state.user.banners.isNullOrEmpty()) 0f else 1f
                requireView().tvIndicatorBanner.alpha =
                    if ((state.user.banners?.size ?: 0) > 1) 1f else 0f
                userModel.imageCover?.let { cover ->
                    if (cover.xPercentOffset != null || cover.yPercentOffset != null) {
                        requireView().ivImageCover.initOffsetPercent(
                            cover.xPercentOffset.getDefault(),
                            cover.yPercentOffset.getDefault()
                        )
                    }
                    // A null cover URL is passed as an empty string.
                    requireView().ivImageCover.loadImageCommon(cover.url ?: "")
                }
                // Follower count and follow icon share one helper with the follow result, so both
                // paths render them the same way.
                displayFollowerUserState(state.user)
                // Runs last, after the header is filled; the tab content it loads reads
                // viewModel.user, not state.user.
                initTab(userModel.isApprovedShop)
            }
        }
    }

    private fun displayFollowerUserState(user: User) {
        // A null followCount goes through getDefault() before formatting, so the text is never
        // "null".
        requireView().tvFollower.text = user.followCount.getDefault().formatToString()
        requireView().ivFollowState.imageDrawable(
            if (user.isFollow) {
                R.drawable.ic_profile_followed
            } else {
                R.drawable.ic_profile_follow
            }
        )
    }


    /**
     * Loading shows nothing here; Success with a null user shows no toast and changes nothing.
     */
    private fun registerViewModelObsFollow(state: UserProfileViewModel.FollowUserState) {
        when (state) {
            is UserProfileViewModel.FollowUserState.Loading -> {
            }
            is UserProfileViewModel.FollowUserState.Error -> {
                showToast(state.message)
            }
            is UserProfileViewModel.FollowUserState.Success -> {
                // The toast text follows the new isFollow value: followed shows follow_success,
                // otherwise un_follow_success.
                state.user?.let { user ->
                    showToast(
                        getString(
                            if (user.isFollow) R.string.follow_success
                            else R.string.un_follow_success
                        )
                    )
                    requireView().ivOnlineStatus.setVisible(user.isFollow)
                    displayFollowerUserState(user)
                }
            }
        }
    }

    private fun registerViewModelObsChat(state: UserProfileViewModel.CreateRoomChatState) {
        when (state) {
            is UserProfileViewModel.CreateRoomChatState.Loading -> {
                showLoading()
            }
            is UserProfileViewModel.CreateRoomChatState.Error -> {
                hideLoading()
                showToast(state.message)
            }
            is UserProfileViewModel.CreateRoomChatState.Success -> {
                hideLoading()
                // The chat opens with this viewer in the buyer role for the created room.
                ChatActivity.startActivity(
                    requireContext(),
                    state.chatRoom.id,
                    RoleUserType.TYPE_BUYER.value
                )
            }
        }
    }

    /**
     * A successful report closes the whole screen after thanking the user.
     */
    private fun registerViewModelObsReport(state: BaseState<Boolean>) {
        when (state) {
            is BaseState.Loading -> {
                showLoading(false)
            }
            is BaseState.OnFailure -> {
                hideLoading()
                showToast(state.message)
            }
            is BaseState.OnSuccess -> {
                hideLoading()
                showToast(R.string.thanks_you_reported)
                activity?.finish()
            }
        }
    }

    /**
     * Switches the header fields and child fragment between community and shop. The shop branch
     * needs a shop id; without one it only sets the switch back to checked.
     */
    private fun updateTabProfile(isCommunity: Boolean) {
        if (isCommunity) {
            requireView().tvTitleRating.text = getString(R.string.posts)
            // A missing post count goes through getDefault() before it is formatted.
            requireView().tvRating.text = viewModel.user?.totalPosts.getDefault().formatToString()
            requireView().ivImageCover.setVisible(true)
            requireView().llLocation.setVisible(false)
            requireView().sliderUserBanner.setVisible(false)
            requireView().tvIndicatorBanner.setVisible(false)
            replaceFragment(
                requireView().frameLayoutContainer.id,
                UserProfileCommunityFragment.newInstance(userId)
            )
        } else {
            viewModel.user?.shop?.id?.let { shopId ->
                val totalFeedback = viewModel.user
                requireView().tvTitleRating.text = getString(R.string.rating)
                // Example: feedback 4.5f shows "4.5"; when getDefault() yields 0f the rating shows
                // "-".
                requireView().tvRating.text =
                    if (totalFeedback?.feedback.getDefault() == 0f) "-"
                    else (totalFeedback?.feedback.getDefault().toString())
                requireView().ivImageCover.setVisible(false)
                // Reuses the flag computed by checkShowAddress when the profile arrived.
                requireView().llLocation.setVisible(viewModel.isShowAddress)
                requireView().sliderUserBanner.setVisible(true)
                requireView().tvIndicatorBanner.setVisible(true)
                replaceFragment(
                    requireView().frameLayoutContainer.id,
                    UserProfileCommerceFragment.newInstance(shopId, totalFeedback)
                )
            } ?: run {
                // No shop: fall back to the community tab
                requireView().swProfileState.isChecked = true
            }
        }
    }

    /**
     * Null banners become an empty list, which hides both the slider and the indicator.
     */
    private fun displayShopBanner(banners: List<Banner>?) {
        // Each banner becomes its image URL, with a null image replaced by an empty string.
        val listImages = banners?.map { it.image.orEmpty() }?.toList() ?: listOf()
        requireView().sliderUserBanner.setVisible(listImages.isNotEmpty())
        requireView().tvIndicatorBanner.setVisible(listImages.size > 1)
        if (listImages.isNotEmpty()) {
            shopBannerAdapter.updateAdapter(listImages)
            // Cycling starts and is then switched off for a single banner, so only lists of two or
            // more move on their own.
            requireView().sliderUserBanner.startAutoCycle()
            requireView().sliderUserBanner.isAutoCycle = listImages.size > 1
            requireView().tvIndicatorBanner.text =
                getString(R.string.d_d, 1, listImages.size)
            // The page index is zero-based, hence it + 1. Example: 3 banners on index 2 show
            // position 3 of 3.
            requireView().sliderUserBanner.setCurrentPageListener {
                requireView().tvIndicatorBanner?.text =
                    getString(R.string.d_d, it + 1, listImages.size)
            }
        }
    }

    /**
     * The live-stream badge shows only while live, and its border animation starts only then.
     */
    private fun displayLiveStreamState(isLiveStream: Boolean) {
        requireView().viewLiveStreamState.setVisible(isLiveStream)
        if (isLiveStream) {
            requireView().ivLiveStreamAnimation.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.animation_border_avatar_stream
                )
            )
        }
    }

    private fun initBannerLayout() {
        // Must run before any banners arrive, so the adapter is attached when displayShopBanner
        // fills it.
        requireView().sliderUserBanner.setSliderAdapter(shopBannerAdapter)
    }

    /**
     * Stores the view model's current user, possibly null, with RESULT_OK, so the caller sees
     * changes made here such as the follow state.
     */
    private fun setDataResult() {
        activity?.apply {
            val intent = Intent()
            // Sent under EXTRA_USER_RESULT so the caller can read it back with the same key.
            intent.putExtra(EXTRA_USER_RESULT, viewModel.user)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    private fun displayBadgeCart(count: Int) {
        // The badge is hidden at zero, and the count is set only when positive.
        requireView().ivCart.setShow(count > 0)
        if (count > 0) {
            requireView().ivCart.setCount(count)
        }
    }

    private fun onHandleShowHint(isShop: Boolean) {
        // The hint needs both the guideline flag and a shop profile; it is posted on the main
        // looper and runs after 1000 ms.
        if (appPref.getGuideline().profileSwitchProfile && isShop) {
            Handler(Looper.getMainLooper()).postDelayed({
                showHint()
            }, 1000)
        }
    }

    private fun showHint() {
        // The delayed call can land after the fragment is hidden or gone, so it stops unless the
        // fragment is visible.
        if (!this.isVisible) return
        val viewSwitchProfileState = view?.findViewById<View>(com.bidu.R.id.viewSwitchProfileState)
        // Only a visible switch is used as the target, because the hint points at it.
        if (viewSwitchProfileState != null && viewSwitchProfileState.visibility == View.VISIBLE) {
            // Skip button placed at the bottom; it closes the hint when tapped.
            val buttonHint = ActionButtonContentHolder.Builder(requireContext())
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setRules(
                    14,
                    RelativeLayout.ALIGN_PARENT_BOTTOM
                )
                .setMarginBottom(resources.getDimensionPixelSize(R.dimen.margin_120_dp))
                .setButtonText(getString(R.string.skip_guideline))
                .setButtonStyle(R.style.hintTextAction)
                .setCloseHintCaseOnClick(true)
                .setOnClick { }
                .build()

            // Title with an arrow, both styled from resources, explaining the profile/shop switch.
            val hintContentHolder = TextHintContentHolder.Builder(requireContext())
                .setContentTitle(getString(R.string.choose_to_view_the_profile_or_shop_page))
                .setTitleStyle(R.style.hintText)
                .setContentGravity(Gravity.START)
                .setMarginByResourcesId(R.dimen.margin_20_dp)
                .setArrowResourceId(R.drawable.ic_arrow_bottom_right)
                .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
                .setLayoutTranslation(
                    translationY = resources.getDimensionPixelSize(R.dimen.margin_0_dp)
                )
                .setArrowTranslation(
                    translationX = resources.getDimensionPixelSize(R.dimen.margin_0_dp)
                )
                .build()

            // Attached to the window's decor view so the overlay covers the whole screen around
            // the target.
            val hintCase = HintCase(activity?.window?.decorView)
            hintCase.setTarget(viewSwitchProfileState, false)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundHint))
                .setShapeAnimators(
                    RevealRectangularShapeAnimator() as ShapeAnimator,
                    UnrevealRectangularShapeAnimator() as ShapeAnimator
                )
                .setHintBlock(
                    hintContentHolder,
                    FadeInContentHolderAnimator() as ContentHolderAnimator,
                    FadeOutContentHolderAnimator() as ContentHolderAnimator
                )
                .setExtraBlock(
                    buttonHint,
                    SlideInFromRightContentHolderAnimator() as ContentHolderAnimator,
                    SlideOutFromRightContentHolderAnimator() as ContentHolderAnimator
                )
                .setCloseOnTouchView(true)
                .setOnClosedListener {
                    // Show this guideline only once
                    val guideline = appPref.getGuideline()
                    // Clearing the flag and saving the guideline back means onHandleShowHint will
                    // not show the hint again.
                    guideline.profileSwitchProfile = false
                    appPref.setGuideline(guideline)
                }
                .show()
        }
    }

}
