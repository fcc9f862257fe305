/*
 * Base for the ecommerce fragments. It gives them loading, success and confirm dialogs, fragment
 * replacement, runtime permission requests through RxPermissions, and a photo-editor launch. It
 * also runs a chain of screens after login. openLogin starts AuthActivity, and its result picks a
 * checker. Each checker (handleCheckVerifyAccount, handleCheckVerifyIdentityCard,
 * handleCheckSuggestInterest) reads the User flags and opens the next missing step: phone,
 * identity card, then interests. Each step's launcher callback feeds back into the next checker.
 * Any dead end calls reOpenApp, which restarts at the home deep link. Permission subscriptions
 * live in compositeDisposable, which is cleared in onDestroy.
 */
package com.dalvivo.ecommerce.module.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentTransaction
import com.tbruyelle.rxpermissions3.RxPermissions
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.module.verify.identity.VerifyIdentityCardActivity
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.LoadingDialog
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.utils.PermissionUtils
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Subclasses plug in through initRegisterViewModelObs and initViewEventListener. All
 * activity-result launchers are field initializers, so they are registered while the fragment is
 * constructed, which the Activity Result API requires to happen before the fragment is created.
 */
abstract class BaseEcommerceFragment : BaseFragment() {
    /**
     * Read as a fallback user source when a verification screen returns no user, or skip, or
     * cancel.
     */
    @Inject
    lateinit var baseUserPref: UserPref

    /**
     * Cleared rather than disposed in onDestroy, so it still accepts new subscriptions afterwards.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Built on first permission request, bound to this fragment.
     */
    protected val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Lazy caches whatever the first access returns, null included. If the fragment has no context
     * at that moment, showLoading and hideLoading stay no-ops for this instance.
     */
    private val dialogLoading by lazy {
        context?.let { LoadingDialog(it) }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled login does nothing. A missing action restarts the
     * app. ACTION_NONE and any unrecognised action string leave the screen as it is.
     */
    private val authResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
        if (res.resultCode == Activity.RESULT_OK) {
            val user = res.data?.getParcelableExtra<User>("extra-user-result")
            val action = res.data?.getStringExtra("extra-action-result")

            if (action != null) {
                if (action == AuthActivity.AuthActionResult.ACTION_CONFIRM_VERIFY_NEW_ACCOUNT.value) {
                    // Confirm starts the full check from the phone step. A null user falls
                    // straight through to reOpenApp.
                    handleCheckVerifyAccount(user)
                } else if (action == AuthActivity.AuthActionResult.ACTION_SKIP_VERIFY_NEW_ACCOUNT.value) {
                    // Skip jumps past phone and card checks to the interest step only.
                    handleCheckSuggestInterest(user)
                } else if (action == AuthActivity.AuthActionResult.ACTION_NONE.value) {
                }
            } else {
                reOpenApp()
            }
        }
    }

    /**
     * Every result code, cancel included, restarts the app.
     */
    private val updateProfileResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reOpenApp()
    }

    /**
     * OK with a user continues with that user. OK with the skip flag, or a cancel, continues with
     * the stored user. OK with neither restarts. Result codes other than OK and CANCELED do
     * nothing. Example: cancel with a stored user whose idCardVerified is false opens the
     * identity-card screen.
     */
    private val verifyPhoneNumberResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
        if (res.resultCode == Activity.RESULT_OK) {
            val user = res.data?.getParcelableExtra<User>("extra-user-result")
            val isSkip = res.data?.getBooleanExtra("extra-skip-result", false)

            if (user != null) {
                handleCheckVerifyIdentityCard(user)
            } else if (isSkip == true) {
                handleCheckVerifyIdentityCard(baseUserPref.getUserInfo())
            } else {
                reOpenApp()
            }
        }

        if (res.resultCode == Activity.RESULT_CANCELED) {
            handleCheckVerifyIdentityCard(baseUserPref.getUserInfo())
        }
    }

    /**
     * Same branching as the phone launcher, but the next step is the interest check.
     */
    private val verifyIdentityCardResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
        if (res.resultCode == Activity.RESULT_OK) {
            val user = res.data?.getParcelableExtra<User>("extra-user-result")
            val isSkip = res.data?.getBooleanExtra("extra-skip-result", false)

            if (user != null) {
                handleCheckSuggestInterest(user)
            } else if (isSkip == true) {
                handleCheckSuggestInterest(baseUserPref.getUserInfo())
            } else {
                reOpenApp()
            }
        }

        if (res.resultCode == Activity.RESULT_CANCELED) {
            handleCheckSuggestInterest(baseUserPref.getUserInfo())
        }
    }

    /**
     * Like the profile launcher, any outcome ends the chain with a restart.
     */
    private val suggestResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reOpenApp()
    }

    open fun initRegisterViewModelObs() {
    }

    open fun initViewEventListener() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before listeners, both after the base view setup, so listeners
        // can rely on observers already being active.
        initRegisterViewModelObs()
        initViewEventListener()
    }

    fun showLoading(canCancel: Boolean = false) {
        // Cancelability is updated on every call, even when the dialog is already up. The
        // isShowing check keeps repeated calls from showing it twice.
        dialogLoading?.apply {
            setCancelable(canCancel)
            if (!isShowing) {
                show()
            }
        }
    }

    fun hideLoading() {
        dialogLoading?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun replaceFragment(
        containerId: Int = android.R.id.content,
        fragment: BaseFragment,
        tag: String? = null,
        addToBackStack: Boolean = false,
        animation: Int = FragmentTransaction.TRANSIT_NONE,
        option: (FragmentTransaction.() -> FragmentTransaction)? = null
    ) {
        // Uses the parent manager, so this fragment's own container is the target. The default
        // container is the activity's root content view.
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) {
            // back stack entry named after a stateless lambda
            transaction.addToBackStack({}.toString())
        }

        // The option runs after replace and back-stack setup but before setTransition, so any
        // transition it sets is overwritten by animation.
        option?.let { transaction.it() }
        transaction.setTransition(animation)
        // commit is asynchronous, and it throws if called after the host has saved its state.
        transaction.commit()
    }

    fun replaceFragment(
        containerId: Int = android.R.id.content,
        fragment: Class<out BaseFragment>,
        arg: Bundle? = null,
        tag: String? = null,
        addToBackStack: Boolean = false,
        animation: Int = FragmentTransaction.TRANSIT_NONE,
        option: (FragmentTransaction.() -> Any)? = null
    ) {
        val transaction = parentFragmentManager.beginTransaction()
        // The manager instantiates the class itself and hands it arg, so the fragment can be
        // recreated from the same class and bundle.
        transaction.replace(containerId, fragment, arg, tag)
        if (addToBackStack) {
            // back stack entry named after a stateless lambda
            transaction.addToBackStack({}.toString())
        }

        // The option's return value is ignored; Any lets any lambda body fit.
        option?.let { transaction.it() }
        transaction.setTransition(animation)
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending permission subscriptions so their callbacks cannot run against a destroyed
        // fragment.
        compositeDisposable.clear()
    }

    fun requestPermissionForTakeImage(onSuccess: () -> Unit) {
        // On denial the settings popup appears instead of onSuccess.
        askPermissionsThen(PermissionUtils.IMAGE_PERMISSIONS) {
            onSuccess.invoke()
        }
    }

    @SuppressLint("CheckResult")
    fun requestPermissionForCalendar(onSuccess: () -> Unit) {
        val permissions = listOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
        )
        // A single boolean is emitted, true only if both calendar permissions are granted. Unlike
        // the image and video paths, a denial shows no popup.
        rxPermissions.request(*permissions.toTypedArray())
            .subscribeOnNext {
                if (it) {
                    onSuccess.invoke()
                }
            }.addTo(compositeDisposable)
    }

    fun requestPermissionForVideo(onSuccess: () -> Unit) {
        askPermissionsThen(PermissionUtils.VIDEO_PERMISSIONS) {
            onSuccess.invoke()
        }
    }

    @SuppressLint("CheckResult")
    private fun askPermissionsThen(permission: List<String>, onGranted: () -> Unit) {
        // The emitted value is true only when every permission in the list is granted. One denial
        // out of two counts as denied.
        rxPermissions.request(*permission.toTypedArray()).subscribeOnNext {
            if (it) {
                onGranted.invoke()
            } else {
                showPermissionPopup()
            }
        }.addTo(compositeDisposable)
    }

    private fun showPermissionPopup() {
        // The positive button opens this app's system details page, where the user can grant
        // permissions by hand. Cancel only closes the dialog.
        ConfirmDialog(
            requireContext(),
            title = getString(com.dalvivo.ecommerce.R.string.rermission_denied),
            message = getString(com.dalvivo.ecommerce.R.string.msg_permission_setting),
            positiveText = getString(com.dalvivo.ecommerce.R.string.msg_permission_setting_positive),
            negativeText = getString(com.dalvivo.ecommerce.R.string.msg_permission_setting_negative),
            action = {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package-scheme URI built from the host activity's package name selects
                    // this app's settings page.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                    startActivity(this)
                }
            },
            cancel = {}
        ).show()
    }

    fun filterImage(path: String, requestCode: Int) {
        try {
            val folderPath = requireContext().createInternalFolderIfNeeded("image")
            // The name is the current millisecond count plus .jpg, so 12345 gives folderPath +
            // "12345.jpg". No separator is added here, so folderPath must already end with one.
            val newPath = folderPath + System.currentTimeMillis() + ".jpg"
            ImageEditorIntentBuilder(
                requireContext(),
                path,
                newPath
            ).withAddText()
                .withFilterFeature()
                .withRotateFeature()
                .withCropFeature()
                .withBrightnessFeature()
                .withSaturationFeature()
                .withBeautyFeature()
                .withStickerFeature()
                .forcePortrait(true)
                .build()
                .let { startActivityForResult(it, requestCode) }
        } catch (ex: Exception) {
            // Any failure, such as a detached fragment or a folder error, is only logged. The
            // editor never opens and the caller gets no result.
            Timber.e(ex)
        }
    }

    fun showToastDialog(content: String) {
        SuccessDialog(
            context = requireContext(),
            content = content,
            submitText = getString(com.dalvivo.ecommerce.R.string.ok),
            onSubmitCallback = {}
        ).show()
    }

    fun showToastDialogCallback(content: String, onCallback: () -> Unit) {
        // onCallback runs only when the submit button is pressed.
        SuccessDialog(
            context = requireContext(),
            content = content,
            submitText = getString(com.dalvivo.ecommerce.R.string.ok),
            onSubmitCallback = {
                onCallback.invoke()
            }
        ).show()
    }

    fun openLogin() {
        Timber.d("/// openLogin()")
        // Entry point of the post-login chain. The outcome arrives in authResultLauncher.
        authResultLauncher.launch(Intent(requireContext(), AuthActivity::class.java))
    }

    private fun reOpenApp() {
        // CLEAR_TASK with NEW_TASK discards the current task before the home screen starts.
        // Finishing the host activity then closes it even when it sits outside that task.
        val intent = DeepLinkInApp.getIntentDeepLink("home")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity?.finish()
    }

    private fun openUpdateProfile() {
        Timber.d("/// openUpdateProfile()")
        // Launched only from onShowNeedUpdateProfile's positive action.
        updateProfileResultLauncher.launch(DeepLinkInApp.getIntentDeepLink("update_profile"))
    }

    private fun openVerifyPhoneNumber() {
        Timber.d("/// openVerifyPhoneNumber()")
        // The outcome arrives in verifyPhoneNumberResultLauncher.
        verifyPhoneNumberResultLauncher.launch(Intent(requireContext(), VerifyPhoneNumberActivity::class.java))
    }

    private fun openVerifyIdentityCard() {
        Timber.d("/// openVerifyIdentityCard()")
        // The outcome arrives in verifyIdentityCardResultLauncher.
        verifyIdentityCardResultLauncher.launch(Intent(requireContext(), VerifyIdentityCardActivity::class.java))
    }

    private fun openSuggestInterest() {
        Timber.d("/// openUpdateProfileInterest()")
        // The outcome arrives in suggestResultLauncher, which always restarts.
        suggestResultLauncher.launch(DeepLinkInApp.getIntentDeepLink("suggest"))
    }

    private fun onShowNeedVerifyAccount(user: User?) {
        // Verify re-enters the full check with the user given here. Cancel only closes the dialog.
        ConfirmDialog(
            context = requireContext(),
            icon = com.dalvivo.ecommerce.R.drawable.ic_note_red,
            message = getString(com.dalvivo.ecommerce.R.string.your_account_needs_to_be_verified),
            positiveText = getString(com.dalvivo.ecommerce.R.string.verify),
            negativeText = getString(com.dalvivo.ecommerce.R.string.cancel),
            action = {
                handleCheckVerifyAccount(user)
            },
            cancel = {}
        ).show()
    }

    private fun onShowNeedUpdateProfile() {
        // Next opens the profile screen, whose result always restarts the app.
        ConfirmDialog(
            context = requireContext(),
            message = getString(com.dalvivo.ecommerce.R.string.please_add_personal_information),
            positiveText = getString(com.dalvivo.ecommerce.R.string.next),
            negativeText = getString(com.dalvivo.ecommerce.R.string.cancel),
            action = {
                openUpdateProfile()
            },
            cancel = {}
        ).show()
    }

    private fun handleCheckVerifyAccount(user: User?) {
        // Checks run in a fixed order: phone, then card, then interest. Example: phoneVerified
        // true and idCardVerified false opens the card screen. A null user goes straight to
        // reOpenApp.
        if (user != null && !user.phoneVerified) {
            // open verify phone number if phone number not verified
            openVerifyPhoneNumber()
        } else if (user != null && !user.idCardVerified) {
            // open verify identity card if phone number verified but identity card not
            openVerifyIdentityCard()
        } else if (user != null && !user.isInterestShowed) {
            // open suggest interest if identity card verified but interest not shown
            openSuggestInterest()
        } else {
            // restart app otherwise
            reOpenApp()
        }
    }

    private fun handleCheckVerifyIdentityCard(user: User?) {
        // Entered after the phone step, so the phone flag is no longer checked.
        if (user != null && !user.idCardVerified) {
            // open verify identity card if not verified
            openVerifyIdentityCard()
        } else if (user != null && !user.isInterestShowed) {
            // open suggest interest if identity card verified but interest not shown
            openSuggestInterest()
        } else {
            // restart app otherwise
            reOpenApp()
        }
    }

    private fun handleCheckSuggestInterest(user: User?) {
        // Last check in the chain. A null user or an already-shown interest screen ends in a
        // restart.
        if (user != null && !user.isInterestShowed) {
            // open suggest interest if not showed
            openSuggestInterest()
        } else {
            // restart app
            reOpenApp()
        }
    }
}
