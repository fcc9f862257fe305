/*
 * Account settings screen that opens the profile, password and blocked-user screens and runs
 * account deletion. Deletion is a chain of observed states: tapping delete fetches a confirmation
 * message, confirming the dialog requests deletion, a successful deletion starts logout, and a
 * successful logout clears notifications, opens login and finishes the activity. Each observed
 * state shows the loading indicator on Loading and hides it on Success or Failed. Failures are
 * shown as a toast with the state's message.
 */
package com.dalvivo.modules.settings.account

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.settings.block.ListBlockFragment
import com.dalvivo.modules.settings.password.SettingPasswordFragment
import com.dalvivo.modules.settings.profile.SettingProfileActivity
import com.dalvivo.modules.settings.setting.SettingViewModel
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Needed for Hilt to fill the injected userPref field before onViewCreated reads it.
 */
@AndroidEntryPoint
class SettingAccountFragment : BaseCommunityFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SettingAccountFragment().apply {
            // An empty bundle; the fragment reads no arguments.
            arguments = Bundle()
        }
    }

    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to this fragment, so its observed state survives configuration changes while the
     * screen is in use.
     */
    private val viewModel: SettingAccountViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_setting_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        getActivity()?.setStatusBarColor(R.color.backgroundColorWhite)
        // Observers
        viewModel.requestDeleteAccountObs.observe(viewLifecycleOwner) { requestDeleteAccountState ->
            when (requestDeleteAccountState) {
                is SettingAccountViewModel.RequestDeleteAccountState.Loading -> showLoading()
                is SettingAccountViewModel.RequestDeleteAccountState.Success -> {
                    hideLoading()
                    val successLabel = getString(R.string.success)
                    showToast(successLabel)
                    // Deletion success goes straight into logout, passing the device ID from
                    // PhoneUtils along with it.
                    viewModel.onLogout(PhoneUtils.getDeviceID(requireContext()))
                }
                is SettingAccountViewModel.RequestDeleteAccountState.Failed -> {
                    hideLoading()
                    showToast(requestDeleteAccountState.message)
                }
            }
        }
        // Its states are the LogoutState types declared in SettingViewModel, not ones from
        // SettingAccountViewModel.
        viewModel.onLogoutObs.observe(viewLifecycleOwner) { onLogoutState ->
                when (onLogoutState) {
                    is SettingViewModel.LogoutState.Loading -> showLoading()
                    is SettingViewModel.LogoutState.Success -> {
                        hideLoading()
                        (getActivity()?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
                        // Login is opened through an in-app deep link route, and finishing the
                        // host activity afterwards takes the settings screen off the back stack.
                        startActivity(DeepLinkInApp.getIntentDeepLink("home/action-login"))
                        getActivity()?.finish()
                    }
                    is SettingViewModel.LogoutState.Failed -> {
                        hideLoading()
                        showToast(onLogoutState.message)
                    }
                }
        }
        viewModel.getMessageRequestDeleteAccountObs.observe(viewLifecycleOwner) { getMessageRequestDeleteAccountState ->
            when (getMessageRequestDeleteAccountState) {
                is SettingAccountViewModel.GetMessageRequestDeleteAccountState.Loading -> showLoading()
                is SettingAccountViewModel.GetMessageRequestDeleteAccountState.Success -> {
                    hideLoading()
                    // The dialog shows the message from the view model. Only its action lambda
                    // calls requestDeleteAccount, so deletion starts only after the user confirms.
                    ConfirmDialog(
                        requireContext(),
                        message = getMessageRequestDeleteAccountState.message,
                        icon = R.drawable.ic_note_red,
                        isShowNegative = false,
                        positiveText = getString(R.string.delete),
                        negativeText = getString(R.string.cancel),
                        action = {
                            viewModel.requestDeleteAccount()
                        },
                        cancel = {}
                    ).show()
                }
                is SettingAccountViewModel.GetMessageRequestDeleteAccountState.Failed -> {
                    hideLoading()
                    showToast(getMessageRequestDeleteAccountState.message)
                }
            }
        }
        // Views
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Goes through the activity's back dispatcher, so any registered back callbacks run
            // before the default behaviour.
            getActivity()?.onBackPressedDispatcher?.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.itemSettingProfileInfo).setOnDelayClickListener {
            val i = Intent(requireContext(), SettingProfileActivity::class.java)
            startActivity(i)
        }
        requireView().findViewById<TextView>(R.id.itemSettingPassword).setOnDelayClickListener {
            // The password and blocked-user screens are fragments hosted through
            // IntentActivity.getIntent, while the profile screen is its own activity.
            startActivity(IntentActivity.getIntent(requireContext(), SettingPasswordFragment::class.java))
        }
        requireView().findViewById<TextView>(R.id.itemSettingBlockedUser).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), ListBlockFragment::class.java))
        }
        requireView().findViewById<TextView>(R.id.tvDeleteAccount).setOnDelayClickListener {
            // This only fetches the confirmation message; the deletion request waits for the
            // dialog.
            viewModel.getMessageRequestDeleteAccount()
        }

        // logic view
        userPref.getUserInfo()?.let {
            // The password entry is hidden for social accounts. If getUserInfo returns null, the
            // layout's default visibility stays.
            requireView().findViewById<TextView>(R.id.itemSettingPassword).visibility = if (it.isSocial()) View.GONE else View.VISIBLE
        }
    }
}
