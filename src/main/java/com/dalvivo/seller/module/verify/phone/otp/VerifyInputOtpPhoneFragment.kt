/*
 * Lets the user enter a six-digit OTP code to confirm a phone number, then reports the outcome to
 * the hosting activity through its result. On view creation it wires the click handlers,
 * subscribes to two view-model LiveData streams and starts a two-minute countdown. The resend link
 * stays hidden until that countdown finishes. A successful resend restarts the timer, clears the
 * typed code and hides the link again. Verifying passes the typed code to the view model, while
 * the back button finishes with RESULT_CANCELED.
 */
package com.dalvivo.seller.module.verify.phone.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_verify_input_otp_phone.*

@AndroidEntryPoint
class VerifyInputOtpPhoneFragment : BaseBiDuFragment() {

    private val viewModel by viewModels<VerifyInputOtpPhoneViewModel>()

    // 120000 ms is two minutes, counted down in 1000 ms steps by onStartCountDownTimer.
    private val millisTimeCountDown = 120000L
    // Keeps the running timer so that a restart or onDestroyView can cancel it; it is null until
    // the first start.
    private var countDownTimer: CountDownTimer? = null

    // Read from the arguments on first use; if EXTRA_PHONE_NUMBER was not supplied this is null
    // and the resend click does nothing.
    private val phoneNumber by lazy {
        arguments?.getString(EXTRA_PHONE_NUMBER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        setEventListener()
        registerViewModelObs()
        tvVerifyCodeOTP.applyGradientColorPink()
        tvResendOtpCode.applyGradientColorPink()
        otpView.setAnimationEnable(true)
        onStartCountDownTimer()
        // The link is hidden here and shown again only by the timer's onFinish.
        tvResendOtpCode.setVisible(false)
    }

    private fun registerViewModelObs() {
        // States other than Loading, Success and Error fall into the empty else branch and change
        // nothing.
        viewModel.resendOtpCodeVerifyPhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyInputOtpPhoneViewModel.ResendOptCodeVerifyPhoneNumberState.Loading -> {
                    showLoading()
                }

                is VerifyInputOtpPhoneViewModel.ResendOptCodeVerifyPhoneNumberState.Success -> {
                    hideLoading()
                    onStartCountDownTimer()
                    otpView.text?.clear()
                    tvResendOtpCode.setVisible(false)
                }

                is VerifyInputOtpPhoneViewModel.ResendOptCodeVerifyPhoneNumberState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
                else -> {}
            }
        }

        viewModel.verifyPhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyInputOtpPhoneViewModel.VerifyPhoneNumberState.Loading -> {
                    showLoading()
                }
                is VerifyInputOtpPhoneViewModel.VerifyPhoneNumberState.Success -> {
                    hideLoading()
                    // RESULT_OK and finish happen only when the dialog callback runs, not as soon
                    // as Success arrives.
                    showToastDialogCallback(getString(R.string.verify_phone_success)) {
                        activity?.setResult(Activity.RESULT_OK, Intent())
                        activity?.finish()
                    }
                }
                is VerifyInputOtpPhoneViewModel.VerifyPhoneNumberState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
                else -> {}
            }
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
        }

        tvResendOtpCode.setOnDelayClickListener {
            phoneNumber?.let {
                viewModel.resendOptCodeVerifyPhoneNumber(it)
            }
        }

        tvVerifyCodeOTP.setOnDelayClickListener {
            val otpCode = otpView.text.toString()
            // An empty input gets one message, and 1 to 5 characters get the full-code message, so
            // "1234" is rejected. Six or more characters reach the view model.
            if (otpCode.isEmpty()) {
                showToast(getString(R.string.please_enter_otp_code))
            } else if (otpCode.length < 6) {
                showToast(getString(R.string.please_enter_full_6_number_otp_code))
            } else {
                viewModel.verifyPhoneNumber(otpCode)
            }
        }

        otpView.setOtpCompletionListener {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further onTick and onFinish calls once the view is destroyed.
        countDownTimer?.cancel()
    }

    private fun onStartCountDownTimer() {
        // Cancelling the previous timer first keeps an older timer from also writing the label or
        // showing the resend link.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisTimeCountDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCountDownTimer.text = DateTimeUtils.getDateTimeFormat(
                    millisUntilFinished,
                    "mm:ss"
                )
            }

            override fun onFinish() {
                // On timeout the countdown label is replaced by a message and the resend link
                // becomes visible.
                tvCountDownTimer.text = getString(R.string.timeout_input_otp_code)
                tvResendOtpCode.setVisible(true)
            }
        }.start()
    }

    override fun layoutId(): Int = R.layout.fragment_verify_input_otp_phone

    companion object {

        /**
         * Callers must store the phone number under this key in the fragment arguments.
         */
        const val EXTRA_PHONE_NUMBER = "extra-phone-number"
    }
}
