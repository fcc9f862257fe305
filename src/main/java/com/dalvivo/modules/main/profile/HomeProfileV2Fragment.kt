/*
 * Shows the signed-in user's profile header (avatar, name, follow counts, member type, location,
 * badges) above a tab pager whose tabs depend on whether the user has a seller role. When the view
 * is created, click listeners are wired first and LiveData observers second. Those observers read
 * a fragment-scoped ProfileHomeViewModel and an activity-scoped ProfileViewModel. Every onResume
 * asks the fragment model to reload the profile and badge counts, and the observers then redraw
 * the header. Name edits go from an input dialog to updateUserName. Avatar changes go from a
 * picker through an external image editor to updateAvatar, and both reach the activity model.
 */
package com.dalvivo.modules.main.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.createNewFilePath
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.ImageUtils
import com.dalvivo.common.widgets.InputDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatActivity
import com.dalvivo.modules.follow.ProfileFollowFragment
import com.dalvivo.modules.main.link.CopyLinkUserBottomSheetDialog
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.menu_hamburger.MenuHamburgerActivity
import com.dalvivo.modules.shared.utils.CameraUtils
import com.dalvivo.modules.shared.utils.ImageViewUtils
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import com.dalvivo.seller.module.base.IntentActivity as SellerIntentActivity
import com.dalvivo.seller.module.home.ProfileViewModel
import com.dalvivo.seller.module.setting.ShopSettingFragment

import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint

import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_home_profile_v2.*

import timber.log.Timber

@AndroidEntryPoint
class HomeProfileV2Fragment : BaseCommunityFragment() {

    override fun layoutId(): Int = R.layout.fragment_home_profile_v2
    /**
     * A new skeleton is bound on each Loading state and this reference is overwritten, so hide()
     * only reaches the most recent one.
     */
    private var skeletonView: SkeletonScreen? = null
    /**
     * Set only from isUserSellerRole, and false until that first emits. initTabLayout and
     * displayPersonal both read it, so the shop button stays hidden until the role is known.
     */
    private var isHaveShop = false

    // ============ Adapter ===================
    private lateinit var profileHomeV2PagerAdapter: ProfileHomeV2PagerAdapter

    @Inject
    lateinit var userPref: UserPref

    /**
     * Shared with the host activity, which holds the user whose name and avatar are edited here.
     */
    private val viewModelActivity by activityViewModels<ProfileViewModel>()
    private val viewModel: ProfileHomeViewModel by viewModels()

    /**
     * Listeners are attached before observers, so no emitted state is drawn onto views that lack
     * their handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        viewModel.registerUpdateAppManagerChangeObs()
        viewModel.profileInfoObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileHomeViewModel.ProfileInfoState.Loading -> {
                    // Only the avatar view is covered while loading; the rest of the header keeps
                    // its previous text.
                    skeletonView = Skeleton.bind(ivAvatar)
                        .load(R.layout.skeleton_image)
                        .shimmer(true)
                        .show()
                }
                is ProfileHomeViewModel.ProfileInfoState.Success -> {
                    skeletonView?.hide()
                    // A Success with a null user only removes the skeleton and leaves the header
                    // unchanged.
                    it.user?.let {
                        initUIProfile(user = it)
                    }
                }
                is ProfileHomeViewModel.ProfileInfoState.Error -> {
                    skeletonView?.hide()
                    showToast(it.message)
                }
            }
        }

        // Error and Success both write the state's user name back into the header, so a failed
        // edit shows the name carried by the error state.
        viewModelActivity.updateUserNameObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileViewModel.UpdateUserNameState.Loading -> {
                    showLoading()
                }
                is ProfileViewModel.UpdateUserNameState.Error -> {
                    hideLoading()
                    tvUserName.text = it.user?.userName
                    showToast(it.message)
                }
                is ProfileViewModel.UpdateUserNameState.Success -> {
                    hideLoading()
                    tvUserName.text = it.user?.userName
                    showToast(getString(R.string.update_succeed))
                }
            }
        }

        // Each count goes to a displayBadge method, which hides the badge for zero or negative
        // values.
        viewModel.getBadgeCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }

        viewModel.getBadgeNotificationObs.observe(viewLifecycleOwner) {
            displayBadgeNotification(it)
        }

        viewModel.getBadgeChatObs.observe(viewLifecycleOwner) {
            displayBadgeChat(it)
        }

        // Taps only notify the view model, and the actual screen launch happens here when the
        // matching navigation state arrives.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileHomeViewModel.NavigationScreenState.NavigationNotification -> {
                    AppNotificationActivity.startActivity(context)
                }
                is ProfileHomeViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
                is ProfileHomeViewModel.NavigationScreenState.NavigationChat -> {
                    RoomChatActivity.startActivity(requireContext())
                }
            }
        }

        // Re-running displayPersonal also swaps the avatar click listener for one bound to the new
        // flag.
        viewModel.isPersonalTab.observe(viewLifecycleOwner) {
            displayPersonal(it)
        }

        viewModel.isShowAddress.observe(viewLifecycleOwner) {
            tvLocation.setVisible(it)
        }

        // Each emission builds a new pager adapter and runs the tab mediator again, so the tabs
        // follow the latest role value.
        viewModel.isUserSellerRole.observe(viewLifecycleOwner) {
            isHaveShop = it
            initTabLayout()
        }
    }

    private fun initEventListener() {
        tvMyShop.setOnDelayClickListener {
            startActivity(SellerIntentActivity.getIntent(requireContext(), ShopSettingFragment::class.java))
        }

        cvShare.setOnDelayClickListener {
            // A stored user is required here, because the non-null assertion throws when userInfo
            // is null.
            val user = userPref.userInfo!!

            // Both callbacks copy the text handed to them and show the same success toast.
            CopyLinkUserBottomSheetDialog(
                user,
                {
                    requireContext().copyToClipboard(it)
                    showToast(getString(R.string.copyed_success))
                },
                {
                    requireContext().copyToClipboard(it)
                    showToast(getString(R.string.copyed_success))
                }
            ).show(childFragmentManager, CopyLinkUserBottomSheetDialog::class.simpleName)
        }

        ivEdit.setOnDelayClickListener {
            showEditNamePopup()
        }

        ivCart.setOnDelayClickListener {
            viewModel.onNavigationCart()
        }

        ivNotification.setOnDelayClickListener {
            viewModel.onNavigationNotification()
        }

        ivChat.setOnDelayClickListener {
            viewModel.onNavigationChat()
        }

        ivHumburger.setOnDelayClickListener {
            MenuHamburgerActivity.start(requireContext())
        }

        llFollower.setOnDelayClickListener {
            openFollowerScreen()
        }

        llFollowing.setOnDelayClickListener {
            openFollowingScreen()
        }
    }

    private fun showEditNamePopup() {
        // A missing user or missing name both become an empty string, which the dialog below
        // treats as "no name yet".
        val currentUserName = viewModelActivity.user?.userName ?: ""

        // With no name, the field starts empty and the prompt is the hint; otherwise the current
        // name is both the prefilled text and the hint. Input is capped at 96 characters.
        InputDialog(context = requireContext(),
                title = getString(R.string.name),
                description = getString(R.string.please_enter_you_name),
                content = if (currentUserName.isEmpty()) null else currentUserName,
                hint = if (currentUserName.isEmpty()) getString(R.string.please_enter_you_name) else currentUserName,
                maxLength = 96,
                submitText = getString(R.string.ok),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = {
                    viewModelActivity.updateUserName(it)
                },
                onCancelCallback = {},
                onEmptyCallback = { showToast(getString(R.string.please_enter_you_name)) }).show()
    }

    private fun initTabLayout() {
        // The host activity must be an AppCompatActivity or this cast throws. isHaveShop decides
        // which tab types the adapter holds.
        profileHomeV2PagerAdapter = ProfileHomeV2PagerAdapter(activity as AppCompatActivity, isHaveShop)
        viewPager.adapter = profileHomeV2PagerAdapter
        // Swiping is turned off, so pages change only through tab taps, and one neighbouring page
        // is kept alive.
        viewPager.offscreenPageLimit = 1
        viewPager.isUserInputEnabled = false

        // The tab bar is visible only to sellers.
        viewTabLayout.setVisible(isHaveShop)
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)

        // The mediator makes one tab per adapter item, in the same order as getItems(), and titles
        // each tab's custom view from that item's tabNameRes.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val tabType = profileHomeV2PagerAdapter.getItems()[position]
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.apply {
                text = getString(tabType.tabNameRes)
            }
        }.attach()

        // Non-sellers get the personal header at once; for sellers the layout is set through
        // isPersonalTab.
        if (!isHaveShop) {
            displayPersonal(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from the cart, chat, editor or follow
        // screens refreshes the profile and the badges.
        viewModel.fetchData()
        viewModel.getBadgeNumber()
    }

    private fun initUIProfile(user: User) {
        // UserModel supplies the formatted strings, while the best-seller and official flags come
        // straight from User.
        val userModel = UserModel(user)

        ivAvatar.loadImagePlaceHolderGray(imageLink = userModel.avatarUrl)
        tvUserName.text = userModel.userName
        tvFollowerCount.text = userModel.totalFollow
        tvFollowingCount.text = userModel.totalFollowing
        tvMemberType.text = userModel.memberType
        tvLocation.text = userModel.getLocationString(requireContext())
        ivBestBrand.setVisible(user.isBestSeller)
        tvOfficial.setVisible(user.isOfficial)
    }

    private fun displayPersonal(isPersonal: Boolean) {
        // The shop button needs both the personal view and a shop. For example, isPersonal true
        // with isHaveShop false hides it.
        tvMyShop.setVisible(isPersonal && isHaveShop)
        cvShare.setVisible(!isPersonal)
        ivEdit.setVisible(isPersonal)
        llMemberType.setVisible(isPersonal)
        // The listener captures isPersonal at the time it is set, so outside the personal view an
        // avatar tap does nothing.
        ivAvatar.setOnDelayClickListener {
            if (isPersonal) {
                showPopupAvatar()
            }
        }
    }

    private fun displayBadgeNotification(count: Int) {
        // The count is updated only when positive, so a hidden badge keeps its last number until a
        // new positive count arrives.
        ivNotification.setShow(count > 0)
        if (count > 0) {
            ivNotification.setCount(count)
        }
    }

    private fun displayBadgeCart(count: Int) {
        ivCart.setShow(count > 0)
        if (count > 0) {
            ivCart.setCount(count)
        }
    }

    private fun displayBadgeChat(count: Int) {
        ivChat.setShow(count > 0)
        if (count > 0) {
            ivChat.setCount(count)
        }
    }

    /**
     * Selected and unselected tabs use the same font and differ only in colour. On selection, the
     * tab's type is looked up by position in the adapter items, which match the mediator's order,
     * and then passed to the view model.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val customFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = customFont
            }

            val tabType = profileHomeV2PagerAdapter.getItems()[tab.position]
            viewModel.onChangeTab(tabType)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val customFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = customFont
            }
        }

        // Tapping the current tab again does nothing.
        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * "View" opens the stored avatar only when its URL is non-empty. "Take photo" and "gallery"
     * first request permission, then capture or pick an image and pass its path to filterPhoto.
     * The fourth option and cancel do nothing.
     */
    internal fun showPopupAvatar() {
        SelectBottomSheetFragment(
                title = getString(R.string.avatar),
                textOption1 = getString(R.string.view),
                textOption2 = getString(R.string.take_photo),
                textOption3 = getString(R.string.gallery),
                onOption1Callback = {
                    if (viewModelActivity.user?.avatar.isNullOrEmpty().not()) {
                        ImageViewUtils.openImageViews(requireContext(), listOf(viewModelActivity.user?.avatar ?: ""), 0)
                    }
                },
                onOption2Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.takePhoto(requireContext()) { filePath ->
                            filterPhoto(filePath)
                        }
                    }
                },
                onOption3Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.chooseSinglePhoto(requireContext()) { filePath ->
                            filterPhoto(filePath)
                        }
                    }
                },
                onOption4Callback = {},
                onCancelCallback = {}).show(childFragmentManager, tag)
    }

    // <editor-fold desc="Open Follow Screen">
    private fun openFollowerScreen() {
        // Both follow screens receive the stored user's id, which is null when no user is stored,
        // and the "extra-tab" value chooses which list opens first.
        startActivity(
                SellerIntentActivity.getIntent(
                    requireContext(),
                    ProfileFollowFragment::class.java,
                    Bundle().apply {
                        putString(
                            "extra-user-id",
                            userPref.userInfo?.id
                        )
                        putString(
                            "extra-tab",
                            "tab-follower"
                        )
                    }
                )
        )
    }

    /**
     * Same as openFollowerScreen except that the following list opens first.
     */
    private fun openFollowingScreen() {
        startActivity(
                SellerIntentActivity.getIntent(
                    requireContext(),
                    ProfileFollowFragment::class.java,
                    Bundle().apply {
                        putString(
                            "extra-user-id",
                            userPref.userInfo?.id
                        )
                        putString(
                            "extra-tab",
                            "tab-following"
                        )
                    }
                )
        )
    }
    // </editor-fold>

    // <editor-fold desc="Image Edit Library">
    private val filterImageAvatarResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Nothing happens unless the editor returns RESULT_OK. If it reports an edit, its
                // output path is used; otherwise the untouched source path is used. This launcher
                // is registered as a property initializer, which puts registration in fragment
                // construction, before the fragment starts, as the Activity Result API requires.
                val filterPath = if (result.data?.getBooleanExtra("is_image_edited", false) == true) {
                    result.data?.getStringExtra("output_path") ?: ""
                } else {
                    result.data?.getStringExtra("source_path") ?: ""
                }

                // If decoding gives null, no avatar update is sent.
                ImageUtils.decodeFromFilePath(requireContext(), filterPath)?.let {
                    viewModelActivity.updateAvatar(it)
                }
            }
        }

    internal fun filterPhoto(sourcePath: String) {
        try {
            // A path whose file does not exist ends the call without launching the editor or
            // showing anything.
            val file = File(sourcePath).also {
                if (it.exists().not()) {
                    return
                }
            }

            // The editor writes to a fresh path made from the source file and is locked to
            // portrait. Its result arrives in filterImageAvatarResult.
            filterImageAvatarResult.launch(
                    ImageEditorIntentBuilder(requireContext(), sourcePath, file.createNewFilePath(requireContext()))
                        .withAddText()
                        .withFilterFeature()
                        .withRotateFeature()
                        .withCropFeature()
                        .withBrightnessFeature()
                        .withSaturationFeature()
                        .withBeautyFeature()
                        .withStickerFeature()
                        .forcePortrait(true)
                        .build()
            )
        } catch (e: Exception) {
            // Any exception from building or launching the editor intent is logged and not
            // rethrown, so the picker flow just ends.
            Timber.e(e)
        }
    }

    companion object {
        /**
         * Takes no arguments; all the data the fragment needs comes from its view models and
         * userPref.
         */
        fun newInstance(): HomeProfileV2Fragment {
            return HomeProfileV2Fragment()
        }
    }
    // </editor-fold>
}
