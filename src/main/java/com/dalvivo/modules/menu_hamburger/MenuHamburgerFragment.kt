/*
 * Builds the side menu screen: a banner slider at the top, then rows that either switch the main
 * tab, open a settings or shop screen, or show a contact dialog. Each resume asks the view model
 * for user info and banners. Its observers then show or hide the banner block, set the slider
 * cycling, and enable or disable rows for the login state. The create-shop row runs a round trip:
 * the view model emits a state, the fragment launches the create screen, and a successful result
 * sends the user to the commerce tab and closes the menu's activity.
 */
package com.dalvivo.modules.menu_hamburger

import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalvivo.R
import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.common.ext.capitalizeFirstLetter
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.module.contact.ContactBIDUDialog
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemBannerAdapter
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.module.order.manager.OrderManagerFragment
import com.dalvivo.ecommerce.module.payment.method.PaymentMethodActivity
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.shop.create.CreateShopFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feedback.CreateFeedbackFragment
import com.dalvivo.modules.settings.account.SettingAccountFragment
import com.dalvivo.modules.settings.address.SavedAddressFragment
import com.dalvivo.modules.settings.history.HistoryFragment
import com.dalvivo.modules.settings.language.SettingLanguageFragment
import com.dalvivo.modules.settings.notification.SettingNotificationFragment
import com.dalvivo.modules.settings.referral.ReferralFragment
import com.dalvivo.modules.settings.term.SettingPrivacyFragment
import com.dalvivo.modules.settings.term.SettingTermFragment
import com.dalvivo.modules.web_support.WebViewActivity
import com.dalvivo.seller.module.setting.ShopSettingFragment
import com.dalvivo.shared.AppManagerStateChangeObs.MainTabState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_menu_hamburger.*
import javax.inject.Inject

@AndroidEntryPoint
class MenuHamburgerFragment : BaseEcommerceFragment() {
    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var firebaseAB: FirebaseAB
    private val viewModel: MenuHamburgerViewModel by viewModels()
    /**
     * Built lazily on first use in initRecyclerView. It keeps the app language read at that
     * moment, so a later language change does not reach this adapter instance. Tapping a banner
     * opens the banner detail screen with the banner's id under "banner-id".
     */
    private val homePageSystemBannerAdapter: HomePageSystemBannerAdapter by lazy {
        HomePageSystemBannerAdapter(
            appLanguagePref.getCurrentAppLanguage(),
            {
                startActivity(
                    IntentActivity.getIntent(requireContext(), BannerDetailFragment::class.java)
                        .putExtra(
                            "banner-id", it.id
                        )
                )
            }
        )
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Any result code other than RESULT_OK is ignored.
     */
    private val onCreateShopResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val intent = result.data
        // A missing data intent makes this chain null before getDefault, and a false flag leaves
        // the menu open. Only an explicit true flag switches the tab and closes the activity.
        if (intent?.getBooleanExtra("on-create-shop-success", false)
                .getDefault()
        ) {
            viewModel.requestOpenMainTabScreen(MainTabState.TabCommerce)
            activity?.finish()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_menu_hamburger

    /**
     * The adapter is attached to the slider before the observers are registered, so the first
     * banner list always lands in an attached adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Runs on every resume, not just once. Returning from login or shop creation therefore
     * refreshes the login and seller state shown here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo()
        viewModel.getBannerCategories()
    }

    /**
     * The slider is stopped before super so it is still reachable while the view exists. Its
     * auto-cycle is not left running past view teardown.
     */
    override fun onDestroyView() {
        svBanner.stopAutoCycle()
        svBanner.setAutoCycle(false)
        super.onDestroyView()
    }

    private fun registerViewModelObs() {
        // Example: an empty list hides the banner block and stops cycling. One banner is shown
        // static. Three banners are shown and cycle automatically.
        viewModel.bannersObs.observe(viewLifecycleOwner) { data ->
            viewBanner.setVisible(data.isNotEmpty())
            homePageSystemBannerAdapter.updateAdapter(data)
            svBanner.setAutoCycle(data.size > 1)
            if (data.size > 1) {
                svBanner.startAutoCycle()
            } else {
                svBanner.stopAutoCycle()
            }
        }
        // A null field means the value is not known yet, and the matching views are left as they
        // are.
        viewModel.uiStateObs.observe(viewLifecycleOwner) { state ->
            state.isLogin?.let { updateLoginStatus(isLogin = it) }
            state.isSeller?.let {
                // Sellers see the label for their shop page and others see the create-shop label.
                // This replaces the default text set in setEventListener.
                createShop.text = (if (it) getString(R.string.my_shop_page) else getString(R.string.create_shop)).capitalizeFirstLetter()
            }
        }
        // Only the two popup states act. Every other CreateShopState is ignored by the else
        // branch.
        viewModel.onCreateShopObs.observe(viewLifecycleOwner) {
            when (it) {
                MenuHamburgerViewModel.CreateShopState.ShowPopupCreateShop -> {
                    onCreateShopResultLauncher.launch(
                        IntentActivity.getIntent(
                            requireContext(), CreateShopFragment::class.java
                        )
                    )
                }

                MenuHamburgerViewModel.CreateShopState.ShowPopupWaitingApprovedCreateShop -> {
                    val message = getString(R.string.your_request_to_create_a_shop_has_been_submitted_and_is_awaiting_approval)
                    showToastDialog(message)
                }

                else -> {}
            }
        }
    }

    /**
     * Tab rows first ask the view model to open a tab and then press back. The menu closes and the
     * main screen shows the requested tab.
     */
    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        tvHome.setOnDelayClickListener {
            viewModel.requestOpenMainTabScreen(targetTab = MainTabState.TabCommerce)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requestLogin.setOnDelayClickListener {
            openLogin()
        }
        personalPage.setOnDelayClickListener {
            viewModel.requestOpenMainTabScreen(targetTab = MainTabState.TabProfile)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        blookPage.setOnDelayClickListener {
            viewModel.requestOpenMainTabScreen(targetTab = MainTabState.TabCommunity)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Capitalized in code instead of relying on the string resource's casing.
        discoveryPage.text = getString(R.string.explore).capitalizeFirstLetter()
        discoveryPage.setOnDelayClickListener {
            viewModel.requestOpenMainTabScreen(targetTab = MainTabState.TabExplore)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        accountSetting.setOnDelayClickListener {
            openScreen(SettingAccountFragment::class.java)
        }

        savedAddresses.setOnDelayClickListener {
            openScreen(SavedAddressFragment::class.java)
        }

        notificationPage.setOnDelayClickListener {
            openScreen(SettingNotificationFragment::class.java)
        }

        activityHistory.text = getString(R.string.activity_history).capitalizeFirstLetter()
        activityHistory.setOnDelayClickListener {
            openScreen(HistoryFragment::class.java)
        }

        languageSetting.setOnDelayClickListener {
            openScreen(screen = SettingLanguageFragment::class.java)
        }

        referFriends.setOnDelayClickListener {
            openScreen(screen = ReferralFragment::class.java)
        }
        // Default label until uiStateObs reports the seller flag.
        createShop.text = getString(R.string.create_shop).capitalizeFirstLetter()
        createShop.setOnDelayClickListener {
            // Sellers go straight to shop settings. Everyone else goes through the view model,
            // which answers through onCreateShopObs with either the create screen or the
            // awaiting-approval toast.
            if (viewModel.onCheckSellerRole()) {
                openScreen(screen = ShopSettingFragment::class.java)
            } else viewModel.onClickCreateShop()
        }

        orderManager.setOnDelayClickListener {
            openScreen(screen = OrderManagerFragment::class.java)
        }

        paymentMethod.setOnDelayClickListener {
            // Payment method opens its own activity through PaymentMethodActivity instead of
            // openScreen.
            PaymentMethodActivity.startSetting(context = requireContext())
        }

        biduPromotion.setOnDelayClickListener {
            openScreen(screen = PromotionFragment::class.java)
        }

        customerService.setOnDelayClickListener {
            // The phone number comes from the A/B configuration each time the row is tapped.
            ContactBIDUDialog(firebaseAB.getContactInfo().phoneNumber).show(
                parentFragmentManager, "javaClass"
            )
        }

        contributeComments.setOnDelayClickListener {
            openScreen(CreateFeedbackFragment::class.java)
        }

        privacyPolicy.setOnDelayClickListener {
            openScreen(SettingPrivacyFragment::class.java)
        }

        complaintResolutionPolicy.setOnDelayClickListener {
            // Opens a fixed web page in the in-app web view, titled with the localized policy
            // name.
            WebViewActivity.open(
                requireContext(),
                "https://store.example/mobile/chinh-sach-khieu-nai",
                getString(R.string.complaint_resolution_policy)
            )
        }
        systemPolicy.setOnDelayClickListener {
            openScreen(SettingTermFragment::class.java)
        }
    }

    private fun initRecyclerView() {
        svBanner.setSliderAdapter(homePageSystemBannerAdapter)
    }

    /**
     * Logged-out users see the login prompt, and the listed rows are disabled. Rows not listed,
     * such as home, language, promotion, customer service and the policy pages, stay usable
     * without login.
     */
    private fun updateLoginStatus(isLogin: Boolean) {
        requestLogin.setVisible(!isLogin)

        personalPage.isEnabled = isLogin
        accountSetting.isEnabled = isLogin
        notificationPage.isEnabled = isLogin
        activityHistory.isEnabled = isLogin
        createShop.isEnabled = isLogin
        orderManager.isEnabled = isLogin
        paymentMethod.isEnabled = isLogin
        savedAddresses.isEnabled = isLogin
        blookPage.isEnabled = isLogin
        discoveryPage.isEnabled = isLogin
        referFriends.isEnabled = isLogin
        contributeComments.isEnabled = isLogin
    }

    /**
     * Hosts the given fragment class inside IntentActivity. Every caller here leaves args null.
     */
    private fun openScreen(screen: Class<out Fragment>, args: Bundle? = null) {
        startActivity(IntentActivity.getIntent(requireContext(), screen, args))
    }

    /**
     * Both fields start null so an observer can tell whether a value has been reported yet or is
     * still unknown.
     */
    data class UIState(
        val isLogin: Boolean? = null,
        val isSeller: Boolean? = null,
    )
}
