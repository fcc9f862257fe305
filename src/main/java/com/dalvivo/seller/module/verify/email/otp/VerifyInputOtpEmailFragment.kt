/*
 * Runs an email OTP verification screen. It reads the email from the fragment arguments, starts a
 * two-minute countdown, and lets the user either submit a six-digit code or ask for a new one
 * through the view model. Click listeners call the view model, and two LiveData observers handle
 * its Loading, Success and Error states by toggling the loading indicator, showing messages and
 * restarting the timer. All countdowns share one CountDownTimer field. Successful verification
 * finishes the host activity with RESULT_OK, while the back button finishes it with
 * RESULT_CANCELED.
 */
package com.dalvivo.seller.module.verify.email.otp

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.mukesh.OtpView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyInputOtpEmailFragment : BaseBiDuFragment() {

    companion object {
        const val EXTRA_EMAIL = "extra-email"
    }

    private val viewModel by viewModels<VerifyInputOtpEmailViewModel>()
    private var countDownTimer: CountDownTimer? = null
    /**
     * 2 * 60 * 1000 = 120000 ms, or two minutes. With the 1000 ms interval below, the label
     * updates about once per second.
     */
    private val millisTimeCountDown: Long = 2 * 60 * 1000
    /**
     * Read lazily and nullable. If the argument is missing, email stays null and tapping resend
     * does nothing.
     */
    private val email: String? by lazy { arguments?.getString(EXTRA_EMAIL) }

    override fun layoutId(): Int = R.layout.fragment_verify_input_otp_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // setEventListener finds views through the fragment's view property, which is set once
        // onCreateView has returned, so the lookups succeed here.
        setEventListener()
        registerViewModelObs()

        view.findViewById<TextView>(R.id.tvVerifyCodeOTP).applyGradientColorPink()
        view.findViewById<TextView>(R.id.tvResendOtpCode).applyGradientColorPink()
        view.findViewById<OtpView>(R.id.otpView).setAnimationEnable(true)

        onStartCountDownTimer()
        // The resend link stays hidden until the countdown finishes and onFinish shows it.
        view.findViewById<TextView>(R.id.tvResendOtpCode).setVisible(false)
    }

    private fun registerViewModelObs() {
        viewModel.resendOtpCodeVerifyEmailObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyInputOtpEmailViewModel.ResendOptCodeVerifyEmailState.Loading -> {
                    showLoading()
                }
                is VerifyInputOtpEmailViewModel.ResendOptCodeVerifyEmailState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.please_check_email_verify_email))
                    onStartCountDownTimer()
                    // A successful resend restarts the countdown, empties the input for the new
                    // code and hides the link again until the next timeout.
                    requireView().findViewById<OtpView>(R.id.otpView)?.text?.clear()
                    requireView().findViewById<TextView>(R.id.tvResendOtpCode).setVisible(false)
                }
                is VerifyInputOtpEmailViewModel.ResendOptCodeVerifyEmailState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.verifyEmailObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyInputOtpEmailViewModel.VerifyEmailState.Loading -> {
                    showLoading()
                }
                is VerifyInputOtpEmailViewModel.VerifyEmailState.Success -> {
                    hideLoading()
                    // The activity is finished with RESULT_OK only from inside the dialog's
                    // callback, not directly when Success arrives.
                    showToastDialogCallback(getString(R.string.verify_email_success)) {
                        activity?.setResult(RESULT_OK, Intent())
                        activity?.finish()
                    }
                }
                is VerifyInputOtpEmailViewModel.VerifyEmailState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun setEventListener() {
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnDelayClickListener {
            activity?.setResult(RESULT_CANCELED, Intent())
            activity?.finish()
        }
        view?.findViewById<TextView>(R.id.tvResendOtpCode)?.setOnDelayClickListener {
            email?.let {
                viewModel.resendOptCodeVerifyEmail(it)
            }
        }
        view?.findViewById<TextView>(R.id.tvVerifyCodeOTP)?.setOnDelayClickListener {
            val code = view?.findViewById<OtpView>(R.id.otpView)?.text.toString()
            // The checks run in order: empty input first, then a length under six. For example,
            // "1234" gets the full-code prompt. Only a code of six or more characters reaches
            // verifyEmail.
            when {
                code.isEmpty() -> {
                    showToast(getString(R.string.please_enter_otp_code))
                }
                code.length < 6 -> {
                    showToast(getString(R.string.please_enter_full_6_number_otp_code))
                }
                else -> {
                    viewModel.verifyEmail(code)
                }
            }
        }
        view?.findViewById<OtpView>(R.id.otpView)?.setOtpCompletionListener {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is stopped when the view is destroyed so it no longer ticks.
        countDownTimer?.cancel()
    }

    private fun onStartCountDownTimer() {
        // Cancelling the previous timer keeps only one countdown running when a resend restarts
        // it. Otherwise two timers would write to the same label.
        countDownTimer?.cancel()
        countDownTimer =
            object : CountDownTimer(millisTimeCountDown, 1000) {
                override fun onFinish() {
                    // On timeout, the countdown label is replaced by the timeout message and the
                    // resend link becomes visible.
                    requireView().findViewById<TextView>(R.id.tvCountDownTimer).text =
                        getString(R.string.timeout_input_otp_code)
                    requireView().findViewById<TextView>(R.id.tvResendOtpCode).setVisible(true)
                }

                override fun onTick(millisUntilFinish: Long) {
                    // The remaining milliseconds are formatted with the pattern mm:ss on each
                    // tick.
                    requireView().findViewById<TextView>(R.id.tvCountDownTimer).text =
                        DateTimeUtils.getDateTimeFormat(millisUntilFinish, "mm:ss")
                }
            }
        countDownTimer?.start()
    }
}
