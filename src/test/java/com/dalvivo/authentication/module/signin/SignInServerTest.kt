/*
 * Builds SignInViewModel by hand from AuthModule's Retrofit instances, repositories and use cases.
 * Before each test it registers a fresh account and records every sign-in state the view model
 * posts. type enters an email and password and checks that the sign-in button became enabled.
 * requestSignIn runs validation and, if that passes, the server call. await idles the main looper
 * until a matching state shows up. The cases are a right password, a wrong password the server
 * refuses, and a badly formed email that is refused before any call.
 */
package com.dalvivo.authentication.module.signin

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.R
import com.dalvivo.authentication.di.AuthModule
import com.dalvivo.authentication.fcm.FcmHelper
import com.dalvivo.authentication.pojo.repository.NotificationRepository
import com.dalvivo.authentication.pojo.repository.ReferralRepository
import com.dalvivo.authentication.pojo.repository.TrackingRepository
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.NotiPref
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.authentication.usecase.CreateDevicePushTokenUseCase
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase
import com.dalvivo.authentication.usecase.user.ApplyReferralCodeUseCase
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase
import com.dalvivo.authentication.usecase.user.RegisterEmailCredential
import com.dalvivo.authentication.usecase.user.RegisterViaEmailUseCase
import com.dalvivo.authentication.usecase.user.SignInByCredentialUseCase
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.TrackingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign in with email and password through SignInViewModel, the use cases, UserRepository and the
 * Retrofit service that AuthModule builds, against the stand-in server (bidu_community_end_point,
 * started with the tests; -Dstub.community.url and -Dstub.commerce.url point elsewhere).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInServerTest {

    private lateinit var context: Context
    private lateinit var userPref: UserPref
    private lateinit var userRepository: UserRepository
    private lateinit var viewModel: SignInViewModel
    private val states = mutableListOf<SignInViewModel.SignInState>()
    /**
     * JUnit makes a new instance for each test, so every test registers and signs in with its own
     * address.
     */
    private val email = "ann-${System.nanoTime()}@example.com"

    @Before
    fun wire() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID is set before anything is built from the context.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        context = EndPointContext(app)
        userPref = UserPref(context)
        val languagePref = LanguagePref(context)
        val retrofit = AuthModule.provideRetrofit(context, userPref, languagePref)
        val commerceRetrofit = AuthModule.provideCommerceRetrofit(context, userPref, languagePref)
        userRepository = UserRepository(AuthModule.provideAuthenticationService(retrofit))
        val referralRepository = ReferralRepository(AuthModule.provideUserReferralService(commerceRetrofit))
        val appPref = AppPref(context)
        // Every collaborator is built here rather than injected; TrackingManager gets an empty
        // list, and FcmHelper gets a NotiPref on the same wrapped context.
        viewModel = SignInViewModel(
            SavedStateHandle(), appPref, userPref, ErrorUtils(context), FcmHelper(NotiPref(context)),
            TrackingManager(emptyList()),
            GetMyProfileUseCase(userRepository, userPref),
            SignInByCredentialUseCase(userRepository, userPref),
            ApplyReferralCodeUseCase(appPref, referralRepository),
            OnLogEventKOLUseCase(referralRepository),
            TrackAppsFlyerVoucherEventUseCase(
                TrackingRepository(AuthModule.provideTrackingService(commerceRetrofit)), AppManagerStateChangeObs()
            ),
            CreateDevicePushTokenUseCase(NotificationRepository(AuthModule.provideNotificationService(retrofit)))
        )
        // The account below is registered through the use case directly, not through the view
        // model, so it adds no sign-in state.
        viewModel.signInState.observeForever { states.add(it) }

        // An account to sign in with, registered through the app's own register call.
        RegisterViaEmailUseCase(userRepository, UserPref(context)).execute(
            RegisterEmailCredential(
                name = "Ann", gender = 1, email = email, password = "Secret123",
                birthday = "01/01/2000", areaCode = "+84", phone = "0901234567"
            )
        ).blockingFirst()
        // The register call saved a token for the new account. Overwriting it means only the
        // sign-in under test can store one, and the wrong-password test checks that this stored
        // value is left as it is.
        userPref.saveToken("")
    }

    @Test
    fun rightPasswordSignsInSavesTheTokenAndReturnsTheProfile() {
        type(email, "Secret123")
        viewModel.requestSignIn()

        // Success carries both the profile returned and the credential used to sign in.
        val success = await { it is SignInViewModel.SignInState.Success } as SignInViewModel.SignInState.Success
        assertEquals(email, success.user.email)
        assertEquals("email", success.credential.credentialName())
        assertTrue(userPref.isLogged)
        // The saved token is the one the server issued: the profile call carrying it answers.
        assertEquals(email, GetMyProfileUseCase(userRepository, userPref).execute().blockingFirst().email)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndSavesNoToken() {
        type(email, "Wrong999")
        viewModel.requestSignIn()

        val error = await { it is SignInViewModel.SignInState.Error } as SignInViewModel.SignInState.Error
        // The server's own message text reaches the Error state as it is.
        assertEquals("Wrong email or password", error.message)
        // This is still the value stored in wire: a failed sign-in writes no token.
        assertEquals("", userPref.accessToken)
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnyCall() {
        // The address has no @, so the email-format check fails. The asserts below find no Loading
        // state, which means no call was made.
        type("ann.example.com", "Secret123")
        viewModel.requestSignIn()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(states.last() is SignInViewModel.SignInState.ValidateError.EmailFormat)
        assertFalse(states.any { it is SignInViewModel.SignInState.Loading })
        assertFalse(userPref.isLogged)
    }

    private fun type(email: String, password: String) {
        viewModel.onEmailChange(email)
        viewModel.onPasswordChange(password)
        shadowOf(Looper.getMainLooper()).idle()
        // The last posted state must be the button state. If any other state came after it, this
        // cast fails the test.
        assertTrue((states.last() as SignInViewModel.SignInState.SignInButtonState).isEnable)
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper so posted states arrive, and
     * returns the first match. On time-out it throws with every recorded state's class name.
     */
    private fun await(match: (SignInViewModel.SignInState) -> Boolean): SignInViewModel.SignInState {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            states.firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no such state; got " + states.map { it.javaClass.simpleName })
    }

    /**
     * Answers the end points from URLs given to the test run; everything else from the app's
     * resources.
     */
    private class EndPointContext(base: Context) : ContextWrapper(base) {
        /**
         * For the two end point ids, getString reads the stub.community.url and stub.commerce.url
         * properties. An unset property gives null, and the app's own string is used.
         */
        private val resources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int): String = when (id) {
                R.string.bidu_community_end_point -> System.getProperty("stub.community.url")
                R.string.bidu_commerce_end_point -> System.getProperty("stub.commerce.url")
                else -> null
            } ?: base.resources.getString(id)
        }

        override fun getResources(): Resources = resources
        /**
         * Returning this keeps the overridden resources for callers that take the application
         * context.
         */
        override fun getApplicationContext(): Context = this
    }
}
