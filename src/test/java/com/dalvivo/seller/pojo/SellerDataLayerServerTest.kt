/*
 * Exercises the seller use cases through real repositories and the Retrofit client from
 * ServiceModule, against the server at bidu_commerce_end_point. Before each test, signInAndWire
 * registers a new seller with raw OkHttp and saves its token in a UserPref. It then builds the
 * Retrofit from that same UserPref and creates the product and category repositories on it. The
 * test creates three products, pages through them two at a time, then creates a category holding
 * two of them and reads it back by id. Each use case result is awaited with blockingFirst, so the
 * calls run one after another in the order written.
 */
package com.dalvivo.seller.pojo

import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.di.ServiceModule
import com.dalvivo.seller.pojo.repository.CategoryRepository
import com.dalvivo.seller.pojo.repository.ProductRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateCategoryParameters
import com.dalvivo.seller.pojo.repository.paramaters.CreateProductParameters
import com.dalvivo.seller.usecase.category.CreateCategoryUseCase
import com.dalvivo.seller.usecase.category.GetCategoryDetailUseCase
import com.dalvivo.seller.usecase.product.CreateProductUseCase
import com.dalvivo.seller.usecase.product.GetProductsByStatusUseCase
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The seller data layer against the stand-in server (bidu_commerce_end_point, started with the
 * tests): use cases over their repositories and the Retrofit client that ServiceModule builds,
 * signed in as a seller registered here.
 */
@RunWith(RobolectricTestRunner::class)
class SellerDataLayerServerTest {

    /**
     * The getter fetches the application on every access rather than holding one instance.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var userPref: UserPref
    private lateinit var productRepository: ProductRepository
    private lateinit var categoryRepository: CategoryRepository

    @Before
    fun signInAndWire() {
        // The client sends the device id in its From header.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The same base URL serves both the raw registration call and, through ServiceModule, the
        // Retrofit client.
        val baseUrl = context.getString(com.dalvivo.seller.R.string.bidu_commerce_end_point)
        userPref = UserPref(context)
        // The token is saved before the Retrofit is built, and this UserPref is the instance
        // passed to ServiceModule and the category use cases.
        userPref.saveToken(register(baseUrl, "seller-${System.nanoTime()}@example.com"))

        val retrofit = ServiceModule.provideRetrofitCommerceSeller(context, LanguagePref(context), userPref)
        productRepository = ProductRepository(ServiceModule.provideProductService(retrofit))
        categoryRepository = CategoryRepository(ServiceModule.provideCategoryService(retrofit))
    }

    @Test
    fun productsCreatedAreListedPageByPageAndACategoryReadsBackWhatWasSent() {
        // n = 1, 2, 3 gives prices 100000, 200000 and 300000. blockingFirst finishes each creation
        // before the next starts, so Dress 1 is the oldest and Dress 3 the newest.
        val created = (1..3).map { n ->
            CreateProductUseCase(productRepository).execute(productParameters("Dress $n", 100_000L * n))
                .blockingFirst()
        }
        created.forEach { assertNotNull(it.id) }
        assertEquals("Dress 2", created[1].name)
        // created[1] is n = 2, so its price is 2 × 100000 = 200000.
        assertEquals(200_000L, created[1].price)

        // The shop's products, newest first, two a page.
        val byStatus = GetProductsByStatusUseCase(productRepository)
        // Pages start at 1. With three products and two per page, page 1 holds the two newest
        // (Dress 3, Dress 2) and page 2 the one left (Dress 1).
        val page1 = byStatus.execute("ALL", 1, 2).blockingFirst()
        val page2 = byStatus.execute("ALL", 2, 2).blockingFirst()
        assertEquals(listOf("Dress 3", "Dress 2"), page1.map { it.name })
        assertEquals(listOf("Dress 1"), page2.map { it.name })

        // A shop category holding two of them, read back by id.
        val category = CreateCategoryUseCase(userPref, categoryRepository).execute(
            CreateCategoryParameters(
                name = "Summer",
                priority = 2,
                is_active = true,
                product_ids = listOf(created[0].id!!, created[2].id!!)
            )
        ).blockingFirst()
        // The !! fails the test if the created category came back without an id.
        val readBack = GetCategoryDetailUseCase(userPref, categoryRepository).execute(category.id!!).blockingFirst()
        assertEquals("Summer", readBack.name)
        assertEquals(2, readBack.priority)
        assertEquals(true, readBack.isActive)
        // The product ids must come back in the order sent: the first and third creations.
        assertEquals(listOf(created[0].id, created[2].id), readBack.productIds)
    }

    /**
     * Only name and price vary between products; every other field is fixed or empty so the server
     * receives the same shape each time.
     */
    private fun productParameters(name: String, price: Long) = CreateProductParameters(
        userId = "",
        name = name,
        description = "Cotton, made to order",
        descriptionImages = emptyList(),
        shortDescription = null,
        weight = 300.0,
        height = 5.0,
        width = 20.0,
        length = 30.0,
        categoryId = null,
        categoryIds = null,
        productDetailInfos = null,
        images = emptyList(),
        price = price,
        quantityWareHouse = 10,
        optionTypes = null,
        variants = null,
        allowToSell = true,
        shippingInformation = null,
        deliveryInstruction = null,
        exchangeInformation = null,
        deliveryInformation = null,
        detailSize = null,
        allowRefund = false,
        durationRefund = null,
        activeRefundConditions = null,
        customImages = null
    )

    private fun register(baseUrl: String, email: String): String {
        val body = """{"email":"$email","password":"secret-1","name":"Seller"}"""
            .toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(
            Request.Builder().url(baseUrl + "v2/auth/register").post(body).build()
        ).execute()
        // The !! fails if the response has no body; the "data" field of the JSON answer is
        // returned as the token.
        return JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").asString
    }
}
