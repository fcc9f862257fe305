/*
 * Drives a sign-in screen where email and password fields and three social-login buttons feed a
 * SignInViewModel, and the fragment renders the states it sends back. Social providers come from
 * an injected map keyed by source name. They are initialised, share one listener that forwards
 * each token to the view model, and are offered activity results until one claims it. Every
 * success state sets RESULT_OK with the user on the host activity and finishes it, while
 * navigation states swap in the register or forgot-password screen on the back stack. An optional
 * first-run guide highlights the register link with HintCase and clears a stored flag once it is
 * closed.
 */
package com.dalvivo.authentication.module.signin

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity.CENTER
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.gms.common.api.ApiException
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.ShapeAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeInContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeOutContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.SlideInFromRightContentHolderAnimator
import com.joanfuentes.hintcaseassets.contentholderanimators.SlideOutFromRightContentHolderAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator
import com.joanfuentes.hintcaseassets.shapes.CircularShape
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.authentication.module.forgot.ForgotPasswordFragment
import com.dalvivo.authentication.module.register.RegisterFragment
import com.dalvivo.authentication.module.social.FacebookAuthProvider
import com.dalvivo.authentication.module.social.GoogleAuthProvider
import com.dalvivo.authentication.module.social.SocialAuthError
import com.dalvivo.authentication.module.social.SocialAuthListener
import com.dalvivo.authentication.module.social.SocialAuthProvider
import com.dalvivo.authentication.module.social.SocialLoginResult
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.spannableBuilder2HighLightV2
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.hint.ActionButtonContentHolder
import com.dalvivo.common.widgets.hint.TextHintContentHolder
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.utils.DeviceUtils

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class SignInFragment : BaseAuthenticationFragment() {

    //////////////////////////////////////////////////////////////////////////////////////////////////
    /// Defining values
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Inject
    lateinit var socialProviders: Map<String, @JvmSuppressWildcards SocialAuthProvider>

    @Inject
    lateinit var userPref: UserPref

    /**
     * Used only in the plain Success branch, which sends one AppsFlyer event and one generic login
     * event carrying the credential name.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * On plain Success, a reload request is pushed through this object before the activity
     * finishes.
     */
    @Inject
    lateinit var appManagerStateChangeObs: AppManagerStateChangeObs

    /**
     * Holds the guideline flags. The register hint is shown only while guideline.signUpRegister is
     * true, and closing the hint writes it back as false.
     */
    @Inject
    lateinit var appPref: AppPref

    //////////////////////////////////////////////////////////////////////////////////////////////////
    /// Declare values
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private var isPasswordShow = false

    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes and
     * keeps emitting into the observers registered in onViewCreated.
     */
    private val viewModel by viewModels<SignInViewModel>()

    //////////////////////////////////////////////////////////////////////////////////////////////////
    /// Overridable functions
    //////////////////////////////////////////////////////////////////////////////////////////////////

    override fun layoutId(): Int = R.layout.fragment_login

    //////////////////////////////////////////////////////////////////////////////////////////////////
    /// Private functions
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private fun displaySocialException(error: SocialAuthError) {
        // Every branch shows the same generic failure toast to the user. The branches differ only
        // in what they log, so adding a new error type changes logging and nothing on screen.
        when (error) {
            is GoogleAuthProvider.UnknownException -> {
                showToast(getString(R.string.login_failed_please_try_again))
                Timber.e("/// GoogleAuthProvider.UnknownException: ${error.message}")
            }

            is GoogleAuthProvider.GoogleAuthException -> {
                showToast(getString(R.string.login_failed_please_try_again))
                Timber.e("/// GoogleAuthProvider.GoogleAuthException ${(error.error as ApiException).statusCode}")
            }

            is FacebookAuthProvider.FacebookAuthException -> {
                showToast(getString(R.string.login_failed_please_try_again))
                Timber.e("/// FacebookAuthProvider.FacebookAuthException: ${error.message}")
            }

            is FacebookAuthProvider.CancelException -> {
                showToast(getString(R.string.login_failed_please_try_again))
                Timber.e("/// FacebookAuthProvider.CancelException")
            }

            else -> {
                showToast(getString(R.string.login_failed_please_try_again))
                Timber.e("/// GoogleAuthProvider.OtherException: ${error.message}")
            }
        }
    }

    /**
     * One listener instance is registered with all three providers. Each provider reports through
     * it, and the result's source string selects which view-model login call receives the access
     * token.
     */
    private val socialAuthCallback = object : SocialAuthListener {
        override fun onSuccess(result: SocialLoginResult) {
            Timber.d("/// SocialAuthError onSuccess: source=${result.source}")
            // The when has no else branch, so a source other than "facebook", "zalo" or "google"
            // is dropped silently with no state change.
            when (result.source) {
                "facebook" -> viewModel.requestLoginFacebook(result.accessToken)
                "zalo" -> viewModel.requestLoginZalo(result.accessToken)
                "google" -> viewModel.requestLoginGoogle(result.accessToken)
            }
        }

        // Failures from any provider go to displaySocialException, so the user sees the same toast
        // whichever provider failed.
        override fun onError(error: SocialAuthError) {
            Timber.e("/// SocialAuthError onError: error=${error}")
            displaySocialException(error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the whole activity window so it is neither resized nor panned when the keyboard
        // opens. This is a window setting, so it still applies after this fragment is replaced.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        //
        //  Adding live-data observable
        viewModel.signInState.observe(viewLifecycleOwner, signInObs)
        // signInObs and navigateObs are declared further down as property initialisers. They are
        // already built at construction time, before onViewCreated runs, so using them here is
        // valid. Observing with viewLifecycleOwner detaches them when the view is destroyed.
        viewModel.navigateState.observe(viewLifecycleOwner, navigateObs)

        // The emitted value is ignored. Each emission simply triggers a token update keyed by this
        // device's ID.
        viewModel.requestPushTokenObs.observe(viewLifecycleOwner) {
            viewModel.requestUpdateToken(DeviceUtils.getDeviceID(requireContext()))
        }

        //
        //  Social Authentication
        socialProviders.values.forEach {
            // Every provider in the map is initialised before any listener is attached or any auth
            // call is made.
            it.onInit()
        }
        // A key missing from the injected map makes the safe call a no-op, so that provider
        // neither reports results nor reacts to its button.
        socialProviders["facebook"]?.addAuthListener(socialAuthCallback)
        socialProviders["google"]?.addAuthListener(socialAuthCallback)
        socialProviders["zalo"]?.addAuthListener(socialAuthCallback)

        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithFacebook).setOnDelayClickListener {
            // Passing the fragment lets the provider start its flow from it. The outcome returns
            // through onActivityResult below and then reaches socialAuthCallback.
            socialProviders["facebook"]?.auth(this)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithGoogle).setOnDelayClickListener {
            socialProviders["google"]?.auth(this)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithZalo).setOnDelayClickListener {
            socialProviders["zalo"]?.auth(this)
        }

        //
        // Init password views.
        requireView().findViewById<ImageView>(R.id.passwordEye).setOnDelayClickListener {
            // Flips the flag first, then re-renders, because updatePasswordState reads the flag
            // and does not toggle it.
            isPasswordShow = !isPasswordShow
            updatePasswordState()
        }

        //
        //  Back
        requireView().findViewById<AppCompatImageView>(R.id.btClose).setOnDelayClickListener {
            // Routed through the dispatcher, so any registered back callbacks or the back stack
            // decide what closing means.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        //
        //  Text watcher
        requireView().findViewById<EditText>(R.id.inputPassword).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // requestSignIn takes no arguments, so these watchers are the only path by which
                // the typed password reaches the view model. Each keystroke sends the full current
                // text.
                viewModel.onPasswordChange(text.toString())
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        requireView().findViewById<EditText>(R.id.inputEmail).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Same pattern for the email, which is sent in full on every change.
                viewModel.onEmailChange(text.toString())
            }

            override fun afterTextChanged(p0: Editable?) {}

        })

        //
        //  Request Sign In
        requireView().findViewById<EditText>(R.id.inputPassword)
            .setOnEditorActionListener { _, _, _ ->
                viewModel.requestSignIn()
                // Returns true for every editor action whatever its ID, so any IME action key
                // submits the form and the event is consumed.
                true
            }

        requireView().findViewById<TextView>(R.id.btSignIn).setOnDelayClickListener {
            viewModel.requestSignIn()
        }

        requireView().findViewById<TextView>(R.id.tvForgotPassword).setOnDelayClickListener {
            viewModel.requestForgotPassword()
        }
        // Renders the initial hidden-password state so the eye icon and masking match
        // isPasswordShow = false from the first frame.
        updatePasswordState()
        displayTextRegisterUI()
        displayTextTermUI()
        // Starts disabled. Only a SignInButtonState emission from the view model enables it again.
        requireView().findViewById<TextView>(R.id.btSignIn).isEnabled = false
    }

    /**
     * Styles the register link with the pink gradient and routes taps to the view model, which
     * answers with NavigateState.OpenRegister.
     */
    private fun displayTextRegisterUI() {
        requireView().findViewById<TextView>(R.id.tvRegister).apply {
            applyGradientColorPink()
        }
        requireView().findViewById<TextView>(R.id.tvRegister).setOnDelayClickListener {
            viewModel.requestRegister()
        }
    }

    /**
     * Keeps the icon and the masking in step with isPasswordShow. After the transformation method
     * is swapped, the cursor is moved back to the end of the text so typing continues where it
     * left off.
     */
    private fun updatePasswordState() {
        if (isPasswordShow) {
            requireView().findViewById<ImageView>(R.id.passwordEye)
                .setImageResource(R.drawable.ic_eye_show)
            requireView().findViewById<EditText>(R.id.inputPassword)
                .transformationMethod = HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.inputPassword)
                .setSelection(requireView().findViewById<EditText>(R.id.inputPassword).text.length)
        } else {
            requireView().findViewById<ImageView>(R.id.passwordEye)
                .setImageResource(R.drawable.ic_eye_hide)
            requireView().findViewById<EditText>(R.id.inputPassword)
                .transformationMethod = PasswordTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.inputPassword)
                .setSelection(requireView().findViewById<EditText>(R.id.inputPassword).text.length)
        }

    }

    /**
     * Builds the terms line by highlighting the term and condition substrings inside the full
     * sentence. Each highlight opens its own legal page through an ACTION_VIEW intent, and the
     * highlights use a 12f size converted to pixels, a gray colour and a semibold font.
     */
    private fun displayTextTermUI() {
        val content = getString(R.string.term_and_condition_simple)
        val termLink = getString(R.string.term)
        val policyLink = getString(R.string.condition)
        requireView().findViewById<TextView>(R.id.termAndCondition)
            .apply {
                this.text = content.spannableBuilder2HighLightV2(termLink,
                    WeakReference {
                        val termIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://shop.example/legaldoc/termandcondition")
                        )
                        startActivity(termIntent)
                    }, policyLink, WeakReference {
                        val policyIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://shop.example/legaldoc/privacy")
                        )
                        startActivity(policyIntent)
                    },
                    12.0f.toPx(requireContext()).toFloat(),
                    ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.lexend_semi_bold
                    ) ?: Typeface.DEFAULT
                )

            }
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
        requireView().findViewById<TextView>(R.id.termAndCondition).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Offers each result to the providers in map iteration order. The first provider that returns
     * true claims it and the loop stops, so later providers never see it. If none claim it,
     * nothing further happens.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        for (provider in socialProviders) {
            if (provider.value.onActivityResult(requestCode, resultCode, data)) {
                break
            }
        }
    }

    /**
     * Shows the register hint 600 ms after the call, and only while the guideline flag is set. The
     * delayed task re-checks isDetached because the fragment may be gone by the time it runs.
     */
    private fun handleShowHint() {
        if (appPref.guideline.signUpRegister) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isDetached) {
                    showHint()
                }
            }, 600)
        }
    }

    private fun showHint() {
        // A hidden fragment or a missing or invisible target makes this return without showing
        // anything, and the flag stays set.
        if (!isVisible) {
            return
        }
        val targetView: View? = view?.findViewById(R.id.tvRegister)
        if (targetView == null || targetView.isVisible != true) return

        // Extra block holding the skip button. setCloseHintCaseOnClick(true) closes the whole hint
        // when it is tapped.
        val contentHolder = ActionButtonContentHolder.Builder(requireContext())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setRules(RelativeLayout.CENTER_IN_PARENT)
            .setButtonText(getString(R.string.skip_guideline))
            .setButtonStyle(R.style.hintTextAction)
            .setCloseHintCaseOnClick(true)
            .setOnClick {
            }
            .build()

        // Main hint text with a top arrow. It is offset by the 32 dp and 8 dp dimensions so it
        // sits beside the circled register link.
        val hintContent = TextHintContentHolder.Builder(requireContext())
            .setContentTitle(getString(R.string.register_account))
            .setTitleStyle(R.style.hintText)
            .setContentGravity(CENTER)
            .setArrowSize(R.dimen.margin_20_dp, R.dimen.margin_40_dp)
            .setArrowResourceId(R.drawable.ic_arrow_top)
            .setContentTranslation(
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_32_dp),
                -requireContext().resources.getDimensionPixelSize(R.dimen.margin_8_dp)
            )
            .setLayoutTranslation(
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_32_dp),
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_20_dp)
            )
            .build()
        // Attached to the activity's decor view so the dimmed overlay covers the whole window. The
        // circle reveals with an animation on open and closes with none.
        HintCase(activity?.window?.decorView)
            .setTarget(targetView, CircularShape(), false)
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorBackgroundHint
                )
            )
            .setShapeAnimators(RevealCircleShapeAnimator(), ShapeAnimator.NO_ANIMATOR)
            .setHintBlock(
                hintContent,
                FadeInContentHolderAnimator(),
                FadeOutContentHolderAnimator()
            )
            .setExtraBlock(
                contentHolder,
                SlideInFromRightContentHolderAnimator(),
                SlideOutFromRightContentHolderAnimator()
            )
            .setCloseOnTouchView(true)
            .setOnClosedListener {
                // Read-modify-write: the guideline object is copied out, edited, then assigned
                // back so AppPref stores it. Any close, by a touch or the skip button, ends the
                // guide for good.
                val guideline = appPref.guideline
                guideline.signUpRegister = false
                appPref.guideline = guideline
            }
            .show()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    /// Observers
    //////////////////////////////////////////////////////////////////////////////////////////////////
    private val signInObs =
        Observer<SignInViewModel.SignInState> { state ->
            when (state) {
                is SignInViewModel.SignInState.Loading -> {
                    // One state carries both directions, so the loader is shown on true and hidden
                    // on false.
                    if (state.isLoading) {
                        showLoading(true)
                    } else {
                        hideLoading()
                    }
                }

                is SignInViewModel.SignInState.Error -> {
                    // Server or login errors appear as a dialog, unlike validation errors below,
                    // which only show toasts.
                    showToastDialog(state.message)
                }

                is SignInViewModel.SignInState.Success -> {
                    // The only success branch that tracks analytics, triggers a data reload and
                    // adds the extra-action-result extra, which is set to ACTION_NONE.
                    showToast(getString(R.string.login_success))
                    trackingManager.trackEventAppsFlyer(BEvent("af_login"))
                    trackingManager.trackEvent(
                        BEvent(
                            "login", mapOf(
                                "login_method" to state.credential.credentialName()
                            )
                        )
                    )
                    appManagerStateChangeObs.requestReloadDataObs.onNext(
                        AppManagerStateChangeObs.ReloadDataState.OnRequestReloadData
                    )
                    Timber.d("/// SignInFragment.RESULT_OK: user=${state.user}")
                    activity?.let { activity ->
                        val intent = Intent()
                        intent.putExtra("extra-user-result", state.user)
                        intent.putExtra(
                            "extra-action-result",
                            AuthActivity.AuthActionResult.ACTION_NONE.value
                        )

                        // setResult is called before finish so the caller receives the user in the
                        // result intent.
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }

                is SignInViewModel.SignInState.SuccessWithApplyReferralCode -> {

                    // Referral success returns the user like the other success states but adds no
                    // action extra and sends no tracking events.
                    showToast(getString(R.string.applied_referral_code_successfully))
                    Timber.d("/// ${getString(R.string.applied_referral_code_successfully)}")

                    Timber.d("/// SignInFragment.RESULT_OK: user=${state.user}")
                    activity?.let { activity ->
                        val intent = Intent()
                        intent.putExtra("extra-user-result", state.user)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }

                is SignInViewModel.SignInState.SuccessWithApplyLogEventKOL -> {
                    // Logs only. The user gets no toast but is still returned and the activity is
                    // finished.
                    Timber.d("/// onLogEvent KOL success")

                    Timber.d("/// SignInFragment.RESULT_OK: user=${state.user}")
                    activity?.let { activity ->
                        val intent = Intent()
                        intent.putExtra("extra-user-result", state.user)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }

                is SignInViewModel.SignInState.SuccessWithApplyReferralEventError -> {
                    // The referral step failed but sign-in still counts as a success. The message
                    // is shown as a toast and the activity finishes with RESULT_OK.
                    showToast(state.message)
                    Timber.e("/// SignInFragment.RESULT_OK: user=${state.user}")
                    activity?.let { activity ->
                        val intent = Intent()
                        intent.putExtra("extra-user-result", state.user)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }

                is SignInViewModel.SignInState.ValidateError.EmailRequired -> {
                    // Validation failures surface as toasts only and leave the form as it is.
                    showToast(R.string.please_enter_an_email)
                }

                is SignInViewModel.SignInState.ValidateError.EmailFormat -> {
                    showToast(R.string.please_enter_a_valid_email)
                }

                is SignInViewModel.SignInState.ValidateError.PasswordRequired -> {
                    showToast(R.string.please_enter_a_password)
                }

                is SignInViewModel.SignInState.SignInButtonState -> {
                    // The view model's answer to field changes, and the only place that re-enables
                    // the button disabled in onViewCreated.
                    requireView().findViewById<TextView>(R.id.btSignIn).isEnabled = state.isEnable
                }
            }
        }

    private val navigateObs =
        Observer<SignInViewModel.NavigateState> { state ->
            when (state) {
                is SignInViewModel.NavigateState.OpenRegister -> {
                    // Replaces this screen inside containerView and adds it to the back stack, so
                    // back returns here with a fade animation.
                    replaceFragment(
                        R.id.containerView,
                        RegisterFragment.newInstance(),
                        addToBackStack = true
                    ) { ft ->
                        ft.setCustomAnimations(
                            android.R.animator.fade_in, android.R.animator.fade_out
                        )
                    }
                }

                is SignInViewModel.NavigateState.OpenForgotPassword -> {
                    // Same replacement for the forgot-password screen, so back returns to sign-in.
                    replaceFragment(
                        R.id.containerView,
                        ForgotPasswordFragment.newInstance(),
                        addToBackStack = true
                    ) {
                        it.setCustomAnimations(
                            android.R.animator.fade_in, android.R.animator.fade_out
                        )
                    }
                }

            }
        }
}
