package com.dalvivo.modules.base

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dalvivo.R
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.module.verify.identity.VerifyIdentityCardActivity
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.modules.shared.dialogs.AppDialog
import com.dalvivo.shared.AppPref
import javax.inject.Inject
import timber.log.Timber

abstract class BaseCommunityActivity : BaseActivity() {

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var baseUserPref: UserPref

    private val loading by lazy { AppDialog(this) }

    /**
     * Launchers are created as property initializers so they are registered before the activity
     * starts, as the Activity Result API requires.
     */
    private val authResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                // Only a missing action extra reopens the app. An action value other than the two
                // known ones does nothing, and so does any result code other than RESULT_OK.
                result.data?.getStringExtra("extra-action-result")
                    ?.let { actionResult ->
                        if (actionResult == AuthActivity.AuthActionResult.ACTION_CONFIRM_VERIFY_NEW_ACCOUNT.value) {
                            /*
                            * Người dùng đồng ý xác minh ở workflow onboard,
                            * sẽ mở luồng xác minh, sau đó xác minh xong, sẽ dẫn người dùng đến màn hình suggest,
                            * sau suggest xong mới lưu người dùng vào home
                            */

                            handleCheckVerifyAccount(user)
                        } else if (actionResult == AuthActivity.AuthActionResult.ACTION_SKIP_VERIFY_NEW_ACCOUNT.value) {
                            /*
                            * Người dùng không đồng ý xác minh ở workflow onboard,
                            * sẽ bỏ qua việc xác minh, lưu người dùng vào home,
                            * Nếu người dùng chưa suggest lần nào, sau đó mới cho vào home
                            */
                            handleCheckSuggestInterest(user)
                        }
                    }
                    ?: run {
                        /*
                        * Nếu result là null, có nghĩa là người dùng đã
                        * đã đăng nhập thành công qua màn login,
                        * sau đó sẽ redirect ra màn home
                        */
                        reOpenApp()
                    }
            }
        }

    /**
     * Home is reopened whatever the result code, including when the user backs out.
     */
    private val updateProfileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            /*
            * Sau khi cập nhật xong thông tin, sẽ redirect ra màn home
            */
            reOpenApp()
        }

    private val verifyPhoneNumberResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                /*
                 * Xác minh phone number
                 * Nếu result có data là user,
                 * hoặc người dùng bấm skip
                 * Mở luồng xác minh CCCD
                 * Nếu result có data là null và người dùng không bấm skip
                 * Redirect về màn chính -> reopen app
                 */
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                // This is null when no data comes back; only an explicit true counts as a skip.
                val isSkip = result.data?.getBooleanExtra("extra-skip-result", false)

                if (user != null) {
                    handleCheckVerifyIdentityCard(user)
                } else {
                    if (isSkip == true) {
                        // Người dùng skip xác minh phone number, bắt đầu xác minh identity card
                        handleCheckVerifyIdentityCard(baseUserPref.getUserInfo())
                    } else {
                        // Người dùng không có action result từ luồng xác minh điện thoại, redirect vào màn chính
                        reOpenApp()
                    }
                }
            }

            // Backing out is handled like a skip: the chain carries on with the stored user.
            // Result codes other than OK and CANCELED do nothing.
            if (result.resultCode == RESULT_CANCELED) {
                // User pressed back, continue with the identity card check
                handleCheckVerifyIdentityCard(baseUserPref.getUserInfo())
            }
        }

    private val verifyIdentityCardResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                /*
                 * Nếu người dùng verify thành công, sẽ mở luồng suggest,
                 * Nếu người dùng skip, sẽ mở luồng suggest
                 */
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                val isSkip = result.data?.getBooleanExtra("extra-skip-result", false)

                if (user != null) {
                    handleCheckSuggestInterest(user)
                } else {
                    if (isSkip == true) {
                        // Người dùng skip xác minh CCCD, bắt đầu gợi ý interest
                        handleCheckSuggestInterest(baseUserPref.getUserInfo())
                    } else {
                        // Người dùng không có action result từ luồng xác minh CCCD, redirect vào màn chính
                        reOpenApp()
                    }
                }
            }

            if (result.resultCode == RESULT_CANCELED) {
                // User pressed back, continue with the interest suggestion check
                handleCheckSuggestInterest(baseUserPref.getUserInfo())
            }
        }

    private val suggestResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            /*
            * Sau khi cập nhật xong thông tin, sẽ redirect ra màn home
            */
            reOpenApp()
        }

    /**
     * Show is only called if the dialog is not already up, so repeated calls do not stack dialogs.
     * Cancelable is updated on every call.
     */
    fun showLoading(canCancel: Boolean = false) {
        loading.setCancelable(canCancel)
        if (!loading.isShowing)
            loading.show()
    }

    fun hideLoading() {
        if (loading.isShowing)
            loading.dismiss()
    }

    fun openLogin() {
        Timber.d("/// openLogin()")
        authResultLauncher.launch(Intent(this, AuthActivity::class.java))
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the whole back stack, so home becomes the only
     * screen; finish() also ends this activity.
     */
    private fun reOpenApp() {
        val intent = DeepLinkInApp.getIntentDeepLink("home").apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun openUpdateProfile() {
        Timber.d("/// openUpdateProfile()")
        val intent = DeepLinkInApp.getIntentDeepLink("update_profile")
        updateProfileResultLauncher.launch(intent)
    }

    private fun openVerifyPhoneNumber() {
        Timber.d("/// openVerifyPhoneNumber()")
        val intent = Intent(this, VerifyPhoneNumberActivity::class.java)
        verifyPhoneNumberResultLauncher.launch(intent)
    }

    private fun openVerifyIdentityCard() {
        Timber.d("/// openVerifyIdentityCard()")
        val intent = Intent(this, VerifyIdentityCardActivity::class.java)
        verifyIdentityCardResultLauncher.launch(intent)
    }

    fun openSuggestInterest() {
        Timber.d("/// openUpdateProfileInterest()")
        val intent = DeepLinkInApp.getIntentDeepLink("suggest")
        suggestResultLauncher.launch(intent)
    }

    fun onShowNeedVerifyAccount(
        user: User?
    ) {
        ConfirmDialog(
            context = this,
            icon = R.drawable.ic_note_red,
            message = getString(R.string.your_account_needs_to_be_verified),
            positiveText = getString(R.string.verify),
            negativeText = getString(R.string.cancel),
            action = {
                handleCheckVerifyAccount(user)
            },
            cancel = {

            }
        ).show()
    }

    private fun onShowNeedUpdateProfile(
        user: User?
    ) {
        ConfirmDialog(
            context = this,
            message = getString(R.string.please_add_personal_information),
            positiveText = getString(R.string.next),
            negativeText = getString(R.string.cancel),
            action = {
                openUpdateProfile()
            },
            cancel = {
                onShowNeedVerifyAccount(user)
            }
        ).show()
    }

    /**
     * Steps run in order: phone, ID card, interests, then home. Each step needs an explicit false,
     * so a null user or a null flag counts as done and is skipped.
     */
    private fun handleCheckVerifyAccount(user: User?) {
        if (user?.phoneVerified == false) {
            openVerifyPhoneNumber()
        } else if (user?.idCardVerified == false) {
            openVerifyIdentityCard()
        } else if (user?.isInterestShowed == false) {
            openSuggestInterest()
        } else {
            reOpenApp()
        }
    }

    /**
     * The same chain, starting after the phone step, which is not checked again here.
     */
    private fun handleCheckVerifyIdentityCard(user: User?) {
        if (user?.idCardVerified == false) {
            openVerifyIdentityCard()
        } else if (user?.isInterestShowed == false) {
            openSuggestInterest()
        } else {
            reOpenApp()
        }
    }

    /**
     * This is the last step in the chain; every path through it ends at the suggest screen or
     * home.
     */
    private fun handleCheckSuggestInterest(user: User?) {
        if (user?.isInterestShowed == false) {
            openSuggestInterest()
        } else {
            reOpenApp()
        }
    }
}
