/*
 * Drives the forgot-password screen by sending each email edit and submit tap to
 * ForgotPasswordViewModel, then reacting to its screenState. Each state maps to a toast, a loading
 * change or the submit button's enabled flag. On success, after the dialog callback, the screen
 * either restarts the app at the home deep link or finishes the host activity, as chosen by the
 * newInstance argument.
 */
package com.dalvivo.authentication.module.forgot

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.common.utils.DeepLinkInApp
import dagger.hilt.android.AndroidEntryPoint

/**
 * A simple [Fragment] subclass.
 */

@AndroidEntryPoint
class ForgotPasswordFragment : BaseAuthenticationFragment() {

  companion object {
    const val EXTRA_REQUEST_REOPEN_APP = "EXTRA_REQUEST_REOPEN_APP"
    /**
     * The flag goes into the arguments bundle, so it is still readable after the fragment is
     * recreated.
     */
    fun newInstance(needReopenApp: Boolean = false): ForgotPasswordFragment {
      return ForgotPasswordFragment().apply {
        arguments = Bundle().apply {
          putBoolean(EXTRA_REQUEST_REOPEN_APP, needReopenApp)
        }
      }
    }
  }

  private val viewModel: ForgotPasswordViewModel by viewModels()
  /**
   * Missing arguments or a missing key both fall back to false, so only an explicit true reopens
   * the app.
   */
  internal val needReopenApp by lazy { arguments?.getBoolean(EXTRA_REQUEST_REOPEN_APP, false) ?: false }
  
  override fun layoutId(): Int {
    return R.layout.fragment_forgot_password
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    requireView().findViewById<ImageView>(R.id.btBack).setOnClickListener {
      activity?.onBackPressed()
    }
    
    requireView().findViewById<EditText>(R.id.inputEmail).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Every edit, including deletions, is sent, so the button state follows the field as the
        // user types.
        viewModel.emailChange(s.toString())
      }
      
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }
      
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    
    requireView().findViewById<TextView>(R.id.btSubmit).setOnClickListener {
      viewModel.retryPassword()
    }
    
    viewModel.screenState.observe(this, screenStateObj)
    // Submit starts disabled and is enabled only when emailChange posts SendButtonState(true) for
    // non-empty text.
    requireView().findViewById<TextView>(R.id.btSubmit).isEnabled = false
  }
  
  private val screenStateObj = Observer<ForgotPasswordViewModel.State> {
    when (it) {
      // Validation errors are posted before Loading, so no loading indicator is shown and none
      // needs hiding here.
      ForgotPasswordViewModel.State.ValidatorError.EmailRequired -> {
        showToastDialog(getString(R.string.please_enter_an_email))
      }
      ForgotPasswordViewModel.State.ValidatorError.EmailInvalid -> {
        showToastDialog(getString(R.string.please_enter_a_valid_email))
      }
      ForgotPasswordViewModel.State.Loading -> {
        showLoading(false)
      }
      is ForgotPasswordViewModel.State.RetryPasswordFailed -> {
        hideLoading()
        showToastDialog(it.message)
      }
      is ForgotPasswordViewModel.State.RetryPasswordSuccessful -> {
        hideLoading()
        // Navigation runs only inside the dialog callback, so the success message is shown first.
        showToastDialogCallback(it.message) {
          if (needReopenApp) {
            // NEW_TASK together with CLEAR_TASK drops the current activity stack, so home opens as
            // a fresh root.
            startActivity(DeepLinkInApp.getIntentDeepLink("home").also { intent ->
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
          } else {
            activity?.finish()
          }
        }
      }
      is ForgotPasswordViewModel.State.SendButtonState -> {
        requireView().findViewById<TextView>(R.id.btSubmit).isEnabled = it.isEnable
      }
    }
  }
}
