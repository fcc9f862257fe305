/*
 * Serves as the sign-in entry screen: it offers Google, Facebook and Zalo login plus links to the
 * register, email sign-in and forgot-password screens. In onViewCreated it starts observing the
 * view model's SignInState, calls onInit on every injected provider, attaches one shared listener
 * to the three keyed providers, and then wires the click handlers. A provider's success hands its
 * access token to the matching view model login request. Activity results are routed back through
 * the providers. Each success state returns the user to the calling activity as a result and
 * finishes it.
 */
package com.dalvivo.authentication.module.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.ApiException
import com.dalvivo.authentication.AuthActivity
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationFragment
import com.dalvivo.authentication.module.forgot.ForgotPasswordFragment
import com.dalvivo.authentication.module.register.RegisterFragment
import com.dalvivo.authentication.module.signin.SignInViewModel.SignInState
import com.dalvivo.authentication.module.social.FacebookAuthProvider
import com.dalvivo.authentication.module.social.GoogleAuthProvider
import com.dalvivo.authentication.module.social.SocialAuthError
import com.dalvivo.authentication.module.social.SocialAuthListener
import com.dalvivo.authentication.module.social.SocialAuthProvider
import com.dalvivo.authentication.module.social.SocialLoginResult
import com.dalvivo.authentication.module.social.ZaloAuthProvider
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppManagerStateChangeObs.ReloadDataState.OnRequestReloadData
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.utils.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainSignInFragment : BaseAuthenticationFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Keyed by provider name; the code only looks up "google", "facebook" and "zalo". If a key is
     * absent, the ?. lookup skips that provider's call, so its button does nothing.
     */
    @Inject
    lateinit var socialProviders: Map<String, @JvmSuppressWildcards SocialAuthProvider>

    @Inject
    lateinit var appManagerStateChangeObs: AppManagerStateChangeObs

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var appPref: AppPref

    /**
     * Scoped to this fragment through viewModels(), so the view model and its state live as long
     * as the fragment does.
     */
    private val viewModel: SignInViewModel by viewModels()


    /**
     * One listener instance is shared by all three providers. Errors go to displaySocialException,
     * and successes are dispatched to the view model by result.source.
     */
    private val socialAuthCallback = object : SocialAuthListener {
        override fun onError(error: SocialAuthError) {
            Timber.e("/// SocialAuthListener onError: error=$error")
            displaySocialException(error)
        }

        // The source string picks the login request, and the access token is passed through
        // unchanged. A source other than the three listed matches no branch, so that result is
        // ignored.
        override fun onSuccess(result: SocialLoginResult) {
            Timber.d("/// SocialAuthListener onSuccess")
            // Call sign in api
            when (result.source) {
                "google" -> {
                    viewModel.requestLoginGoogle(result.accessToken)
                }
                "zalo" -> {
                    viewModel.requestLoginZalo(result.accessToken)
                }
                "facebook" -> {
                    viewModel.requestLoginFacebook(result.accessToken)
                }
            }
        }
    }

    /**
     * Layout that initEventListener searches for the register, sign-in, close and social button
     * views.
     */
    override fun layoutId(): Int = R.layout.fragment_main_sign_in

    /**
     * Held as a field so one Observer instance is registered. It is bound to viewLifecycleOwner in
     * onViewCreated, so it stops receiving states when the view is destroyed.
     */
    private val signInObs = Observer<SignInState> {
        handleSignInState(it)
    }


    /**
     * The four success variants share one pattern: the user goes under "extra-user-result",
     * RESULT_OK is set, and the activity finishes. Only plain Success also sends tracking events,
     * requests a data reload and adds the ACTION_NONE action extra. States not listed fall into
     * the empty else branch.
     */
    private fun handleSignInState(state: SignInState) {
        when (state) {
            is SignInState.Success -> {
                showToast(getString(R.string.login_success))
                trackingManager.trackEventAppsFlyer(BEvent("af_login"))
                // The login_method value comes from the credential's own credentialName(), so the
                // tracked method follows whichever credential the view model produced.
                trackingManager.trackEvent(BEvent("login", mapOf("login_method" to state.credential.credentialName())))
               // end tracking
                appManagerStateChangeObs.requestReloadDataObs.onNext(OnRequestReloadData)

                // run only executes while the fragment is attached. When activity is null, no
                // result is set, and finish on the next line is skipped as well.
                activity?.run {
                    val intent = Intent().apply {
                        putExtra(
                            "extra-user-result",
                            state.user
                        )
                        putExtra(
                            "extra-action-result",
                            AuthActivity.AuthActionResult.ACTION_NONE.value
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                // Called after setResult, so the caller receives the intent built above.
                activity?.finish()
            }
            is SignInState.Error -> {
                showToastDialog(state.message)
            }
            is SignInState.Loading -> {
                // One Loading state type drives both showing and hiding, according to its
                // isLoading flag.
                if (state.isLoading) {
                    showLoading(true)
                } else {
                    hideLoading()
                }
            }
            is SignInState.SuccessWithApplyReferralCode -> {
                // The referral-code success shows its own toast and returns only the user extra,
                // without the action extra or tracking.
                showToast(getString(R.string.applied_referral_code_successfully))
                Timber.d("/// ${getString(R.string.applied_referral_code_successfully)}")
                activity?.run {
                    val intent = Intent().apply {
                        putExtra(
                            "extra-user-result",
                            state.user
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
            is SignInState.SuccessWithApplyLogEventKOL -> {
                // Only logged here; the user still goes back as a successful result.
                Timber.d("/// onLogEvent KOL success")
                activity?.run {
                    val intent = Intent().apply {
                        putExtra(
                            "extra-user-result",
                            state.user
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
            is SignInState.SuccessWithApplyReferralEventError -> {
                // The server message is shown, yet the flow still finishes with RESULT_OK and the
                // user, so a referral failure does not block sign-in.
                showToast(state.message)
                activity?.run {
                    val intent = Intent().apply {
                        putExtra(
                            "extra-user-result",
                            state.user
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
            else -> {}
        }

    }

    /**
     * Maps provider-specific error types to a toast. Only the Zalo unknown error uses error_data,
     * and every other case, including ones not listed, shows login_failed_please_try_again. Each
     * branch also logs the type.
     */
    private fun displaySocialException(error: SocialAuthError) {
        when (error) {
            is GoogleAuthProvider.UnknownException -> {
                showToast(
                    getString(R.string.login_failed_please_try_again)
                )
                Timber.e("/// GoogleAuthProvider.UnknownException: ${error.message}")
            }
            is GoogleAuthProvider.GoogleAuthException -> {
                showToast(
                    getString(R.string.login_failed_please_try_again)
                )
                Timber.e("/// GoogleAuthProvider.GoogleAuthException ${(error.error as ApiException).statusCode}")
            }
            is FacebookAuthProvider.FacebookAuthException -> {
                showToast(
                    getString(R.string.login_failed_please_try_again)
                )
                Timber.e("/// FacebookAuthProvider.FacebookAuthException: ${error.message}")
            }
            is FacebookAuthProvider.CancelException -> {
                showToast(
                    getString(R.string.login_failed_please_try_again)
                )
                Timber.e("/// FacebookAuthProvider.CancelException")
            }
            is ZaloAuthProvider.UnknownException -> {
                showToast(
                    getString(R.string.error_data)
                )
                Timber.e("/// ZaloAuthProvider.UnknownException")
            }
            else -> {
                showToast(
                    getString(R.string.login_failed_please_try_again)
                )
                Timber.e("/// GoogleAuthProvider.OtherException: ${error.message}")
            }
        }
    }

    /**
     * The order matters. The observer is registered first, then every provider is initialised
     * before listeners are attached, and the click handlers come last. This means a tap can only
     * start a provider that is already initialised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)

        viewModel.signInState.observe(viewLifecycleOwner, signInObs)

        // Initialises every entry in the map, including any provider whose key is not one of the
        // three given a listener below.
        socialProviders.forEach { (_, provider) ->
            provider.onInit()
        }
        socialProviders["facebook"]?.addAuthListener(socialAuthCallback)
        socialProviders["google"]?.addAuthListener(socialAuthCallback)
        socialProviders["zalo"]?.addAuthListener(socialAuthCallback)
        initEventListener()

    }

    private fun initEventListener() {

        // Each link replaces the content of containerView and adds to the back stack, so pressing
        // back returns to this screen.
        requireView().findViewById<AppCompatTextView>(R.id.tvRegister).setOnDelayClickListener {
            replaceFragment(
                R.id.containerView,
                RegisterFragment.newInstance(),
                addToBackStack = true
            )
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithEmail)
            .setOnDelayClickListener {
                replaceFragment(
                    R.id.containerView,
                    SignInFragment(),
                    addToBackStack = true
                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.tvForgotPassword)
            .setOnDelayClickListener {
                replaceFragment(
                    R.id.containerView,
                    ForgotPasswordFragment.newInstance(),
                    addToBackStack = true
                )
            }

        requireView().findViewById<AppCompatImageView>(R.id.btClose)
            .setOnDelayClickListener {
                // Close is routed through the activity's back handling rather than finishing it
                // directly.
                activity?.onBackPressed()
            }
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithGoogle)
            .setOnDelayClickListener {
                // auth receives this fragment. Its outcome comes back through socialAuthCallback
                // and, for flows that use an activity result, through onActivityResult.
                socialProviders["google"]?.auth(this)
            }
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithFacebook)
            .setOnDelayClickListener {
                socialProviders["facebook"]?.auth(this)
            }
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithZalo)
            .setOnDelayClickListener {
                socialProviders["zalo"]?.auth(this)
            }

    }

    /**
     * Each provider is offered the result in map iteration order, and the loop stops at the first
     * one that returns true. If no provider claims it, only the superclass handling runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialProviders.values.forEach {
            val isHandled = it.onActivityResult(requestCode, resultCode, data)
            if (isHandled) return
        }

    }

}
