/*
 * Base fragment for community screens that provides loading, success and confirm dialogs, a reused
 * snackbar, RxPermissions-based permission requests and fragment replacement. It also runs a
 * post-login onboarding chain. openLogin starts AuthActivity, and its result steps through phone
 * verification, identity card verification and interest suggestion via separate result launchers.
 * Each step ends by restarting the home deep link in a cleared task. needOpenMainScreen is written
 * by openLogin, saved in the instance state and read by the auth callback. Permission
 * subscriptions go into compositeDisposable, which is cleared in onDestroy.
 */
package com.dalvivo.modules.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions3.RxPermissions
import com.dalvivo.R
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.module.verify.identity.VerifyIdentityCardActivity
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.utils.PermissionUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import timber.log.Timber

abstract class BaseCommunityFragment : BaseFragment() {

    /**
     * Read as userInfo for the fallback user when a verify screen returns skip or is cancelled, so
     * it must be injected before those results arrive.
     */
    @Inject
    lateinit var baseUserPref: UserPref

    /**
     * Lazy, so if the fragment has no context on first access the value stays null for the
     * fragment's lifetime and the loading helpers do nothing.
     */
    private val loading: LoadingDialog? by lazy { context?.let { LoadingDialog(it) } }

    /**
     * One Snackbar per fragment; it is created on first use and bound to the container given then.
     */
    private var snackbar: Snackbar? = null

    protected val compositeDisposable = CompositeDisposable()
    /**
     * Created on first permission request, not at construction.
     */
    protected val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    /**
     * Set by openLogin and reset to false in the auth callback. It is saved under a bundle key, so
     * the choice survives recreation while AuthActivity is in front.
     */
    private var needOpenMainScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a saved state the flag keeps its default of false.
        savedInstanceState?.let { needOpenMainScreen = it.getBoolean("need-open-main-screen", false) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("need-open-main-screen", needOpenMainScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow clicks on the root view
        view.setOnClickListener {

        }
    }

    /**
     * The isShowing check keeps repeated calls from calling show again; with the default false the
     * dialog cannot be cancelled by the user.
     */
    fun showLoading(canCancel: Boolean = false) {
        loading?.apply {
            setCancelable(canCancel)
            if (!isShowing) show()
        }
    }

    /**
     * The OK button has a no-op callback; requireContext throws if the fragment is not attached.
     */
    fun showToastDialog(content: String) {
        val dialogSuccess = SuccessDialog(
            context = requireContext(),
            content = content,
            submitText = getString(R.string.ok),
            onSubmitCallback = {}
        )
        dialogSuccess.show()
    }

    fun showToastDialogCallback(content: String, onCallback: () -> Unit) {
        val dialogSuccess = SuccessDialog(
            context = requireContext(),
            content = content,
            submitText = getString(R.string.ok),
            onSubmitCallback = {
                onCallback.invoke()
            }
        )
        dialogSuccess.show()
    }

    /**
     * Does nothing when the dialog is not showing or was never created.
     */
    fun hideLoading() {
        loading?.apply {
            if (isShowing) dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d(">> open ${javaClass.simpleName}")
    }

    /**
     * Shows fragment in containerId of the host's fragment manager instead of this screen; with
     * addToBackStack, back returns here. commit is asynchronous.
     */
    fun replaceFragment(
        containerId: Int = android.R.id.content,
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = false
    ) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) {
            // The back stack entry is named by tag, which may be null.
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending permission subscriptions, so a result arriving after destroy runs no
        // callback.
        compositeDisposable.clear()
    }

    fun requestPermissionForTakeImage(onSuccess: () -> Unit) {
        askPermissionsThen(PermissionUtils.IMAGE_PERMISSIONS) {
            onSuccess.invoke()
        }
    }

    protected fun requestPermissionForVideo(onSuccess: () -> Unit) {
        askPermissionsThen(PermissionUtils.VIDEO_PERMISSIONS) {
            onSuccess.invoke()
        }
    }

    /**
     * RxPermissions emits true only when every listed permission is granted; any denial shows the
     * settings popup instead of calling onSuccess.
     */
    protected fun askPermissionsThen(permission: List<String>, onSuccess: () -> Unit) {
        rxPermissions.request(*permission.toTypedArray())
            .subscribeOnNext { isGranted ->
                if (isGranted) {
                    onSuccess.invoke()
                } else {
                    showPermissionPopup()
                }
            }.addTo(compositeDisposable)
    }

    /**
     * Offers to open this app's system details page so the user can grant permissions there;
     * cancelling does nothing.
     */
    private fun showPermissionPopup() {
        ConfirmDialog(
            context = requireContext(),
            title = getString(R.string.rermission_denied),
            message = getString(R.string.msg_permission_setting),
            positiveText = getString(R.string.msg_permission_setting_positive),
            action = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Builds a package-scheme Uri with this app's package name, which selects its
                    // details page.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                startActivity(intent)
            },
            negativeText = getString(R.string.msg_permission_setting_negative),
            cancel = { }).show()
    }

    /**
     * message is a string resource id; the single button uses the negative settings text and runs
     * onCallback.
     */
    protected fun showPermissionInformationPopup(message: Int, onCallback: () -> Unit) {
        SuccessDialog(
            context = requireContext(),
            content = getString(message),
            submitText = getString(R.string.msg_permission_setting_negative),
            onSubmitCallback = {
                onCallback.invoke()
            }
        ).show()
    }

    /**
     * After the first call, the container argument is ignored and only the text changes. For
     * example, showSnackBar(a, "x") then showSnackBar(b, "y") shows "y" on the snackbar made for
     * a.
     */
    fun showSnackBar(container: View, message: String) {
        val sb = snackbar ?: Snackbar.make(container, "", Snackbar.LENGTH_SHORT)
        snackbar = sb
        sb.setText(message)
        sb.show()
    }

    fun showSnackBar(container: View, @StringRes message: Int) {
        val sb = snackbar ?: Snackbar.make(container, "", Snackbar.LENGTH_SHORT)
        snackbar = sb
        sb.setText(message)
        sb.show()
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created. Only
     * RESULT_OK is handled; it runs the onLoginSuccessfully hook first and then routes.
     */
    private val authResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onLoginSuccessfully()
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                val actionResult = result.data?.getStringExtra("extra-action-result")
                // A missing action or a login started with needOpenMainScreen restarts the app.
                // The flag is reset so a later login without it routes by action.
                if (actionResult == null || needOpenMainScreen) {
                    needOpenMainScreen = false
                    reOpenApp()
                } else {
                    // No else branch: an unknown action does nothing after the hook.
                    when (actionResult) {
                        AuthActivity.AuthActionResult.ACTION_CONFIRM_VERIFY_NEW_ACCOUNT.value -> {
                            handleCheckVerifyAccount(user)
                        }
                        AuthActivity.AuthActionResult.ACTION_SKIP_VERIFY_NEW_ACCOUNT.value -> {
                            handleCheckSuggestInterest(user)
                        }
                    }
                }
            }
        }

    fun openLogin(needOpenMainScreen: Boolean = false) {
        Timber.d("/// openLogin()")
        // Stored before launching so the callback sees the value requested for this login.
        this.needOpenMainScreen = needOpenMainScreen
        authResultLauncher.launch(Intent(requireContext(), AuthActivity::class.java))
    }

    private fun reOpenApp() {
        val intent = DeepLinkInApp.getIntentDeepLink("home")
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities before home
        // starts; the host activity is then finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
        activity?.finish()
    }

    /**
     * Empty hook that subclasses can override; it runs before any onboarding routing.
     */
    protected open fun onLoginSuccessfully() {

    }

    // Handle after login success

    private val updateProfileResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result code, cancel included, restarts the app.
            reOpenApp()
        }

    /**
     * On OK, a returned user goes on to the identity card check, skip uses the stored user, and
     * neither restarts the app. Cancel also continues with the stored user, and other result codes
     * do nothing.
     */
    private val verifyPhoneNumberResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                val skip = result.data?.getBooleanExtra("extra-skip-result", false)
                when {
                    user != null -> {
                        handleCheckVerifyIdentityCard(user)
                    }
                    skip == true -> {
                        handleCheckVerifyIdentityCard(baseUserPref.userInfo)
                    }
                    else -> {
                        reOpenApp()
                    }
                }
            }
            // A separate if, but it cannot overlap with the OK branch above.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                handleCheckVerifyIdentityCard(baseUserPref.userInfo)
            }
        }

    /**
     * Same pattern as the phone step, one stage later; every continuing path leads to the interest
     * check.
     */
    private val verifyIdentityCardResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                val skip = result.data?.getBooleanExtra("extra-skip-result", false)
                when {
                    user != null -> {
                        handleCheckSuggestInterest(user)
                    }
                    skip == true -> {
                        handleCheckSuggestInterest(baseUserPref.userInfo)
                    }
                    else -> {
                        reOpenApp()
                    }
                }
            }
            if (result.resultCode == Activity.RESULT_CANCELED) {
                handleCheckSuggestInterest(baseUserPref.userInfo)
            }
        }

    private val suggestResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Last stage: any result restarts the app.
            reOpenApp()
        }

    private fun openUpdateProfile() {
        Timber.d("/// openUpdateProfile()")
        updateProfileResultLauncher.launch(
            DeepLinkInApp.getIntentDeepLink("update_profile")
        )
    }

    private fun openVerifyPhoneNumber() {
        Timber.d("/// openVerifyPhoneNumber()")
        verifyPhoneNumberResultLauncher.launch(Intent(requireContext(), VerifyPhoneNumberActivity::class.java))
    }

    private fun openVerifyIdentityCard() {
        Timber.d("/// openVerifyIdentityCard()")
        verifyIdentityCardResultLauncher.launch(Intent(requireContext(), VerifyIdentityCardActivity::class.java))
    }

    private fun openSuggestInterest() {
        Timber.d("/// openUpdateProfileInterest()")
        suggestResultLauncher.launch(
            DeepLinkInApp.getIntentDeepLink("suggest")
        )
    }

    private fun onShowNeedVerifyAccount(user: User) {
        ConfirmDialog(
            context = requireContext(),
            icon = R.drawable.ic_note_red,
            message = getString(R.string.your_account_needs_to_be_verified),
            positiveText = getString(R.string.verify),
            action = {
                handleCheckVerifyAccount(user)
            },
            negativeText = getString(R.string.cancel),
            cancel = {

            }
        ).show()
    }

    private fun onShowNeedUpdateProfile() {
        ConfirmDialog(
            context = requireContext(),
            message = getString(R.string.please_add_personal_information),
            positiveText = getString(R.string.next),
            action = {
                openUpdateProfile()
            },
            negativeText = getString(R.string.cancel),
            cancel = {}
        ).show()
    }

    /**
     * Checks phone, then identity card, then interest, and opens the first unmet step. For
     * example, phoneVerified true and idCardVerified false opens the identity card screen; a null
     * user or a fully done user restarts the app.
     */
    private fun handleCheckVerifyAccount(user: User?) {
        when {
            user != null && !user.phoneVerified -> {
                // Verify phone number
                openVerifyPhoneNumber()
            }
            user != null && !user.idCardVerified -> {
                // Verify identity card
                openVerifyIdentityCard()
            }
            user != null && !user.isInterestShowed -> {
                // Show suggest interest
                openSuggestInterest()
            }
            else -> reOpenApp()
        }
    }

    /**
     * Skips the phone check, since it runs after the phone step has returned.
     */
    private fun handleCheckVerifyIdentityCard(user: User?) {
        when {
            user != null && !user.idCardVerified -> {
                // Verify identity card
                openVerifyIdentityCard()
            }
            user != null && !user.isInterestShowed -> {
                // Show suggest interest
                openSuggestInterest()
            }
            else -> reOpenApp()
        }
    }

    /**
     * Final check: only the interest flag matters.
     */
    private fun handleCheckSuggestInterest(user: User?) {
        when {
            user != null && !user.isInterestShowed -> {
                // Show suggest interest
                openSuggestInterest()
            }
            else -> reOpenApp()
        }
    }
}
