/*
 * Screen for changing the account password: three input fields pass every edit to
 * SettingPasswordViewModel, and an eye icon beside each field switches it between masked and plain
 * text. The Save button asks the view model to submit. The view model reports back through a
 * LiveData of ChangePasswordState. The observer at the bottom turns each state into one of three
 * outcomes: a change to the Save button's enabled state and style, a loading indicator, or a
 * toast. The fragment itself holds only the three visibility flags.
 */
package com.dalvivo.modules.settings.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.setTextSizeSP
import com.dalvivo.common.utils.applyColorGraySilver
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Changing password
 */
@AndroidEntryPoint
class SettingPasswordFragment : BaseCommunityFragment() {
    /**
     * Factory with no arguments, so no Bundle is attached to the new fragment.
     */
    companion object {
        @JvmStatic
        fun newInstance(): SettingPasswordFragment {
            return SettingPasswordFragment()
        }
    }

    /**
     * One visibility flag per field; false means masked, matching the initial masked input. They
     * exist only in this fragment instance and are flipped by the eye click handlers.
     */
    private var isCurrentPasswordShow = false
    private var isNewPasswordShow = false
    private var isConfirmPasswordShow = false

    /**
     * Scoped to this fragment, so the field values typed in survive for as long as the view model
     * does.
     */
    private val viewModel: SettingPasswordViewModel by viewModels()

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId(): Int {
        return R.layout.fragment_setting_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The Save button starts with the gray style, before the view model has reported any
        // ValidateState.
        requireView().findViewById<TextView>(R.id.tvSave)
            .applyColorGraySilver()

        // Kotlin runs property initializers at construction, so onChangePasswordStateObj, declared
        // further down, is already set by the time this runs.
        viewModel.changePasswordState.observe(this, onChangePasswordStateObj)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // The keyboard is hidden before submitting, so it does not cover the loading indicator
            // or the toasts that follow.
            requireView().findViewById<TextView>(R.id.tvSave).hideKeyboard()
            viewModel.onSubmitChangePassword()
        }

        requireView().findViewById<EditText>(R.id.etCurrentPassword).setTextSizeSP(16f)
        requireView().findViewById<EditText>(R.id.etCurrentPassword)
            .addTextChangedListener(object : TextWatcher {
                // Sends the whole current text after each edit, so the view model always holds the
                // full field value rather than a change. For a null Editable, Kotlin's nullable
                // toString would produce the text "null".
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeCurrentPassword(s.toString())
                }

                // Required by TextWatcher; only afterTextChanged is used.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
        // The flag is flipped before the call, so the new state is applied. For example, the first
        // tap turns false into true and shows plain text.
        requireView().findViewById<AppCompatImageView>(R.id.currentPasswordEye).setOnClickListener {
            isCurrentPasswordShow = !isCurrentPasswordShow
            updatePasswordState(
                requireView().findViewById<AppCompatImageView>(R.id.currentPasswordEye),
                requireView().findViewById<EditText>(R.id.etCurrentPassword),
                isCurrentPasswordShow
            )
        }

        // Same wiring as the current-password field, feeding onChangeNewPassword.
        requireView().findViewById<EditText>(R.id.etNewPassword).setTextSizeSP(16f)
        requireView().findViewById<EditText>(R.id.etNewPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeNewPassword(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
        // Toggles only the new-password field, using its own flag.
        requireView().findViewById<AppCompatImageView>(R.id.newPasswordEye).setOnClickListener {
            isNewPasswordShow = !isNewPasswordShow
            updatePasswordState(
                requireView().findViewById<AppCompatImageView>(R.id.newPasswordEye),
                requireView().findViewById<EditText>(R.id.etNewPassword),
                isNewPasswordShow
            )
        }

        // Same wiring again, feeding onChangeConfirmNewPassword.
        requireView().findViewById<EditText>(R.id.etConfirmNewPassword).setTextSizeSP(16f)
        requireView().findViewById<EditText>(R.id.etConfirmNewPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onChangeConfirmNewPassword(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
        // Toggles only the confirmation field, using its own flag.
        requireView().findViewById<AppCompatImageView>(R.id.confirmPasswordEye).setOnClickListener {
            isConfirmPasswordShow = !isConfirmPasswordShow
            updatePasswordState(
                requireView().findViewById<AppCompatImageView>(R.id.confirmPasswordEye),
                requireView().findViewById<EditText>(R.id.etConfirmNewPassword),
                isConfirmPasswordShow
            )
        }

    }

    /**
     * HideReturnsTransformationMethod shows the characters as typed, while
     * PasswordTransformationMethod masks them. Replacing the transformation method can move the
     * cursor, so both branches put it back at the end. For example, for "abc12" the selection is
     * set to 5.
     */
    private fun updatePasswordState(viewEye: ImageView, inputPassword: EditText, isPasswordShow: Boolean){
        if (isPasswordShow) {
            viewEye.setImageResource(R.drawable.ic_eye_show)
            inputPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            inputPassword.setSelection(inputPassword.text.length)
        } else {
            viewEye.setImageResource(R.drawable.ic_eye_hide)
            inputPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            inputPassword.setSelection(inputPassword.text.length)
        }
    }

    /**
     * Keeps the enabled flag and the look of the Save button in step: a pink gradient when it is
     * clickable and gray silver when it is not.
     */
    private fun enabledButtonSave(isEnabled: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSave).isEnabled = isEnabled
        if (isEnabled) {
            requireView().findViewById<TextView>(R.id.tvSave).applyGradientColorPink()
        } else {
            requireView().findViewById<TextView>(R.id.tvSave).applyColorGraySilver()
        }
    }

    /**
     * Maps each state to the UI. Every branch except ValidateState and Loading first hides the
     * loading indicator, so any result after a submit clears it. Each validation error has its own
     * message, but all three "Short" cases share the register_password_tutorial string.
     */
    private val onChangePasswordStateObj =
        Observer<SettingPasswordViewModel.ChangePasswordState> {
            when (it) {
                is SettingPasswordViewModel.ChangePasswordState.ValidateState -> {
                    // Only the button changes here; the loading indicator is not touched, because
                    // this state arrives while the user is typing.
                    enabledButtonSave(it.isValidate)
                }

                is SettingPasswordViewModel.ChangePasswordState.Loading -> {
                    showLoading()
                }

                is SettingPasswordViewModel.ChangePasswordState.OnChangeComplete -> {
                    // A successful change only shows a toast; the screen stays open.
                    hideLoading()
                    showToast(
                        getString(R.string.change_password_succeed)
                    )
                }

                is SettingPasswordViewModel.ChangePasswordState.Error -> {
                    hideLoading()
                    // Shows the message text carried by the error state as it is.
                    showToast(it.message)
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.CurrentPasswordEmpty -> {
                    hideLoading()
                    // The remaining branches cover the checks on each of the three fields, in the
                    // order current, new, confirm.
                    showToast(getString(R.string.please_enter_a_password))
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.CurrentPasswordShort -> {
                    hideLoading()
                    showToast(getString(R.string.register_password_tutorial))
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.NewPasswordEmpty -> {
                    hideLoading()
                    showToast(getString(R.string.please_enter_new_password))
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.NewPasswordShort -> {
                    hideLoading()
                    showToast(getString(R.string.register_password_tutorial))
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.ConfirmNewPasswordEmpty -> {
                    hideLoading()
                    showToast(
                        getString(R.string.please_enter_re_password)
                    )
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.ConfirmNewPasswordShort -> {
                    hideLoading()
                    showToast(getString(R.string.register_password_tutorial))
                }

                is SettingPasswordViewModel.ChangePasswordState.ValidateError.ConfirmNewPasswordError -> {
                    hideLoading()
                    // This case is for when both new-password fields are filled but hold different
                    // text.
                    showToast(getString(R.string.verify_password_unmatched))
                }
            }
        }
}
