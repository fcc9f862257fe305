/*
 * Runs a sign-up screen: every text field, checkbox and the country picker pushes its value into
 * RegisterViewModel as the user edits, and the sign-up button asks the view model to register. The
 * view model answers through one observed state stream. This fragment turns that stream into a
 * loading indicator, error dialogs, a button enable flag, analytics events, and finally either
 * closing the host activity or restarting the app at its home screen. Password visibility lives in
 * two local flags that the eye icons toggle and two update methods draw. The reopen flag is read
 * from the fragment arguments, which newInstance fills.
 */
package com.dalvivo.authentication.module.register

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.R
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.authentication.pojo.model.Gender
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.spannableBuilder2HighLightV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.selections.SelectionDialog
import com.dalvivo.common.widgets.selections.SelectionValue
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.TrackingAppEvent
import com.dalvivo.ui.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Hilt injects trackingManager when the fragment attaches, so it is set before any state observer
 * below can fire.
 */
@AndroidEntryPoint
class RegisterFragment : BaseAuthenticationFragment() {
    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Scoped to this fragment, so the form values and country choice held by the view model
     * survive view recreation but are not shared with other fragments.
     */
    internal val viewModel: RegisterViewModel by viewModels()

    /**
     * Read once on first access and cached; it is false when no arguments were set or the key is
     * absent.
     */
    private val needReopenApp by lazy {
        arguments?.getBoolean(EXTRA_REQUEST_REOPEN_APP, false) ?: false
    }
    /**
     * Local only and not saved in savedInstanceState, so each new fragment instance starts with
     * both password fields masked.
     */
    private var isPasswordShow = false
    private var isConfirmPasswordShow = false

    override fun layoutId(): Int = R.layout.fragment_register

    /**
     * Listeners are attached before the initial UI state is drawn, so the watchers and checkbox
     * handlers are already in place when these calls run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        registerViewModelObs()
        displayTextTermUI()
        updateUICountry()
        updatePasswordState()
        updateConfirmPasswordState()
        // Female is the preselected gender; the gender listeners act only when the box is pressed,
        // so this programmatic check does not call onChangeGender.
        view.findViewById<CheckBox>(R.id.genderFemale).isChecked = true
    }

    /**
     * Every RegisterState subtype is routed here; the observer is tied to viewLifecycleOwner, so
     * it stops when the view is destroyed even if the fragment lives on.
     */
    private fun registerViewModelObs() {
        viewModel.registerStateObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RegisterViewModel.RegisterState.Loading -> showLoading()

                is RegisterViewModel.RegisterState.RegisterFailed -> {
                    // A server or network failure hides the spinner started by Loading and shows
                    // the message as a dialog, leaving the form open for another try.
                    Timber.e("/// RegisterFragment.RESULT_ERROR message=${state.message}")
                    hideLoading()
                    showToastDialog(state.message)
                }

                is RegisterViewModel.RegisterState.RegisterSuccessful -> {
                    Timber.d("/// RegisterFragment.RESULT_OK user=${state.user}")

                    // The same completion is reported to three tracking sinks, each with its own
                    // event and parameter names, and all of them fix the method as email.
                    trackingManager.trackEventAppsFlyer(
                        BEvent(
                            "af_complete_registration",
                            mapOf("af_registration_method" to "email")
                        )
                    )
                    trackingManager.trackEvent(
                        BEvent(
                            "complete_registration",
                            mapOf("registration_method" to "email")
                        )
                    )
                    trackingManager.trackPixelEvent(
                        BEvent(
                            "fb_mobile_complete_registration",
                            mapOf("fb_registration_method" to "email")
                        )
                    )

                    // Also logs a LOG_IN app event built from the new user's id, name, phone and
                    // email, the same payload the referral and KOL branches send.
                    trackingManager.onTrackingAppEvent(
                        BEvent(
                            name = TrackingAppEvent.EventName.LOG_IN.name,
                            data = TrackingAppEvent.getTrackingValue(
                                userId = state.user.id,
                                userName = state.user.userName,
                                phoneNumber = state.user.phoneNumber,
                                email = state.user.email,
                            )
                        )
                    )

                    hideLoading()

                    showToast(getString(R.string.serviceRegistered))
                    // When the fragment was opened with the reopen flag, the home deep link is
                    // started with NEW_TASK and CLEAR_TASK, which removes every activity in the
                    // current task so home becomes the new root. Otherwise the host activity just
                    // finishes and the user returns to whatever screen opened it.
                    if (needReopenApp) {
                        val intent = DeepLinkInApp.getIntentDeepLink("home")
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    } else
                        activity?.finish()
                }

                is RegisterViewModel.RegisterState.RegisterApplyReferralCode -> {
                    Timber.d("/// RegisterFragment.RESULT_OK: success apply referral code user=${state.user}")
                    trackingManager.onTrackingAppEvent(
                        BEvent(
                            name = TrackingAppEvent.EventName.LOG_IN.name,
                            data = TrackingAppEvent.getTrackingValue(
                                userId = state.user.id,
                                userName = state.user.userName,
                                phoneNumber = state.user.phoneNumber,
                                email = state.user.email,
                            )
                        )
                    )
                    hideLoading()
                    showToast(getString(R.string.applied_referral_code_successfully))
                    activity?.finish()
                }

                is RegisterViewModel.RegisterState.RegisterApplyLogEventKOL -> {
                    Timber.d("/// RegisterFragment.RESULT_OK: success apply log event KOL user=${state.user}")
                    trackingManager.onTrackingAppEvent(
                        BEvent(
                            name = TrackingAppEvent.EventName.LOG_IN.name,
                            data = TrackingAppEvent.getTrackingValue(
                                userId = state.user.id,
                                userName = state.user.userName,
                                phoneNumber = state.user.phoneNumber,
                                email = state.user.email,
                            )
                        )
                    )
                    hideLoading()
                    activity?.finish()
                }

                is RegisterViewModel.RegisterState.RegisterApplyReferralEventFailed -> {
                    Timber.e("/// RegisterFragment.RESULT_OK: error apply referral code message=${state.message}")
                    hideLoading()
                    showToast(state.message)
                    activity?.finish()
                }

                is RegisterViewModel.RegisterState.ValidateError.NameRequired -> {
                    showToastDialog(getString(R.string.please_enter_your_full_name))
                }
                is RegisterViewModel.RegisterState.ValidateError.EmailRequired -> {
                    showToastDialog(getString(R.string.please_enter_an_email))
                }
                is RegisterViewModel.RegisterState.ValidateError.EmailInvalid -> {
                    showToastDialog(getString(R.string.please_enter_a_valid_email))
                }
                is RegisterViewModel.RegisterState.ValidateError.PasswordRequired -> {
                    showToastDialog(getString(R.string.please_enter_a_password))
                }
                is RegisterViewModel.RegisterState.ValidateError.PasswordInvalid -> {
                    showToastDialog(getString(R.string.register_password_tutorial))
                }
                is RegisterViewModel.RegisterState.ValidateError.ConfirmPasswordRequired -> {
                    showToastDialog(getString(R.string.please_enter_re_password))
                }
                is RegisterViewModel.RegisterState.ValidateError.ConfirmPasswordInvalid -> {
                    showToastDialog(getString(R.string.register_password_tutorial))
                }
                is RegisterViewModel.RegisterState.ValidateError.UnMatchPassword -> {
                    showToastDialog(getString(R.string.verify_password_unmatched))
                }
                is RegisterViewModel.RegisterState.ValidateError.PhoneRequired -> {
                    showToastDialog(getString(R.string.please_enter_a_phone_number))
                }
                is RegisterViewModel.RegisterState.ValidateError.PhoneInvalid -> {
                    showToastDialog(getString(R.string.please_enter_a_valid_phone_number))
                }
                is RegisterViewModel.RegisterState.ValidateError.AcceptTermAndConditionInvalid -> {
                    showToastDialog(getString(R.string.you_have_not_agreed_with_bidu_policies))
                }
                is RegisterViewModel.RegisterState.ButtonRegisterState -> {
                    view?.findViewById<TextView>(R.id.btSignUp)?.isEnabled = state.isEnable
                }
            }
        }
    }

    /**
     * Shows a dialog whose two buttons both return RESULT_OK with the user and an action value,
     * then finish the activity. The two buttons differ only in the action value, confirm-verify or
     * skip-verify, which the caller reads from the extra-action-result key.
     */
    private fun onFinishRegisterAccount(user: User) {
        ConfirmVerifyAccountDialog(
            context = requireContext(),
            onConfirm = {
                activity?.let {
                    val intent = Intent().apply {
                        putExtra("extra-user-result", user)
                        putExtra(
                            "extra-action-result",
                            AuthActivity.AuthActionResult.ACTION_CONFIRM_VERIFY_NEW_ACCOUNT.value
                        )
                    }
                    // Set only while attached; finish below is also a no-op when the fragment has
                    // already lost its activity.
                    it.setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            },
            onSkip = {
                activity?.let {
                    val intent = Intent().apply {
                        putExtra("extra-user-result", user)
                        putExtra(
                            "extra-action-result",
                            AuthActivity.AuthActionResult.ACTION_SKIP_VERIFY_NEW_ACCOUNT.value
                        )
                    }
                    it.setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
        ).show()
    }

    /**
     * Must run after the view exists because every lookup uses requireView, which throws when
     * there is no view.
     */
    private fun initEventListener() {
        // A tap on empty space takes focus from the text fields and closes the soft keyboard.
        view?.setOnClickListener {
            it.requestFocus()
            it.hideKeyboard()
        }
        requireView().findViewById<ImageView>(R.id.btBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Each tap flips the flag and redraws the field, so the icon and the masking always match
        // the flag.
        requireView().findViewById<ImageView>(R.id.passwordEye).setOnDelayClickListener {
            isPasswordShow = !isPasswordShow
            updatePasswordState()
        }
        requireView().findViewById<ImageView>(R.id.confirmPasswordEye).setOnDelayClickListener {
            isConfirmPasswordShow = !isConfirmPasswordShow
            updateConfirmPasswordState()
        }
        requireView().findViewById<LinearLayout>(R.id.viewCountryCode).setOnDelayClickListener {
            // The picker offers two countries; itemSelected stays 0 when the view model's code
            // matches neither. For example, a stored Korea code gives index 1.
            val listCountry = mutableListOf<CountryType>().apply {
                add(CountryType.TYPE_COUNTRY_VIETNAM)
                add(CountryType.TYPE_COUNTRY_KOREA)
            }
            var itemSelected = 0
            listCountry.forEachIndexed { index, countryType ->
                if (countryType.code == viewModel.countryCodeType.code) {
                    itemSelected = index
                }
            }
            // The selected position indexes back into the same listCountry, so the displayed order
            // and the resulting country stay aligned; the UI is refreshed right after the view
            // model changes.
            SelectionDialog(
                textTitle = getString(R.string.select_you_country),
                textAction = getString(R.string.confirm),
                currentPosition = itemSelected,
                values = listCountry.map {
                    // Each row reads like "Name (code)", built from the country's name resource
                    // and dial code, with its flag icon.
                    SelectionValue(
                        value = String.format(
                            "%s (%s)",
                            getString(it.nameRes),
                            it.code
                        ),
                        iconRes = it.iconRes
                    )
                },
                onResultPosition = { position ->
                    val countryType = listCountry[position]
                    viewModel.onChangeCountryCodeType(countryType)
                    updateUICountry()
                }
            ).show(childFragmentManager, SelectionDialog::class.java.simpleName)
        }
        // The five text watchers forward the full current text to the view model on every change,
        // so the view model always holds the latest value and can recompute the button state.
        requireView().findViewById<EditText>(R.id.inputName)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onChangeName(s.toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        requireView().findViewById<EditText>(R.id.inputEmail)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onChangeEmail(s.toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        requireView().findViewById<EditText>(R.id.inputPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onChangePassword(s.toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        requireView().findViewById<EditText>(R.id.inputConfirmPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onChangeConfirmPassword(s.toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        requireView().findViewById<EditText>(R.id.inputPhone)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onChangePhone(s.toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        // isPressed filters out programmatic check changes, so only a real user tap updates the
        // view model's acceptance flag.
        requireView().findViewById<CheckBox>(R.id.cbTermAndCondition).setOnCheckedChangeListener { view, b ->
            if (view.isPressed) {
                viewModel.onChangeAcceptTermAndCondition(b)
            }
        }
        // The three gender boxes act as one radio group. A pressed box clears the other two, and a
        // gender is sent only when the pressed box ends up checked. Unchecking the current box
        // clears the others without sending anything, so the view model keeps its previous gender.
        requireView().findViewById<CheckBox>(R.id.genderMale).setOnCheckedChangeListener { button, b ->
            if (button.isPressed) {
                view?.findViewById<CheckBox>(R.id.genderFemale)?.setChecked(false)
                view?.findViewById<CheckBox>(R.id.genderOther)?.setChecked(false)
                if (b)
                    viewModel.onChangeGender(Gender.MALE)
            }
        }
        requireView().findViewById<CheckBox>(R.id.genderFemale).setOnCheckedChangeListener { button, b ->
            if (button.isPressed) {
                view?.findViewById<CheckBox>(R.id.genderMale)?.setChecked(false)
                view?.findViewById<CheckBox>(R.id.genderOther)?.setChecked(false)
                if (b)
                    viewModel.onChangeGender(Gender.FEMALE)
            }
        }
        requireView().findViewById<CheckBox>(R.id.genderOther).setOnCheckedChangeListener { button, b ->
            if (button.isPressed) {
                view?.findViewById<CheckBox>(R.id.genderMale)?.setChecked(false)
                view?.findViewById<CheckBox>(R.id.genderFemale)?.setChecked(false)
                if (b)
                    viewModel.onChangeGender(Gender.OTHER)
            }
        }
        // Validation and the network call are left to the view model, whose answer comes back
        // through registerStateObs.
        requireView().findViewById<TextView>(R.id.btSignUp).setOnDelayClickListener {
            viewModel.requestRegister()
        }
    }

    /**
     * Called on view creation and after each country pick, so the code text and flag icon mirror
     * viewModel.countryCodeType.
     */
    internal fun updateUICountry() {
        val countryCodeType = viewModel.countryCodeType;
        requireView().findViewById<TextView>(R.id.tvCountryCode).text = countryCodeType.code
        imageDrawable(requireView().findViewById(R.id.ivCountryCode), countryCodeType.iconRes)
    }

    /**
     * Builds one span from the combined sentence, highlighting the term and the condition
     * substrings, each with its own click action.
     */
    private fun displayTextTermUI() {
        val privacyAndPolicy = getString(R.string.term_and_condition)
        val privacy = getString(R.string.term)
        val policy = getString(R.string.condition)

        val termAndCondition = requireView().findViewById<TextView>(R.id.termAndCondition)
        val textSpan = privacyAndPolicy.spannableBuilder2HighLightV2(
            highLight1 = privacy,
            clicker = WeakReference {
                // Open in an external browser, fall back to the in-app web view
                runCatching {
                    // startActivity throws when no app can handle the view intent; runCatching
                    // catches that, and onFailure opens the same page in the in-app web view
                    // instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://shop.example/legaldoc/termandcondition")
                        )
                    )
                }.onFailure { _ ->
                    WebViewActivity.open(
                        context = requireContext(),
                        url = "https://shop.example/legaldoc/termandcondition",
                        title = getString(R.string.term)
                    )
                }
            },
            highLight2 = policy,
            highLight2Click = WeakReference {
                // Same external-then-in-app fallback as above, for the privacy page, titled with
                // the condition string.
                runCatching {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://shop.example/legaldoc/privacy")
                        )
                    )
                }.onFailure { _ ->
                    WebViewActivity.open(
                        context = requireContext(),
                        url = "https://shop.example/legaldoc/privacy",
                        title = getString(R.string.condition)
                    )
                }
            },
            textSize = 12f.toPx(requireContext()).toFloat(),
            color = ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
            typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.lexend_semi_bold
            ) ?: Typeface.DEFAULT
        )
        termAndCondition.text = textSpan
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps, so the
        // two links would not respond.
        requireView().findViewById<TextView>(R.id.termAndCondition).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Shown uses HideReturnsTransformationMethod, so the text is plain; hidden uses
     * PasswordTransformationMethod, so the characters are masked. In both cases the cursor is
     * moved to the end of the text so typing continues after the last character.
     */
    private fun updatePasswordState() {
        if (isPasswordShow) {
            requireView().findViewById<ImageView>(R.id.passwordEye)
                .setImageResource(R.drawable.ic_eye_show)

            requireView().findViewById<EditText>(R.id.inputPassword).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.inputPassword)
                .setSelection(requireView().findViewById<EditText>(R.id.inputPassword).text.length)
        } else {
            requireView().findViewById<ImageView>(R.id.passwordEye)
                .setImageResource(R.drawable.ic_eye_hide)

            requireView().findViewById<EditText>(R.id.inputPassword).transformationMethod =
                PasswordTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.inputPassword)
                .setSelection(requireView().findViewById<EditText>(R.id.inputPassword).text.length)
        }
    }

    /**
     * Mirrors updatePasswordState for the confirm field, driven by isConfirmPasswordShow.
     */
    private fun updateConfirmPasswordState() {
        if (isConfirmPasswordShow) {
            requireView().findViewById<ImageView>(R.id.confirmPasswordEye)
                .setImageResource(R.drawable.ic_eye_show)

            requireView().findViewById<EditText>(R.id.inputConfirmPassword).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.inputConfirmPassword)
                .setSelection(requireView().findViewById<EditText>(R.id.inputConfirmPassword).text.length)
        } else {
            requireView().findViewById<ImageView>(R.id.confirmPasswordEye)
                .setImageResource(R.drawable.ic_eye_hide)

            requireView().findViewById<EditText>(R.id.inputConfirmPassword).transformationMethod =
                PasswordTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.inputConfirmPassword)
                .setSelection(requireView().findViewById<EditText>(R.id.inputConfirmPassword).text.length)
        }
    }

    companion object {
        const val EXTRA_REQUEST_REOPEN_APP = "EXTRA_REQUEST_REOPEN_APP"

        /**
         * Stores the reopen flag in the arguments so needReopenApp can read it back, including
         * after the system recreates the fragment; it defaults to false, which means finishing the
         * activity after success.
         */
        fun newInstance(needReopenApp: Boolean = false): RegisterFragment {
            return RegisterFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_REQUEST_REOPEN_APP, needReopenApp)
                }
            }
        }
    }
}
