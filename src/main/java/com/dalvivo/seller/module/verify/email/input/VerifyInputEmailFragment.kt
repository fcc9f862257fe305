/*
 * Collects an email address, asks the view model to request a verification code, and on success
 * opens the code-entry screen and waits for its result. onViewCreated wires the click and text
 * listeners first, then the observers, then fills and disables the email field when the stored
 * user info has a non-empty email. Validation messages from the view model become toasts, while
 * request states drive the loading indicator, a toast or an error dialog. A RESULT_OK from the
 * opened screen with the matching request code finishes the host activity.
 */
package com.dalvivo.seller.module.verify.email.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import com.dalvivo.seller.module.verify.email.otp.VerifyInputOtpEmailFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class VerifyInputEmailFragment : BaseBiDuFragment() {

    companion object {
        /**
         * Used both to launch the code-entry screen and to check its result, so both sites must
         * see the same value or the activity is never finished.
         */
        const val VERIFY_EMAIL_REQUEST_CODE_RESULT = 6677
    }

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: VerifyInputEmailViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_verify_input_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        // Only runs while the fragment is attached to an activity; otherwise the status bar colour
        // is left unchanged.
        activity?.apply { setStatusBarColor(this, R.color.backgroundColorWhite) }
        setEventListener()
        registerViewModelObs()
        view.findViewById<TextView>(R.id.tvGetCodeOTP).applyGradientColorPink()

        // Prefill the known email of the user and lock the field
        userPref.getUserInfo()?.email?.takeIf { it.isNotEmpty() }?.let {
            // The text watcher was already added in setEventListener, so this setText also fires
            // afterTextChanged with the stored email.
            requireView().findViewById<EditText>(R.id.etEmail)
                .apply {
                    setText(it)
                    // Disabled so the stored address cannot be edited; the click handler still
                    // reads it from this field.
                    isEnabled = false
                }
        }
    }

    private fun registerViewModelObs() {
        // validate input
        viewModel.validateEmailObs.observe(viewLifecycleOwner) {
            showToast(it)
        }

        // request send otp
        viewModel.getOptCodeVerifyEmailObs.observe(viewLifecycleOwner) {
            when (it) {
                // Loading is a singleton object, so it is matched by equality rather than with is.
                VerifyInputEmailViewModel.GetOptCodeVerifyEmailState.Loading ->
                    showLoading()
                is VerifyInputEmailViewModel.GetOptCodeVerifyEmailState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.please_check_email_verify_email))
                    // Passes the email carried by Success, which is the text that was validated,
                    // not a fresh read of the field.
                    val extra = bundleOf("extra-email" to it.email)
                    // The result of this launch comes back through onActivityResult under
                    // VERIFY_EMAIL_REQUEST_CODE_RESULT.
                    startActivityForResult(
                        IntentActivity.getIntent(
                            requireContext(),
                            VerifyInputOtpEmailFragment::class.java,
                            extra
                        ),
                        VERIFY_EMAIL_REQUEST_CODE_RESULT
                    )
                }
                is VerifyInputEmailViewModel.GetOptCodeVerifyEmailState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnDelayClickListener { activity?.finish() }

        requireView().findViewById<TextView>(R.id.tvGetCodeOTP)
            .setOnDelayClickListener {
                // Reads the field at click time; an empty field leads to a validation toast
                // instead of a request.
                viewModel.requestSendOtp(requireView().findViewById<EditText>(R.id.etEmail).text.toString())
            }

        requireView().findViewById<EditText>(R.id.etEmail).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Forwards every edit; a null Editable would be sent as the string "null".
                    viewModel.onChangePhoneNumber(s.toString())
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=${requestCode}, resultCode=$resultCode, data=$data")

        // Both conditions must hold, so a cancelled result or another request code leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == VERIFY_EMAIL_REQUEST_CODE_RESULT) {
            activity?.finish()
        }
    }
}
