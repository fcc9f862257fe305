/*
 * Builds RegisterViewModel by hand from AuthModule's Retrofit instances, the repositories and the
 * use cases. It uses the plain Application, so none of the app's own start-up runs. Every state
 * the view model posts is recorded. fill sets the form through the view model, requestRegister
 * starts the sign-up, and await idles the main looper until a matching state has been recorded. A
 * valid form ends in RegisterSuccessful with the user signed in. A weak password ends in
 * PasswordInvalid with no Loading state before it.
 */
package com.dalvivo.authentication.module.register

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.R
import com.dalvivo.authentication.di.AuthModule
import com.dalvivo.authentication.pojo.repository.ReferralRepository
import com.dalvivo.authentication.pojo.repository.TrackingRepository
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase
import com.dalvivo.authentication.usecase.user.ApplyReferralCodeUseCase
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase
import com.dalvivo.authentication.usecase.user.RegisterViaEmailUseCase
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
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
 * Register through RegisterViewModel, the use cases and the Retrofit services that AuthModule
 * builds, against the stand-in server (-Dstub.community.url / -Dstub.commerce.url point elsewhere).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegisterServerTest {

    private lateinit var userPref: UserPref
    private lateinit var viewModel: RegisterViewModel
    /**
     * Holds every posted state in order; the observer set up in wire fills it, and both await and
     * the assertions read it.
     */
    private val states = mutableListOf<RegisterViewModel.RegisterState>()

    @Before
    fun wire() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID is set before anything is built from the context.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Every pref and Retrofit instance below takes this wrapper, so their end point strings
        // come from the system properties when those are set.
        val context = EndPointContext(app)
        userPref = UserPref(context)
        val languagePref = LanguagePref(context)
        // Two Retrofit instances: the community one carries the authentication service, and the
        // commerce one carries referral and tracking.
        val retrofit = AuthModule.provideRetrofit(context, userPref, languagePref)
        val commerceRetrofit = AuthModule.provideCommerceRetrofit(context, userPref, languagePref)
        val userRepository = UserRepository(AuthModule.provideAuthenticationService(retrofit))
        val referralRepository = ReferralRepository(AuthModule.provideUserReferralService(commerceRetrofit))
        val appPref = AppPref(context)
        viewModel = RegisterViewModel(
            SavedStateHandle(), ErrorUtils(context), appPref, userPref,
            GetMyProfileUseCase(userRepository, userPref),
            RegisterViaEmailUseCase(userRepository, userPref),
            ApplyReferralCodeUseCase(appPref, referralRepository),
            OnLogEventKOLUseCase(referralRepository),
            TrackAppsFlyerVoucherEventUseCase(
                TrackingRepository(AuthModule.provideTrackingService(commerceRetrofit)), AppManagerStateChangeObs()
            )
        )
        // observeForever needs no lifecycle owner. It keeps every value, Loading included, so a
        // test can assert that a state never came.
        viewModel.registerStateObs.observeForever { states.add(it) }
    }

    @Test
    fun aValidFormRegistersTheAccountAndSignsIn() {
        val email = "bao-${System.nanoTime()}@example.com"
        fill(email, "Secret#123", "912345678")
        viewModel.requestRegister()

        // await returns the first matching state recorded, so states before it, such as Loading,
        // don't affect the result.
        val done = await { it is RegisterViewModel.RegisterState.RegisterSuccessful }
            as RegisterViewModel.RegisterState.RegisterSuccessful
        assertEquals(email, done.user.email)
        assertEquals("Bao", done.user.name)
        assertTrue(userPref.isLogged)
    }

    @Test
    fun aPasswordWithoutCapitalOrSymbolIsRefusedBeforeAnyCall() {
        // secret123 has letters and digits but no capital or symbol, which is the case named in
        // the test.
        fill("cam-${System.nanoTime()}@example.com", "secret123", "912345678")
        viewModel.requestRegister()
        // One idle delivers what requestRegister posted. The asserts that follow expect validation
        // to stop the request before any network call.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(states.last() is RegisterViewModel.RegisterState.ValidateError.PasswordInvalid)
        assertFalse(states.any { it is RegisterViewModel.RegisterState.Loading })
        assertFalse(userPref.isLogged)
    }

    /**
     * Sets every field the form needs and accepts the terms, so only the values passed in decide
     * the outcome.
     */
    private fun fill(email: String, password: String, phone: String) {
        viewModel.onChangeName("Bao")
        viewModel.onChangeEmail(email)
        viewModel.onChangePassword(password)
        viewModel.onChangeConfirmPassword(password)
        viewModel.onChangePhone(phone)
        viewModel.onChangeAcceptTermAndCondition(true)
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper each time so posted values reach
     * states. It searches the whole list, and on time-out it throws with the class names of all
     * states seen.
     */
    private fun await(match: (RegisterViewModel.RegisterState) -> Boolean): RegisterViewModel.RegisterState {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            states.firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no such state; got " + states.map { it.javaClass.simpleName })
    }

    /**
     * For the two end point ids, getString reads the stub.community.url and stub.commerce.url
     * properties. When a property is unset, getProperty gives null and the elvis falls back to the
     * app's own string.
     */
    private class EndPointContext(base: Context) : ContextWrapper(base) {
        private val resources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int): String = when (id) {
                R.string.bidu_community_end_point -> System.getProperty("stub.community.url")
                R.string.bidu_commerce_end_point -> System.getProperty("stub.commerce.url")
                else -> null
            } ?: base.resources.getString(id)
        }

        override fun getResources(): Resources = resources
        /**
         * Returning this keeps the overridden resources for code that asks for the application
         * context.
         */
        override fun getApplicationContext(): Context = this
    }
}
