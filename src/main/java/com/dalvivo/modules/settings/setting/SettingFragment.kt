/*
 * Builds the settings menu screen. When the view is created it styles the status bar, attaches
 * click handlers to each row and subscribes to three SettingViewModel streams. Most rows open
 * another screen hosted by IntentActivity. The history row instead replaces the activity's
 * content, and a few rows leave through an outside intent or a helper. Logout and shop creation
 * are requests to the view model, whose states drive the loading indicator, toasts, dialogs and
 * navigation. The user profile is reloaded on every resume, so the create-shop row follows the
 * shop's approval state.
 */
package com.dalvivo.modules.settings.setting

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalvivo.App
import com.dalvivo.R
import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.AppUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.ecommerce.module.contact.ContactBIDUDialog
import com.dalvivo.ecommerce.module.shop.create.CreateShopFragment
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feedback.CreateFeedbackFragment
import com.dalvivo.modules.settings.account.SettingAccountFragment
import com.dalvivo.modules.settings.address.SavedAddressFragment
import com.dalvivo.modules.settings.darkmode.DarkMoreActivity
import com.dalvivo.modules.settings.history.HistoryFragment
import com.dalvivo.modules.settings.language.SettingLanguageFragment
import com.dalvivo.modules.settings.notification.SettingNotificationFragment
import com.dalvivo.modules.settings.referral.ReferralFragment
import com.dalvivo.modules.settings.term.SettingPrivacyFragment
import com.dalvivo.modules.settings.term.SettingTermFragment
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.modules.shared.utils.gone
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the two fields below before the fragment attaches, so they can be read from
 * onViewCreated onwards.
 */
@AndroidEntryPoint
class SettingFragment : BaseCommunityFragment() {

    /**
     * Read once in setEventListener to decide whether the notification and history rows are shown.
     */
    @Inject
    lateinit var featuresManager: FeaturesManager

    /**
     * Supplies the phone number passed to the contact dialog each time that row is tapped.
     */
    @Inject
    lateinit var firebaseAB: FirebaseAB

    /**
     * Lazily created and scoped to this fragment, so its streams outlive view recreation but not
     * the fragment itself.
     */
    private val viewModel by viewModels<SettingViewModel>()

    companion object {
        @JvmStatic
        fun newInstance() = SettingFragment().apply {
            // An empty bundle: the screen takes no arguments.
            arguments = Bundle()
        }
    }

    /**
     * The layout resource this fragment hands to its base class. Every view looked up below by id
     * is expected in it.
     */
    override fun layoutId(): Int = R.layout.fragment_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.let { activityContext ->
            activityContext.setStatusBarColor(R.color.backgroundColorWhite)
        }
        // Both calls use requireView(), so they must run here, after the view exists, and not
        // earlier in the lifecycle.
        setEventListener()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after CreateShopFragment closes, so
        // userProfileObs re-emits and the create-shop row's visibility is re-evaluated.
        viewModel.getUserProfile()
    }

    private fun registerViewModelObs() {
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are not duplicated when it is recreated.
        viewModel.onLogoutObs.observe(viewLifecycleOwner) { state ->
            if (state is SettingViewModel.LogoutState.Loading) {
                showLoading()
            } else if (state is SettingViewModel.LogoutState.Success) {
                hideLoading()

                (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
                startActivity(DeepLinkInApp.getIntentDeepLink("home/action-login"))
                activity?.finish()
            } else if (state is SettingViewModel.LogoutState.Failed) {
                hideLoading()
                showToast(state.message)
            }
        }

        // Loading, Error and Success come from a submitted shop request. The two popup states come
        // from onClickCreateShop deciding whether to open the creation form or report a request
        // already awaiting approval.
        viewModel.onCreateShopObs.observe(viewLifecycleOwner) { state ->
            if (state is SettingViewModel.CreateShopState.Loading) {
                showLoading()
            } else if (state is SettingViewModel.CreateShopState.Error) {
                hideLoading()
                showToastDialog(state.message)
            } else if (state is SettingViewModel.CreateShopState.Success) {
                hideLoading()
                // The same message as the ShowPopupWaitingApprovedCreateShop branch: after a
                // successful submit, the shop is treated as awaiting approval.
                showToastDialog(getString(R.string.your_request_to_create_a_shop_has_been_submitted_and_is_awaiting_approval))
            } else if (state is SettingViewModel.CreateShopState.ShowPopupCreateShop) {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        CreateShopFragment::class.java
                    )
                )
            } else if (state is SettingViewModel.CreateShopState.ShowPopupWaitingApprovedCreateShop) {
                showToastDialog(getString(R.string.your_request_to_create_a_shop_has_been_submitted_and_is_awaiting_approval))
            }
        }

        // The row is hidden only when the shop's approval flag is true. With no user, no shop or a
        // null flag, visibility depends on what getDefault() returns for null.
        viewModel.userProfileObs.observe(viewLifecycleOwner) { user ->
            requireView().findViewById<TextView>(R.id.itemCreateShop)
                .setVisible(!(user?.shop?.isApproved.getDefault()))
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Hands back navigation to the activity instead of popping a fragment itself.
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.itemSettingAccount).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingAccountFragment::class.java
                )
            )
        }

        requireView().findViewById<TextView>(R.id.itemSettingAddress).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SavedAddressFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemSettingLanguage).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingLanguageFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemSettingNotification).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingNotificationFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemRateUs).setOnDelayClickListener {
            // Passes a fixed package name to the helper rather than this app's own package.
            AppUtils.openAppInPlayStore(requireContext(), "com.example.shopapp")
        }
        requireView().findViewById<TextView>(R.id.itemFeedback).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    CreateFeedbackFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemTheme).setOnDelayClickListener {
            // Opened directly as its own activity, not through IntentActivity.
            startActivity(Intent(requireContext(), DarkMoreActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.itemHistory).setOnDelayClickListener {
            // Unlike the other rows, this places HistoryFragment over the whole activity content
            // in the same activity. Adding it to the back stack lets back return here.
            replaceFragment(
                android.R.id.content,
                HistoryFragment(),
                addToBackStack = true
            )
        }
        requireView().findViewById<TextView>(R.id.itemInviteFriends).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ReferralFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemTerm).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingTermFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemCondition).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    SettingPrivacyFragment::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.itemCreateShop).setOnDelayClickListener {
            // The view model decides the outcome and reports it through onCreateShopObs.
            viewModel.onClickCreateShop()
        }
        requireView().findViewById<TextView>(R.id.itemPolicy).setOnDelayClickListener {
            // Opens the policy page in whatever app handles ACTION_VIEW for that URI.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://shop.example/mobile/chinh-sach-khieu-nai")
                )
            )
        }

        // Uses a plain click listener instead of setOnDelayClickListener. A new dialog is built on
        // each tap with the current phone number.
        requireView().findViewById<TextView>(R.id.itemContactBIDU)
            .setOnClickListener {
                ContactBIDUDialog(
                    firebaseAB.getContactInfo().phoneNumber
                ).show(parentFragmentManager, "javaClass")
            }

        requireView().findViewById<TextView>(R.id.buttonLogout).setOnDelayClickListener {
            // SelectBottomSheetFragment takes its arguments by position: a question, a confirm
            // label, thirteen nulls, then callbacks. The first lambda is the one that performs
            // sign-out.
            SelectBottomSheetFragment(
                getString(R.string.are_you_sure_want_to_sign_out),
                getString(R.string.sign_out),
                null, null, null, null, null, null, null, null, null, null, null,
                {
                    // Mark the user offline first, then log out with this device's id
                    (activity?.application as? App)?.updateUserOnlineStatus(false) {
                        // Runs inside the online-status callback, so the logout request is sent
                        // only after that update reports back. onLogoutObs then moves to Loading
                        // and on to Success or Failed.
                        viewModel.onLogout(
                            PhoneUtils.getDeviceID(requireContext())
                        )
                    }
                },
                {},
                {},
                {},
                null,
                null,
                {}
            ).show(childFragmentManager, tag)
        }
        // Notification settings and history are hidden while community reactions are blocked
        if (featuresManager.shouldBlockCommunityReaction) {
            // This check runs once, when the view is created. A change to the flag while the
            // screen is open is not reflected until the view is rebuilt.
            requireView().findViewById<TextView>(R.id.itemSettingNotification).gone()
            requireView().findViewById<TextView>(R.id.itemHistory).gone()
        } else {
            // Shown explicitly in the else branch, so the rows' visibility does not depend on the
            // layout's default.
            requireView().findViewById<TextView>(R.id.itemSettingNotification).show()
            requireView().findViewById<TextView>(R.id.itemHistory).show()
        }
    }
}
