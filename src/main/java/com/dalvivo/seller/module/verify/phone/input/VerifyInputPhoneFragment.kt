/*
 * Lets the user enter a phone number and request a verification code for it. Each edit of the
 * field is passed to viewModel.onChangePhoneNumber, and a tap on tvGetCodeOTP sends the field's
 * current text to requestSendOtp. The view model answers through two LiveData streams: validation
 * messages, which are shown as toasts, and a Loading, Success or Error state. On Success the OTP
 * screen is started for a result with the validated number, and onActivityResult closes this
 * screen once that result is RESULT_OK. setEventListener calls requireView, so it can run only
 * while the view exists, which is why onViewCreated calls it.
 */
package com.dalvivo.seller.module.verify.phone.input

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
import com.dalvivo.seller.module.verify.phone.otp.VerifyInputOtpPhoneFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VerifyInputPhoneFragment : BaseBiDuFragment() {

    /**
     * The request code links the OTP screen launch to the check in onActivityResult. Only a
     * RESULT_OK under this code closes this screen.
     */
    companion object {
        const val VERIFY_PHONE_REQUEST_CODE_RESULT = 6688
    }

    /**
     * Injected by Hilt before onViewCreated runs; here it is read only to prefill the number.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to this fragment, so the request state survives rotation but not the fragment.
     */
    private val viewModel: VerifyInputPhoneViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_verify_input_phone

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.apply { setStatusBarColor(this, R.color.backgroundColorWhite) }
        // Has to run before the prefill below: the text watcher it adds is then already in place
        // when setText fires, so the view model receives the prefilled number.
        setEventListener()
        // Observers are tied to viewLifecycleOwner, so they are dropped together with the view and
        // are added again when the view is recreated.
        registerViewModelObs()
        view.findViewById<TextView>(R.id.tvGetCodeOTP).applyGradientColorPink()

        // Prefill the known phone number of the user; it stays editable because the code is
        // sent to the number typed in the field.
        userPref.getUserInfo()?.phoneNumber?.takeIf { it.isNotEmpty() }?.let {
            // setText triggers afterTextChanged, so onChangePhoneNumber sees this number even if
            // the user never types.
            view.findViewById<EditText>(R.id.etPhoneNumber).setText(it)
        }
    }

    private fun registerViewModelObs() {
        // validate input
        viewModel.validatePhoneNumberObs.observe(viewLifecycleOwner) {
            showToast(it)
        }

        // request send otp
        viewModel.getOtpCodeVerifyPhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                // Loading shows the loading view, and each of the two later states hides it again.
                VerifyInputPhoneViewModel.GetOptCodeVerifyPhoneNumberState.Loading ->
                    showLoading()
                is VerifyInputPhoneViewModel.GetOptCodeVerifyPhoneNumberState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.please_check_phone_verify_phone))
                    // The OTP screen resends the code to the number that passed validation.
                    val extra = bundleOf(VerifyInputOtpPhoneFragment.EXTRA_PHONE_NUMBER to it.phoneNumber)
                    // The request code is what onActivityResult checks before it closes this
                    // screen.
                    startActivityForResult(
                        IntentActivity.getIntent(
                            requireContext(),
                            VerifyInputOtpPhoneFragment::class.java,
                            extra
                        ),
                        VERIFY_PHONE_REQUEST_CODE_RESULT
                    )
                }
                is VerifyInputPhoneViewModel.GetOptCodeVerifyPhoneNumberState.Error -> {
                    hideLoading()
                    // Errors go to a dialog with the message carried by the state, while
                    // validation messages stay toasts.
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun setEventListener() {
        // Finishes the whole host activity; if the fragment is detached and activity is null,
        // nothing happens.
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnDelayClickListener { activity?.finish() }

        requireView().findViewById<TextView>(R.id.tvGetCodeOTP)
            .setOnDelayClickListener {
                // Reads the field at the moment of the tap and passes the text as typed, even when
                // it is empty.
                viewModel.requestSendOtp(requireView().findViewById<EditText>(R.id.etPhoneNumber).text.toString())
            }

        requireView().findViewById<EditText>(R.id.etPhoneNumber).addTextChangedListener(
            object : TextWatcher {
                // Empty, because TextWatcher requires all three callbacks; only afterTextChanged
                // is used.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Sends the full text after every change, not only the part that was edited.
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
        // Only a verified number closes this screen; backing out of the OTP screen leaves it open
        // so the code can be requested again.
        if (resultCode == Activity.RESULT_OK && requestCode == VERIFY_PHONE_REQUEST_CODE_RESULT) {
            activity?.finish()
        }
    }
}
