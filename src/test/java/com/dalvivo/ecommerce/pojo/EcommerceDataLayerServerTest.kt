/*
 * Runs the address use cases against a live server whose base URL comes from the commerce end
 * point string, or from the stub.commerce.url property through EndPointContext. The @Before step
 * registers a fresh user over plain OkHttp and saves the token in UserPref. It then builds the
 * Retrofit client and AddressRepository from ECommerceServiceModule with the same context, so
 * registration and client share one base URL. The test creates two addresses, reads the list back
 * newest first, checks the derived display fields, then edits the older address and reads it
 * again.
 */
package com.dalvivo.ecommerce.pojo

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.di.ECommerceServiceModule
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import com.dalvivo.ecommerce.usecase.address.CreateAddressUseCase
import com.dalvivo.ecommerce.usecase.address.EditAddressUseCase
import com.dalvivo.ecommerce.usecase.address.GetListAddressUseCase
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The commerce data layer against the stand-in server (bidu_commerce_end_point, started with the
 * tests; -Dstub.commerce.url points it elsewhere): address use cases over AddressRepository and
 * the Retrofit client that ECommerceServiceModule builds, signed in as a user registered here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcommerceDataLayerServerTest {

    /**
     * The context every step reads strings from: either the application or the wrapper that
     * replaces the end point.
     */
    private lateinit var context: Context
    private lateinit var userPref: UserPref
    private lateinit var addressRepository: AddressRepository

    @Before
    fun signInAndWire() {
        val app = RuntimeEnvironment.getApplication()
        // The client sends the device id in its From header.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // When the property is set, the wrapper answers the end point string; otherwise the
        // application itself is used.
        context = System.getProperty("stub.commerce.url")?.let { EndPointContext(app, it) } ?: app
        // Read through the same context the client is given, so registration reaches the same
        // server as the use cases.
        val baseUrl = context.getString(R.string.bidu_commerce_end_point)
        userPref = UserPref(context)
        // nanoTime in the email keeps each run's user new, which is why the list below can be
        // checked for exactly two entries.
        userPref.saveToken(register(baseUrl, "buyer-${System.nanoTime()}@example.com"))

        // The token is saved before the client is built from the same UserPref.
        val retrofit = ECommerceServiceModule.provideRetrofit(context, LanguagePref(context), userPref)
        addressRepository = AddressRepository(ECommerceServiceModule.provideAddressService(retrofit))
    }

    @Test
    fun addressesCreatedAreListedNewestFirstAndAnEditReadsBack() {
        val create = CreateAddressUseCase(addressRepository, userPref)
        // blockingFirst waits for the first emission, so the first address exists before the
        // second is created and the newest-first order is fixed.
        create.execute(request("Ann", "0901000001", Location(id = "79", name = "Ho Chi Minh"), "12 Le Loi")).blockingFirst()
        // The second address sets its own type and delivery time, so that both values are checked
        // on the way back.
        create.execute(
            request("Bao", "0901000002", Location(id = "01", name = "Ha Noi"), "3 Trang Tien").apply {
                addressType = Address.AddressType.COMPANY.value
                expectedDelivery = Address.ExpectedDeliveryType.WORK_TIME.value
            }
        ).blockingFirst()

        val list = GetListAddressUseCase(addressRepository, userPref).execute().blockingFirst()
        // An exact list: newest first, and nothing else belonging to this user.
        assertEquals(listOf("Bao", "Ann"), list.map { it.name })
        val bao = list[0]
        assertEquals("Ha Noi", bao.state?.name)
        assertEquals("01", bao.state?.id)
        assertEquals(Address.AddressType.COMPANY, bao.addressType_2)
        assertEquals(Address.ExpectedDeliveryType.WORK_TIME, bao.expectedDeliveryType)
        // Name and phone are joined with a spaced dash.
        assertEquals("Bao - 0901000002", bao.nameAndPhoneToString)
        // The address reads street, ward, district and state in that order, separated by comma and
        // space.
        assertEquals("3 Trang Tien, P1, Q1, Ha Noi", bao.addressToString)

        // An edit of the older one, read back through the list.
        val ann = list[1]
        // The edit sends a full request together with the address id that the server assigned.
        EditAddressUseCase(addressRepository, userPref).execute(
            request("Ann N.", "0901000009", Location(id = "79", name = "Ho Chi Minh"), "14 Le Loi"),
            ann.id!!
        ).blockingFirst()
        // The edited entry is found by id, not by position, so the check does not rely on the list
        // order after the edit.
        val edited = GetListAddressUseCase(addressRepository, userPref).execute().blockingFirst()
            .first { it.id == ann.id }
        assertEquals("Ann N.", edited.name)
        assertEquals("0901000009", edited.phone)
        assertEquals("14 Le Loi", edited.street)
    }

    /**
     * Builds a request with a fixed district and ward and isDefault false; only name, phone, state
     * and street vary.
     */
    private fun request(name: String, phone: String, state: Location, street: String) = AddAddressRequest(
        name = name,
        phone = phone,
        state = state,
        district = AddAddressRequest.AddressLocation(id = "760", name = "Q1"),
        ward = AddAddressRequest.AddressLocation(id = "26734", name = "P1"),
        street = street,
        isDefault = false
    )

    /**
     * Registers over a bare OkHttpClient, apart from the app's client, and returns the reply's
     * data field as the token; body!! fails when the reply has no body.
     */
    private fun register(baseUrl: String, email: String): String {
        val body = """{"email":"$email","password":"secret-1","name":"Buyer"}"""
            .toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(
            Request.Builder().url(baseUrl + "v2/auth/register").post(body).build()
        ).execute()
        return JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").asString
    }

    /**
     * Answers the commerce end point from a URL given to the test run; everything else from the
     * app's resources.
     */
    @Suppress("DEPRECATION")
    private class EndPointContext(base: Context, private val url: String) : ContextWrapper(base) {
        /**
         * A Resources built on the base's assets, metrics and configuration that replaces only the
         * end point string; any other id goes to the base resources.
         */
        private val resources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.bidu_commerce_end_point) url else base.resources.getString(id)
        }

        /**
         * getResources is overridden because Context.getString reads through it, so every string
         * lookup on this context sees the replaced URL.
         */
        override fun getResources(): Resources = resources
    }
}
