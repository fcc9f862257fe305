/*
 * Drives phone-number verification by one-time code: it shows the number, takes a six-digit code,
 * and lets the user resend the code, change the number or skip. User actions go to
 * VerifyPhoneNumberViewModel, and the fragment reacts to its observables. A successful code
 * request clears the input and restarts a two-minute countdown. A successful verification shows a
 * dialog and then finishes the host activity with the user as the result. Changing the number
 * opens an input screen through an activity-result launcher, whose result either skips or sends
 * the new number back to the view model.
 */
package com.dalvivo.authentication.module.verify.phone

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.authentication.base.IntentActivity
import com.dalvivo.authentication.module.verify.VerifySuccessDialog
import com.dalvivo.authentication.module.verify.phone.input.InputPhoneNumberVerifyFragment
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.DateTimeUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_verify_phone_number.*

@AndroidEntryPoint
class VerifyPhoneNumberFragment : BaseAuthenticationFragment() {
    // Argument keys written by newInstance and read by the lazy properties below.
    companion object {
        const val EXTRA_PHONE_NUMBER = "extra-phone-number"
        const val EXTRA_NAVIGATION_FROM = "extra-navigation-from"

        /**
         * Both arguments may be null; a null phone number falls back to the stored user in the
         * phoneNumber property.
         */
        fun newInstance(
            phoneNumber: String? = null, navigationFrom: String? = null
        ): VerifyPhoneNumberFragment {
            val fragment = VerifyPhoneNumberFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
                putString(EXTRA_NAVIGATION_FROM, navigationFrom)
            }
            return fragment
        }
    }

    // Holds at most one running timer: it is replaced on each start and cancelled in onDestroy.
    private var countDownTimer: CountDownTimer? = null
    // Set on a resend tap and never cleared in this class, so after the first resend every Success
    // state also shows the check-your-phone toast.
    private var isClickResendCode = false

    @Inject
    lateinit var userPref: UserPref

    // Two minutes before the OTP code can be resent
    private val millisTimeCountDown = 120000L

    // Order of preference is the argument, then the saved user's phone number, then an empty
    // string. It is lazy because userPref is only injected once Hilt attaches the fragment, and
    // the first read happens in onViewCreated.
    private val phoneNumber by lazy {
        arguments?.getString(EXTRA_PHONE_NUMBER) ?: userPref.userInfo?.phoneNumber ?: ""
    }

    private val navigationFrom by lazy {
        arguments?.getString(EXTRA_NAVIGATION_FROM)
    }

    // Scoped to this fragment, so the view model lives as long as the fragment does, not the
    // activity.
    private val viewModel by viewModels<VerifyPhoneNumberViewModel>()

    // Registered as a property initializer because activity-result launchers must be registered
    // before the fragment is started.
    private val inputPhoneNumberResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A skip on the input screen ends this screen too, passing the same skip flag on
                // to our caller.
                if (result.data?.getBooleanExtra("extra-skip-result", false) == true) {
                    activity?.apply {
                        val intent = Intent()
                        intent.putExtra("extra-skip-result", true)
                        setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                } else if (result.data?.getStringExtra("extra-phone-number-result")
                        ?.isNotEmpty() == true
                ) {
                    // Only a non-empty returned number replaces the current one; a result with
                    // neither extra is ignored.
                    viewModel.updatePhoneNumber(result.data?.getStringExtra("extra-phone-number-result")
                        ?: "")
                }
            }
        }

    override fun layoutId() = R.layout.fragment_verify_phone_number

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEventListener()
        registerViewModelObs()

        tvVerifyCodeOTP.text = getString(R.string.verify)
        tvSkip.applyGradientColorPink()
        tvResendOtpCode.applyGradientColorPink()
        // Adds underlining while keeping the existing paint flags.
        tvChangePhoneNumber.paintFlags = tvChangePhoneNumber.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        otpView.setAnimationEnable(true)

        // Called after the observers are registered, so the resulting phoneNumberObs emission
        // fills tvPhoneNumber.
        viewModel.setPhoneNumber(phoneNumber)
    }

    private fun registerViewModelObs() {
        viewModel.phoneNumberObs.observe(viewLifecycleOwner) {
            tvPhoneNumber.text = it
        }
        // Any emission opens the number-input screen; the emitted value is not used.
        viewModel.validatePhoneNumberObs.observe(viewLifecycleOwner) {
            openInputPhoneNumber()
        }
        viewModel.validateOtpCodeObs.observe(viewLifecycleOwner) {
            showToastDialog(it)
        }
        // Loading and Success/Error are paired by showLoading and hideLoading, so each Loading
        // must be followed by one of those two.
        viewModel.getOtpCodeVerifyPhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyPhoneNumberViewModel.GetOptCodeVerifyPhoneNumberState.Loading -> {
                    showLoading()
                }
                is VerifyPhoneNumberViewModel.GetOptCodeVerifyPhoneNumberState.Success -> {
                    hideLoading()
                    if (isClickResendCode) {
                        showToastDialog(
                            getString(R.string.please_check_phone_verify_phone), true
                        )
                    }
                    otpView.text?.clear()
                    onStartCountDownTimer()
                }
                is VerifyPhoneNumberViewModel.GetOptCodeVerifyPhoneNumberState.Error -> {
                    hideLoading()
                    showToastDialog(it.message, false)
                }
                is VerifyPhoneNumberViewModel.GetOptCodeVerifyPhoneNumberState.Changed -> {
                    otpView.text?.clear()
                    onStartCountDownTimer()
                }
            }
        }
        viewModel.verifyPhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyPhoneNumberViewModel.VerifyPhoneNumberState.Loading -> {
                    showLoading()
                }
                is VerifyPhoneNumberViewModel.VerifyPhoneNumberState.Success -> {
                    hideLoading()
                    showVerifyPhoneNumberSuccessDialog(it.user)
                }
                is VerifyPhoneNumberViewModel.VerifyPhoneNumberState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
    }

    // All three branches end with the same result; the only difference is that a non-checkout user
    // who has both the phone and ID card verified sees the extra VerifySuccessDialog first.
    private fun showVerifyPhoneNumberSuccessDialog(user: User) {
        VerifyPhoneNumberSuccessDialog(requireContext()) {
            if (navigationFrom == NavigationFrom.CHECKOUT.value) {
                onFinishAndResultData(user)
            } else if (user.phoneVerified && user.idCardVerified) {
                VerifySuccessDialog(requireContext()) {
                    onFinishAndResultData(user)
                }.show()
            } else {
                onFinishAndResultData(user)
            }
        }.show()
    }

    private fun setEventListener() {
        tvChangePhoneNumber.setOnDelayClickListener {
            openInputPhoneNumber()
        }
        // Mirrors the launcher's skip path: RESULT_OK with the skip flag and no user.
        tvSkip.setOnDelayClickListener {
            activity?.apply {
                val intent = Intent()
                intent.putExtra("extra-skip-result", true)
                setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
        tvResendOtpCode.setOnDelayClickListener {
            isClickResendCode = true
            viewModel.requestSendOtp()
        }
        tvVerifyCodeOTP.setOnDelayClickListener {
            viewModel.verifyPhoneNumber(otpView.text.toString())
        }
        otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, five characters keep the button disabled, and the sixth enables it.
                tvVerifyCodeOTP.isEnabled = s.toString().length >= 6
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks once the fragment is gone.
        countDownTimer?.cancel()
    }

    private fun onStartCountDownTimer() {
        tvCountDownTimer.setVisible(true)
        // Cancels the previous timer so two timers never write to the same label.
        countDownTimer?.cancel()
        // 120000 ms with a 1000 ms interval gives a tick about every second, with the label
        // counting down from 02:00. onFinish then swaps the label for the resend link.
        countDownTimer = object : CountDownTimer(millisTimeCountDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCountDownTimer.text =
                    DateTimeUtils.getDateTimeFormat(
                        millisUntilFinished, "mm:ss"
                    )
            }

            override fun onFinish() {
                tvCountDownTimer.setVisible(false)
                tvResendOtpCode.setVisible(true)
            }
        }.start()
    }

    private fun openInputPhoneNumber() {
        // The result comes back through inputPhoneNumberResultLauncher, above.
        inputPhoneNumberResultLauncher.launch(
            IntentActivity.getIntent(
                requireContext(), InputPhoneNumberVerifyFragment::class.java
            )
        )
    }

    // Returns RESULT_OK with the user under "extra-user-result" and closes the activity; nothing
    // happens if the fragment is detached.
    private fun onFinishAndResultData(user: User) {
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().putExtra("extra-user-result", user))
        }
        activity?.finish()
    }
}
