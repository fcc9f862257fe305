/*
 * Runs the sign-in welcome screen. In onViewCreated it styles the status bar, clears the
 * first-open flag, observes the sign-in state, initialises every injected social provider and
 * hooks the shared listener onto the Google, Facebook and Zalo providers. Clicks lead to the
 * register or forgot-password fragments, launch the email sign-in activity through a result
 * launcher, or start a provider's auth. Social tokens go to SignInViewModel by source. A Success
 * state, or RESULT_OK from the email activity, starts MainActivity as a fresh task.
 */
package com.dalvivo.modules.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.ApiException
import com.dalvivo.R
import com.dalvivo.authentication.module.forgot.ForgotPasswordFragment
import com.dalvivo.authentication.module.register.RegisterFragment
import com.dalvivo.authentication.module.signin.SignInViewModel
import com.dalvivo.authentication.module.social.FacebookAuthProvider
import com.dalvivo.authentication.module.social.GoogleAuthProvider
import com.dalvivo.authentication.module.social.SocialAuthError
import com.dalvivo.authentication.module.social.SocialAuthListener
import com.dalvivo.authentication.module.social.SocialAuthProvider
import com.dalvivo.authentication.module.social.SocialLoginResult
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class WelcomeFragment : BaseCommunityFragment() {

    override fun layoutId(): Int = R.layout.fragment_welcome

    private val viewModel: SignInViewModel by viewModels()

    /**
     * Looked up by the literal keys "google", "facebook" and "zalo"; the ?. calls make a missing
     * key a silent no-op for both listener setup and button clicks.
     */
    @Inject
    lateinit var socialProviders: Map<String, @JvmSuppressWildcards SocialAuthProvider>

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * One listener instance is shared by all three providers, so the source string decides which
     * view-model request gets the token; any source outside the three listed falls through the
     * when and is dropped.
     */
    private val socialAuthCallback = object : SocialAuthListener {
        override fun onSuccess(result: SocialLoginResult) {
            Timber.d("/// SocialAuthError onSuccess: source=${result.source}")
            when (result.source) {
                "google" -> viewModel.requestLoginGoogle(result.accessToken)
                "facebook" -> viewModel.requestLoginFacebook(result.accessToken)
                "zalo" -> viewModel.requestLoginZalo(result.accessToken)
            }
        }

        override fun onError(error: SocialAuthError) {
            Timber.e("/// SocialAuthError onError: error=$error")
            displaySocialException(error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)

        (activity as? Activity)?.setStatusBarColor(colorId = R.color.colorTransparent)

        // Cleared on every view creation, not only the first.
        appPref.let { it.setFirstTimeOpenAppValue(value = false) }

        // Bound to viewLifecycleOwner so the observer is removed when this view is destroyed, for
        // example after being replaced by RegisterFragment, and re-added when it returns.
        viewModel.signInState.observe(viewLifecycleOwner, signInObs)

        // onInit runs for every entry in the map, including any provider under a key other than
        // the three wired below, and runs before the listeners are attached.
        socialProviders.forEach {
            it.value.onInit()
        }
        socialProviders["facebook"]?.addAuthListener(socialAuthCallback)
        socialProviders["google"]?.addAuthListener(socialAuthCallback)
        socialProviders["zalo"]?.addAuthListener(socialAuthCallback)

        initEventListener()
    }

    /**
     * Every branch shows the same failure toast; the cases differ only in what they log, so adding
     * an error type changes logging, not what the user sees.
     */
    private fun displaySocialException(error: SocialAuthError) {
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
     * Register and forgot-password replace containerSplash and go on the back stack, so back
     * returns here; email sign-in runs as a separate activity whose result comes back through
     * authResultLauncher.
     */
    private fun initEventListener() {
        //Register
        requireView().findViewById<AppCompatTextView>(R.id.tvRegister).setOnDelayClickListener {
            replaceFragment(R.id.containerSplash, RegisterFragment.newInstance(needReopenApp = true), addToBackStack = true)
        }

        //Sign in with email
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithEmail).setOnDelayClickListener {
            authResultLauncher.launch(Intent(requireContext(), WelcomeSignInActivity::class.java))
        }

        //ForgotPassword
        requireView().findViewById<AppCompatTextView>(R.id.tvForgotPassword).setOnDelayClickListener {
            replaceFragment(R.id.containerSplash, ForgotPasswordFragment.newInstance(needReopenApp = true), addToBackStack = true)
        }

        //Close
        requireView().findViewById<AppCompatImageView>(R.id.btClose).setOnDelayClickListener {
            openHomeScreen()
        }

        //Sign in with google
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithGoogle).setOnDelayClickListener {
            // The fragment is passed so the provider can start its flow from it; the outcome comes
            // back through socialAuthCallback, and activity results pass through onActivityResult
            // below.
            socialProviders["google"]?.auth(this)
        }

        //Sign in with facebook
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithFacebook).setOnDelayClickListener {
            socialProviders["facebook"]?.auth(this)
        }

        //Sign in with zalo
        requireView().findViewById<AppCompatTextView>(R.id.tvSignInWithZalo).setOnDelayClickListener {
            socialProviders["zalo"]?.auth(this)
        }

        // Enabled from the start, so while this view exists back never pops normally and always
        // leaves for the home screen; tying it to viewLifecycleOwner drops it when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                openHomeScreen()
            }
        })
    }

    private fun openHomeScreen() {
        val intent = MainActivity.getIntent(requireContext())
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the current task
        // so back from MainActivity cannot return to this screen. The same flags are used after a
        // successful sign-in.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Stop at the first provider that handles the result
        socialProviders.forEach {
            if (it.value.onActivityResult(requestCode, resultCode, data)) {
                return
            }
        }
    }

    private fun selectLanguage() {
    }

    /**
     * Error shows the message in a dialog. Success reports two tracking events, with login_method
     * taken from the credential, then restarts MainActivity as a new task. Loading toggles the
     * progress view. Any other state is ignored.
     */
    private fun onSignInStateChanged(state: SignInViewModel.SignInState) {
        when (state) {
            is SignInViewModel.SignInState.Error -> {
                showToastDialog(state.message)
            }
            is SignInViewModel.SignInState.Success -> {
                showToast(getString(R.string.login_success))
                // A separate AppsFlyer event is sent alongside the generic login event.
                trackingManager.trackEventAppsFlyer(BEvent(name = "af_login"))
                trackingManager.trackEvent(
                    event = BEvent(
                        name = "login",
                        data = mapOf("login_method" to state.credential.credentialName())
                    )
                )
                val intent = MainActivity.getIntent(requireContext())
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            is SignInViewModel.SignInState.Loading -> {
                if (state.isLoading) {
                    showLoading(true)
                } else {
                    hideLoading()
                }
            }
            else -> {}
        }
    }

    private fun handleAuthResult(result: ActivityResult) {
        // Any other result code, such as a cancelled email sign-in, leaves the user on this screen
        // with nothing shown.
        if (result.resultCode == Activity.RESULT_OK) {
            Timber.d("/// Login success open main screen")
            val intent = MainActivity.getIntent(requireContext())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * These are property initialisers, so they run while the fragment is constructed, before
     * onViewCreated uses them; registerForActivityResult must be called before the fragment is
     * created, which this placement satisfies.
     */
    private val signInObs = Observer<SignInViewModel.SignInState> { onSignInStateChanged(it) }
    private val authResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAuthResult(result)
        }
}
