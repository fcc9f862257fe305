/*
 * Lets the user enter or edit a phone number and pick a country, then asks the view model for an
 * OTP code and hands the outcome back to the host activity. onViewCreated wires the click and text
 * listeners, subscribes to the view model's LiveData, seeds the number and country from the
 * fragment arguments, and then paints the country views. The view model's phoneNumber and
 * countryCodeType are the shared state that every listener reads or writes. A successful OTP
 * request sets RESULT_OK with the number and finishes the activity, while skip finishes with a
 * boolean flag instead.
 */
package com.dalvivo.authentication.module.verify.phone.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.authentication.module.register.CountryType
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.selections.SelectionDialog
import com.dalvivo.common.widgets.selections.SelectionValue
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputPhoneNumberVerifyFragment : BaseAuthenticationFragment() {

    companion object {
        const val EXTRA_PHONE_NUMBER = "extra-phone-number"
        /**
         * Stores the pre-filled number under EXTRA_PHONE_NUMBER. A null number is still put, is
         * read back as null, and leaves the field empty.
         */
        fun newInstance(phoneNumber: String?): InputPhoneNumberVerifyFragment {
            val args = Bundle().apply {
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
            }
            val fragment = InputPhoneNumberVerifyFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Result extra keys. The first carries the number after a successful OTP request, and the
         * second is true when the user skips.
         */
        const val EXTRA_PHONE_NUMBER_RESULT = "extra-phone-number-result"
        const val EXTRA_SKIP_RESULT = "extra-skip-result"
    }

    private val viewModel: InputPhoneNumberVerifyViewModel by viewModels<InputPhoneNumberVerifyViewModel>()

    override fun layoutId(): Int {
        return R.layout.fragment_verify_phone_number_input
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvSkip).applyGradientColorPink()
        initEventListener()
        registerViewModelObs()
        // Order matters here. configPhoneNumber sets countryCodeType before updateUICountry reads
        // it. Its setText also fires the watcher registered by initEventListener, which enables
        // the OTP button.
        configPhoneNumber()
        updateUICountry()
    }

    /**
     * Splits the argument into a country and a local part. For example, "0912345678" gives Vietnam
     * and "912345678", and "+82 1012345678" gives Korea and "1012345678". Any other value counts
     * as Vietnam with "+84" removed, so "912" stays "912".
     */
    private fun configPhoneNumber() {
        val phoneNumber = arguments?.getString(EXTRA_PHONE_NUMBER)
        if (phoneNumber != null) {
            // Only the single leading "0" is dropped, and trim runs afterwards.
            val number = if (phoneNumber.startsWith("0")) {
                viewModel.countryCodeType = CountryType.TYPE_COUNTRY_VIETNAM
                phoneNumber.drop(1).trim()
            } else if (phoneNumber.startsWith("+82")) {
                viewModel.countryCodeType = CountryType.TYPE_COUNTRY_KOREA
                // replace removes every "+82" occurrence, not only the prefix.
                phoneNumber.replace("+82", "").trim()
            } else {
                viewModel.countryCodeType = CountryType.TYPE_COUNTRY_VIETNAM
                phoneNumber.replace("+84", "").trim()
            }
            // Set before setText, although the text watcher writes the same value again.
            viewModel.phoneNumber = number
            requireView().findViewById<EditText>(R.id.etPhoneNumber).setText(number)
        } else {
            viewModel.countryCodeType = CountryType.TYPE_COUNTRY_VIETNAM
        }
    }

    private fun registerViewModelObs() {
        // Only Error is handled, and any other validation state is ignored here.
        viewModel.validatePhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                is InputPhoneNumberVerifyViewModel.ValidatePhoneNumberState.Error -> {
                    showToastDialog(message = it.message)
                }
            }
        }
        viewModel.getOtpCodeVerifyPhoneNumberObs.observe(viewLifecycleOwner) {
            when (it) {
                is InputPhoneNumberVerifyViewModel.GetOptCodeVerifyPhoneNumberState.Loading -> {
                    showLoading()
                }
                is InputPhoneNumberVerifyViewModel.GetOptCodeVerifyPhoneNumberState.Success -> {
                    hideLoading()
                    // The result carries whatever viewModel.phoneNumber holds when Success
                    // arrives, which is the text last mirrored from the field.
                    activity?.let { activity ->
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra(
                                    EXTRA_PHONE_NUMBER_RESULT,
                                    viewModel.phoneNumber
                                )
                            })
                    }
                    // finish runs after setResult so the caller receives the extras.
                    activity?.finish()
                }
                is InputPhoneNumberVerifyViewModel.GetOptCodeVerifyPhoneNumberState.Error -> {
                    hideLoading()
                    showToastDialog(message = it.message, success = false)
                }
            }
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // Skip also returns RESULT_OK, so the caller must check EXTRA_SKIP_RESULT to tell it apart
        // from a verified number.
        requireView().findViewById<TextView>(R.id.tvSkip).setOnDelayClickListener {
            activity?.let { activity ->
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(
                            EXTRA_SKIP_RESULT,
                            true
                        )
                    })
            }
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.buttonGetOTPCode).setOnDelayClickListener {
            viewModel.requestOtpCodeVerifyPhoneNumber()
        }
        requireView().findViewById<EditText>(R.id.etPhoneNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit copies the raw text into the view model. The OTP button is enabled only
            // for non-empty text, and spaces count as content.
            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNumber = s.toString()
                requireView().findViewById<TextView>(R.id.buttonGetOTPCode).isEnabled = s.toString().length > 0
            }

        })
        requireView().findViewById<LinearLayout>(R.id.viewCountryCode).setOnDelayClickListener {
            // The two choices are fixed, and their order defines the index that the dialog
            // callback returns.
            val listCountryCodeType = mutableListOf(CountryType.TYPE_COUNTRY_VIETNAM, CountryType.TYPE_COUNTRY_KOREA)
            val countryCodeType = viewModel.countryCodeType
            // Preselect the entry matching the current country code
            var selectedPosition = 0
            // Entries are matched by code string. If nothing matches, the first entry stays
            // selected.
            listCountryCodeType.forEachIndexed { index, type ->
                if (type.code == countryCodeType.code) {
                    selectedPosition = index
                }
            }
            SelectionDialog(
                textTitle = getString(R.string.select_you_country),
                textAction = getString(R.string.confirm),
                values = listCountryCodeType.map {
                    return@map SelectionValue(
                        value = String.format(
                            "%s (%s)",
                            getString(it.nameRes),
                            it.code
                        ), iconRes = it.iconRes
                    )
                },
                currentPosition = selectedPosition
            ) {
                // The chosen index maps back into listCountryCodeType, and the typed number is
                // left unchanged.
                viewModel.countryCodeType = listCountryCodeType[it]
                updateUICountry()
            }.show(
                childFragmentManager,
                SelectionDialog::class.simpleName
            )
        }
    }

    /**
     * Repaints the code text and the icon from the view model's countryCodeType. It needs the view
     * to exist, because requireView throws otherwise.
     */
    fun updateUICountry() {
        requireView().findViewById<TextView>(R.id.tvCountryCode).text = viewModel.countryCodeType.code
        requireView().findViewById<ImageView>(R.id.ivCountryCode)
            .imageDrawable(viewModel.countryCodeType.iconRes)
    }
}
