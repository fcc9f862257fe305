/*
 * Builds SplashViewModel by hand with real prefs and AppStageChangeManager, against a Retrofit
 * whose requests all fail. One test checks that initializeAppData still emits true exactly once.
 * The other two feed voucher links after registerTrackingAppsFlyerVoucherEventObs. A link carrying
 * an af_voucher_give value stores its code in AppPref. Links with no value push nothing and store
 * nothing.
 */
package com.dalvivo.modules.splash

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.repository.TrackingRepository
import com.dalvivo.authentication.pojo.service.TrackingService
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.pojo.repository.AppRepository
import com.dalvivo.pojo.services.AppService
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.BadWordsFilterManager
import com.dalvivo.usecases.app.GetListBlockKeyUseCase
import com.dalvivo.usecases.app.UpdateDeviceInfoUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var appPref: AppPref
    private lateinit var appStageChangeManager: AppStageChangeManager
    private lateinit var viewModel: SplashViewModel

    @Before
    fun setUp() {
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Nothing listens on port 1, so every request fails at once.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        // AppService and TrackingService both come from the same failing Retrofit.
        val appRepository = AppRepository(retrofit.create(AppService::class.java))
        appPref = AppPref(context)
        // Kept in a field so a test can subscribe to its voucher observable.
        appStageChangeManager = AppStageChangeManager()
        viewModel = SplashViewModel(
            SavedStateHandle(),
            UserPref(context),
            appPref,
            appStageChangeManager,
            UpdateDeviceInfoUseCase(context, appRepository),
            GetListBlockKeyUseCase(appRepository, BadWordsFilterManager()),
            TrackAppsFlyerVoucherEventUseCase(
                TrackingRepository(retrofit.create(TrackingService::class.java)),
                AppManagerStateChangeObs()
            )
        )
    }

    @Test
    fun appDataInitializationFinishesEvenWhenTheServerIsUnreachable() {
        // Every emission is recorded, so listOf(true) also proves there was exactly one emission.
        val results = mutableListOf<Boolean>()
        viewModel.initializeAppDataObs.observeForever { results.add(it) }

        viewModel.initializeAppData()
        // Polls up to 10 s, running main-looper work every 20 ms so the result posted from failed
        // requests can arrive.
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf(true), results)
    }

    @Test
    fun aVoucherLinkKeepsItsCodeForASignedOutUser() {
        // Registered before any event is sent, as both voucher tests do.
        viewModel.registerTrackingAppsFlyerVoucherEventObs()

        // No token is saved in this test, so the user is signed out when the code after
        // af_voucher_give= is stored.
        viewModel.onTrackingAppsFlyerVoucherEvent("https://bidu.asia/share?af_voucher_give=WELCOME10")

        assertEquals("WELCOME10", appPref.getAFVoucherGive())
    }

    @Test
    fun linksWithoutAVoucherCodeAreIgnored() {
        val codes = mutableListOf<String>()
        // Subscribes directly, so any code pushed by the view model is recorded.
        appStageChangeManager.onTrackingAppsFlyerVoucherEventObs.subscribe { codes.add(it) }
        viewModel.registerTrackingAppsFlyerVoucherEventObs()

        // Covers three cases: a null link, an empty value after the equals sign, and the name with
        // no value at all.
        viewModel.onTrackingAppsFlyerVoucherEvent(null)
        viewModel.onTrackingAppsFlyerVoucherEvent("https://bidu.asia/share?af_voucher_give=")
        viewModel.onTrackingAppsFlyerVoucherEvent("bidu://af_voucher_give")

        assertEquals(emptyList<String>(), codes)
        // AppPref must also hold no code after the three links.
        assertNull(appPref.getAFVoucherGive())
    }
}
