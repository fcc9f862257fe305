/*
 * Shows the seller's own shop profile: name, avatar, a banner slider, follower and following
 * counts, rating, location, a tab pager, and shortcuts to settings, notifications, orders, chat
 * and banner management. Data comes from two view models. HomeSellerViewModel is scoped to this
 * fragment and is asked for the profile and badge counts on every resume. ProfileViewModel is
 * scoped to the activity and carries the results of name and avatar updates. onViewCreated builds
 * the tabs, the slider and the click listeners before it attaches the observers, and every
 * observer is tied to the view lifecycle. Changing the avatar runs as a chain: bottom sheet,
 * permission request, camera or gallery, the image editor started through an activity-result
 * launcher, then decoding the chosen file for ProfileViewModel.updateAvatar.
 */
package com.dalvivo.seller.module.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.model.UserModel
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.ImageUtils
import com.dalvivo.common.widgets.InputDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import com.dalvivo.seller.R
import com.dalvivo.seller.module.banner.manager.ManagerBannerFragment
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.manager.OrderManagerSellerActivity
import com.dalvivo.seller.module.setting.ShopSettingFragment
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.module.shared.utils.ImageViewUtils
import dagger.hilt.android.AndroidEntryPoint
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home_seller.*
import timber.log.Timber

/**
 * Marked deprecated; Hilt injects userPref and supplies both view models.
 */
@AndroidEntryPoint
@Deprecated("No longer using")
class HomeSellerFragment : BaseBiDuFragment(){

    @Inject
    lateinit var userPref: UserPref

    private val viewModel by viewModels<HomeSellerViewModel>()
    /**
     * activityViewModels returns the instance held by the hosting activity, so any fragment of
     * that activity that requests it shares the same update states.
     */
    private val viewModelActivity by activityViewModels<ProfileViewModel>()

    /**
     * Created on first access, which is in initBannerLayout. Tapping any banner opens a viewer
     * with all banner images, starting at the slider's current page. The id and name passed to the
     * click are ignored. Null image URLs become empty strings so the list indexes still match the
     * slider pages. Nothing opens when the user or its banners are null.
     */
    private val bannerAdapter: MyShopBannerAdapter
            by lazy {
                MyShopBannerAdapter { id, name, _ ->
                    viewModel.user?.banners?.let { banners ->
                        ImageViewUtils.openViewImages(
                            requireContext(),
                            banners.map { it.image ?: "" },
                            sliderShopBanner.currentPagePosition
                        )
                    }
                }
            }

    override fun layoutId(): Int = R.layout.fragment_home_seller

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)
        tvBackMyProfile.applyGradientColorPink()
        initTabLayout()
        initBannerLayout()
        initEventListener()
        registerViewModelObs()
    }


    private fun initBannerLayout() {
        sliderShopBanner.setSliderAdapter(bannerAdapter)
    }

    private fun initTabLayout() {
        viewPager.adapter = MyShopPagerAdapter(requireActivity())
        // Keeps up to three pages on each side of the current page alive. With swiping disabled,
        // pages change only through the tabs.
        viewPager.offscreenPageLimit = 3
        viewPager.isUserInputEnabled = false
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // For each position, the mediator inflates the custom tab layout and sets its title from
        // the TabType of that position. attach() needs the adapter already set, which the lines
        // above do.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            // Set the text for each tab
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.run {
                text = getString(MyShopPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
            }
        }.attach()
    }

    /**
     * Restyles the title TextView inside each custom tab: the selected tab gets the bold font and
     * colorGrayCod, the unselected tab gets the regular font and colorSilver. Tabs without that
     * view are skipped by the safe calls. Reselecting a tab does nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val fontRegular = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            selectedTab.customView?.findViewById<TextView>(R.id.title)?.let {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                it.typeface = fontRegular
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val fontRegular = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.findViewById<TextView>(R.id.title)?.let {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                it.typeface = fontRegular
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }


    /**
     * Reloads the profile and the badge counts on every resume, so edits made on screens opened
     * from here appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserProfile()
        viewModel.getBadgeNumber()
    }

    override fun onDestroyView() {
        // Stops auto-cycling before the views are torn down; the safe call covers a synthetic view
        // that is already null.
        sliderShopBanner?.run {
            stopAutoCycle()
            isAutoCycle = false
        }
        super.onDestroyView()
    }

    //region register view model
    private fun registerViewModelObs() {
        viewModel.registerUpdateAppManagerChangeObs()

        viewModel.getUserProfileObs.observe(viewLifecycleOwner) {
            when (it) {
                is HomeSellerViewModel.GetUserProfileState.Loading -> {
                    // A Loading state that carries a cached user displays it at once, with no
                    // spinner; otherwise the spinner is shown. On Error, the dialog's callback
                    // finishes the whole activity, not just this fragment.
                    it.user?.let { user -> displayUserProfile(user) } ?: showLoading()
                }
                is HomeSellerViewModel.GetUserProfileState.Error -> {
                    hideLoading()
                    showToastDialogCallback(it.message) { activity?.finish() }
                }
                is HomeSellerViewModel.GetUserProfileState.Success -> {
                    hideLoading()
                    displayUserProfile(it.user)
                }
            }
        }

        viewModel.verifyAccountObs.observe(viewLifecycleOwner) {
            // The shop section is visible only while the emitted flag is true.
            viewMyShop.setVisible(it)
        }

        viewModel.getBadgeChatObs.observe(viewLifecycleOwner) {
            displayBadgeNumberChat(it)
        }

        viewModel.getBadgeNotificationObs.observe(viewLifecycleOwner) {
            displayBadgeNumberNotification(it)
        }

        viewModelActivity.updateUserNameObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileViewModel.UpdateUserNameState.Loading -> {
                    showLoading()
                }
                is ProfileViewModel.UpdateUserNameState.Error -> {
                    hideLoading()
                    showToast(it.message)
                    // Restores the name carried in the error state. This replaces the text that
                    // the edit dialog set as soon as the user submitted.
                    tvUserName.text = it.user?.userName
                }
                is ProfileViewModel.UpdateUserNameState.Success -> {
                    hideLoading()
                    tvUserName.text = it.user?.userName
                }
            }
        }

        viewModelActivity.updateAvatarObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileViewModel.UpdateAvatarState.Loading -> {
                    showLoading()
                }
                is ProfileViewModel.UpdateAvatarState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is ProfileViewModel.UpdateAvatarState.Success -> {
                    hideLoading()
                    getString(R.string.update_succeed).let { message -> showToast(message) }
                    // The avatar image is reloaded only when the returned URL is non-empty;
                    // otherwise the old image stays.
                    it.user?.avatar?.takeIf { avt -> avt.isNotEmpty() }?.let { url ->
                        ivAvatar.loadImageAvatar(url)
                    }
                }
            }
        }
    }
    //endregion

    private fun displayUserProfile(user: User) {
        // model is used only to check and build the location below.
        val model = UserModel(user)

        tvUserName.text = user.userName ?: ""
        ivAvatar.loadImageAvatar(user.avatar ?: "")

        // region shop banner
        val shopBanner = user.banners?.map { it.image ?: "" } ?: listOf()
        // With three banners, the slider and the indicator show and the indicator starts with 1
        // and 3. With one banner, the indicator is hidden. With none, both are hidden and
        // auto-cycling is not started.
        sliderShopBanner.setVisible(shopBanner.isNotEmpty())
        tvIndicatorBanner.setVisible(shopBanner.size > 1)
        if (shopBanner.isNotEmpty()) {
            sliderShopBanner.startAutoCycle()
            tvIndicatorBanner.text = getString(R.string.d_d, 1, shopBanner.size)
            // The listener gets a zero-based index, so page index 2 of 3 is shown as 3 and 3. The
            // safe call skips the update once the view is gone.
            sliderShopBanner.setCurrentPageListener { index ->
                tvIndicatorBanner?.run {
                    text = getString(R.string.d_d, index + 1, shopBanner.size)
                }
            }
        }
        //endregion shop banner

        //region follower, following
        tvFollower.text = user.followCount.formatToString()
        tvFollowing.text = user.followingCount.formatToString()
        //endregion

        //region rating
        val rating = user.feedback.getDefault()
        // A rating of 0 after getDefault is shown as "-" instead of a number.
        tvRating.text = if (rating != 0f) rating.toString() else "-"
        //endregion rating

        //region location
        if (model.user.address?.state != null && model.user.shop?.country != null) {
            llLocation.setVisible(true)
            tvLocation.text = model.getLocationString(requireContext())
        } else {
            llLocation.setVisible(false)
        }
        //endregion location
    }

    private fun initEventListener() {
        //region back
        btBackMyProfile.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        //endregion

        ivEditName.setOnDelayClickListener {
            // The current name is read from userPref, not from the label. When it is empty, the
            // dialog gets no initial value and shows the prompt text as its hint. Input is capped
            // at 96 characters. Submitting updates the label before the update result arrives, and
            // empty input only shows a toast.
            val currentName = userPref.getUserInfo()?.userName.getDefault()
            InputDialog(requireContext(),
                getString(R.string.name),
                getString(R.string.please_enter_you_name),
                if (currentName.isNotEmpty()) currentName else null,
                if (currentName.isNotEmpty()) currentName else getString(R.string.please_enter_you_name),
                maxLength = 96,
                submitText = getString(R.string.ok),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = {
                    tvUserName.text = it
                    viewModelActivity.updateUserName(it)
                },
                onCancelCallback = {}, onEmptyCallback = {
                    showToast(getString(R.string.please_enter_you_name))
                }).show()
        }

        //region setting
        ivSetting.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), ShopSettingFragment::class.java))
        }
        //endregion

        //region notification
        ivNotification.setOnDelayClickListener {
            AppNotificationActivity.startActivity(context)
        }
        //endregion

        //region order manager
        ivOrderManager.setOnDelayClickListener {
            OrderManagerSellerActivity.startActivity(requireContext())
        }
        //endregion

        //region chat
        ivChat.setOnDelayClickListener {
            startActivity(DeepLinkInApp.getIntentDeepLink("messages"))
        }
        //endregion

        //region choose avatar
        ivAvatar.setOnDelayClickListener {
            // Option 1 opens the avatar held by ProfileViewModel, if there is one. Options 2 and 3
            // request permission, take a photo or pick one from the gallery, and pass the
            // resulting path to filterPhoto. Option 4 and cancel do nothing.
            val bottomSheetFragment = SelectBottomSheetFragment(
                title = getString(R.string.avatar),
                textOption1 = getString(R.string.view),
                textOption2 = getString(R.string.take_photo),
                textOption3 = getString(R.string.gallery),
                onOption1Callback = {
                    viewModelActivity.user?.avatar?.let {
                        ImageViewUtils.openViewImage(requireContext(), it)
                    }
                },
                onOption2Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.takePhoto(requireContext()) {
                            filterPhoto(it)
                        }
                    }
                },
                onOption3Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.chooseSinglePhoto(requireContext()) {
                            filterPhoto(it)
                        }
                    }
                },
                onOption4Callback = {
                },
                onCancelCallback = {
                }
            )
            bottomSheetFragment.show(childFragmentManager, tag)
        }
        //endregion

        //region banner shop
        viewShopBanner.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), ManagerBannerFragment::class.java))
        }
        //endregion

        //region follower
        viewFollower.setOnDelayClickListener {
            // The deep link path is built from the stored user id. If no user info is stored, the
            // id part becomes the text "null".
            startActivity(DeepLinkInApp.getIntentDeepLink("follow/${userPref.getUserInfo()?.id}/tab-follower"))
        }
        //endregion

        //region following
        viewFollowing.setOnDelayClickListener {
            startActivity(DeepLinkInApp.getIntentDeepLink("follow/${userPref.getUserInfo()?.id}/tab-following"))
        }
        //endregion

        //region copy link share
        viewCopyLinkShare.setOnDelayClickListener {
            // Without stored user info, a shop or a shortenLink, nothing is copied and no toast
            // appears. Otherwise the shortenLink is appended to a fixed base before it is copied.
            val shortenLink = userPref.getUserInfo()?.shop?.shortenLink ?: return@setOnDelayClickListener
            val link = "https://shop.example$shortenLink"
            requireContext().copyToClipboard(link)
            getString(R.string.copyed_success).let { message ->
                showToast(message)
            }
        }
        //endregion
    }

    private fun displayBadgeNumberChat(number: Int) {
        // The badge is hidden for zero or negative counts, and the count is set only when the
        // badge is shown.
        ivChat.setShow(number > 0)
        if (number > 0) ivChat.setCount(number)
    }

    private fun displayBadgeNumberNotification(number: Int) {
        ivNotification.setShow(number > 0)
        if (number > 0) ivNotification.setCount(number)
    }

    //region send image avatar
    private val filterImageAvatarResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK are ignored. The editor's "is_image_edited" flag
                // picks output_path for an edited image and source_path for an unedited one. A
                // missing extra becomes "", and only a non-null decoded image reaches
                // updateAvatar. The launcher is a property initializer, so it is registered while
                // the fragment is constructed, as the Activity Result API requires.
                val path =
                    if (result.data?.getBooleanExtra("is_image_edited", false) == true) {
                        result.data?.getStringExtra("output_path") ?: ""
                    } else {
                        result.data?.getStringExtra("source_path") ?: ""
                    }
                ImageUtils.decodeFromFilePath(requireContext(), path)?.let {
                    viewModelActivity.updateAvatar(it)
                }
            }
        }

    internal fun filterPhoto(path: String) {
        try {
            // The output file is named after the current Unix time in seconds inside the internal
            // "image" folder, so two edits within the same second get the same name.
            val outputPath = "${requireContext().createInternalFolderIfNeeded("image")}${
            System.currentTimeMillis() / 1000
            }.jpg"
            // Opens the editor in portrait with text, filter, rotate, crop, brightness,
            // saturation, beauty and sticker tools. Its result arrives in filterImageAvatarResult.
            filterImageAvatarResult.launch(
                ImageEditorIntentBuilder(requireContext(), path, outputPath).withAddText()
                    .withFilterFeature().withRotateFeature().withCropFeature()
                    .withBrightnessFeature().withSaturationFeature()
                    .withBeautyFeature().withStickerFeature().forcePortrait(true).build()
            )
        } catch (e: java.lang.Exception) {
            // Any failure while building or launching the editor is only logged, and the avatar
            // flow stops without telling the user.
            Timber.e(e)
        }
    }
    //endregion
}
