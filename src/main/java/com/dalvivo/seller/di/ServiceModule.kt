/*
 * Builds three Retrofit instances, each under its own @Named qualifier, and creates singleton
 * service interfaces from them. Each uses an OkHttp client with a silent logging interceptor, a
 * dispatcher capped at one running request, 60-second read and connect timeouts, Gson for bodies
 * and the RxJava3 call adapter. They differ in base URL and headers: the unauthorized one adds
 * none, the commerce one adds a login-gated Authorization plus Accept-Language and From, and the
 * live-stream one adds Authorization and Accept-Language. The Retrofit providers carry no scope,
 * so each singleton service that asks for one gets its own newly built client.
 */
package com.dalvivo.seller.di

import android.content.Context
import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getHeaderLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.service.AddressService
import com.dalvivo.seller.pojo.service.BannerService
import com.dalvivo.seller.pojo.service.CategoryService
import com.dalvivo.seller.pojo.service.ChatService
import com.dalvivo.seller.pojo.service.DiscountService
import com.dalvivo.seller.pojo.service.EcommerceService
import com.dalvivo.seller.pojo.service.FeedbackService
import com.dalvivo.seller.pojo.service.GroupBuyService
import com.dalvivo.seller.pojo.service.LiveStreamService
import com.dalvivo.seller.pojo.service.MediaService
import com.dalvivo.seller.pojo.service.OrderService
import com.dalvivo.seller.pojo.service.ProductService
import com.dalvivo.seller.pojo.service.PromotionService
import com.dalvivo.seller.pojo.service.S3Service
import com.dalvivo.seller.pojo.service.ShopService
import com.dalvivo.seller.pojo.service.SizeChartService
import com.dalvivo.seller.pojo.service.StreamService
import com.dalvivo.seller.pojo.service.VerifyAccountService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Dispatcher
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

    /**
     * Unscoped, so every injection of this qualifier runs the whole method again and builds a
     * fresh OkHttpClient and dispatcher.
     */
    @Provides
    @Named("retrofit_commerce_seller_not_authorization")
    fun provideRetrofitNotAuthorization(
        @ApplicationContext context: Context
    ): Retrofit {

        val httpLogging = HttpLoggingInterceptor()

        val dispatcher = Dispatcher().also {
            // maxRequests = 1 lets OkHttp run only one enqueued call at a time on this client;
            // later ones wait in the dispatcher's queue.
            it.maxRequests = 1
        }

        // Level NONE makes the interceptor pass requests and responses through without logging
        // anything; it only has to be set before build.
        httpLogging.level = HttpLoggingInterceptor.Level.NONE
        // The write timeout is not set here, so OkHttp's default applies to it.
        val client = OkHttpClient.Builder().addInterceptor(httpLogging).dispatcher(dispatcher)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS).build()

        // The base URL comes from a string resource; Retrofit rejects a base URL whose path does
        // not end in "/", so the resource value must keep that shape.
        return Retrofit.Builder().client(client)
            .baseUrl(context.getString(R.string.bidu_commerce_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }

    /**
     * The prefs are not read here but inside the interceptor on each request, so a login, logout
     * or language change shows up on the next call without rebuilding the client.
     */
    @Provides
    @Named("retrofit_commerce_seller")
    fun provideRetrofitCommerceSeller(
        @ApplicationContext context: Context,
        appLanguagePref: LanguagePref,
        userPref: UserPref
    ): Retrofit {

        val httpLogging = HttpLoggingInterceptor()

        val dispatcher = Dispatcher().also {
            it.maxRequests = 1
        }

        httpLogging.level = HttpLoggingInterceptor.Level.NONE

        val header = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // newBuilder copies the outgoing request so headers can be added without touching
                // the original.
                val requestBuilder: Request.Builder = chain.request().newBuilder()

                // Logged-out users send no Authorization header at all; logged-in ones send "Bidu
                // " followed by the stored token.
                if (userPref.isLogged()) {
                    val authorization = "Bidu ${userPref.getAccessToken()}"
                    // addHeader appends rather than replaces, so a request that already carries an
                    // Authorization header ends up sending both values.
                    requestBuilder.addHeader("Authorization", authorization)
                    // Only a masked value is logged so the token never reaches the log output.
                    Timber.d("Authorization: Bidu ***")
                }

                // Read per request, so the header follows the current language setting.
                val appLanguage = appLanguagePref.getHeaderLanguage()
                requestBuilder.addHeader("Accept-Language", appLanguage)
                Timber.d("Accept-Language: $appLanguage")

                // The Android ID is fetched from the system on every request, sent as the From
                // header and logged in full.
                val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                requestBuilder.addHeader("From", androidId)
                Timber.d("From: $androidId")

                // Only the request is changed; the response from the rest of the chain is returned
                // as is.
                return chain.proceed(requestBuilder.build())
            }

        }

        // Interceptors run in the order added, so the logging interceptor sees each request before
        // the header interceptor adds its headers.
        val client = OkHttpClient.Builder().addInterceptor(httpLogging).addInterceptor(header)
            .dispatcher(dispatcher).readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build()

        return Retrofit.Builder().client(client)
            .baseUrl(context.getString(R.string.bidu_commerce_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }

    /**
     * Same client settings as the commerce Retrofit but pointed at the stream end point from a
     * separate string resource.
     */
    @Provides
    @Named("retrofit_live_stream_seller")
    fun provideRetrofitStream(
        @ApplicationContext context: Context,
        languagePref: LanguagePref,
        userPref: UserPref
    ): Retrofit {

        val httpLogging = HttpLoggingInterceptor()

        val dispatcher = Dispatcher().also {
            it.maxRequests = 1
        }

        httpLogging.level = HttpLoggingInterceptor.Level.NONE

        val header = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder: Request.Builder = chain.request().newBuilder()

                // Unlike the commerce client there is no login check, so Authorization is attached
                // to every request, and no From header is sent.
                requestBuilder.addHeader("Authorization", "Bidu ${userPref.getAccessToken()}")
                Timber.d("Authorization: Bidu ***")

                requestBuilder.addHeader("Accept-Language", languagePref.getHeaderLanguage())
                // getHeaderLanguage is called twice, once for the header and once for the log
                // line.
                Timber.d("Accept-Language: ${languagePref.getHeaderLanguage()}")

                return chain.proceed(requestBuilder.build())
            }

        }

        val client = OkHttpClient.Builder()
            .addInterceptor(httpLogging)
            .addInterceptor(header)
            .dispatcher(dispatcher)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder().client(client)
            .baseUrl(context.getString(R.string.bidu_stream_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * S3Service is the only service built on the unauthorized Retrofit, so its calls carry none of
     * the Authorization, Accept-Language or From headers.
     */
    @Provides
    @Singleton
    fun provideS3Service(
        @Named("retrofit_commerce_seller_not_authorization") retrofit: Retrofit
    ): S3Service {
        return retrofit.create(S3Service::class.java)
    }

    @Provides
    @Singleton
    fun provideMediaService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): MediaService {
        return retrofit.create(MediaService::class.java)
    }

    @Provides
    @Singleton
    fun provideCategoryService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): CategoryService {
        return retrofit.create(CategoryService::class.java)
    }

    @Provides
    @Singleton
    fun provideProductService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): ProductService {
        return retrofit.create(ProductService::class.java)
    }

    @Provides
    @Singleton
    fun provideBannerService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): BannerService {
        return retrofit.create(BannerService::class.java)
    }

    @Provides
    @Singleton
    fun provideDiscountService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): DiscountService {
        return retrofit.create(DiscountService::class.java)
    }

    @Provides
    @Singleton
    fun providePromotionService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): PromotionService {
        return retrofit.create(PromotionService::class.java)
    }

    @Provides
    @Singleton
    fun provideShopService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): ShopService {
        return retrofit.create(ShopService::class.java)
    }

    @Provides
    @Singleton
    fun provideOrderService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): OrderService {
        return retrofit.create(OrderService::class.java)
    }

    @Provides
    @Singleton
    fun provideChatService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): ChatService {
        return retrofit.create(ChatService::class.java)
    }

    @Provides
    @Singleton
    fun provideVerifyAccountService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): VerifyAccountService {
        return retrofit.create(VerifyAccountService::class.java)
    }

    @Provides
    @Singleton
    fun provideAddressService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): AddressService {
        return retrofit.create(AddressService::class.java)
    }

    @Provides
    @Singleton
    fun provideFeedbackService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): FeedbackService {
        return retrofit.create(FeedbackService::class.java)
    }

    @Provides
    @Singleton
    fun provideEcommerceSellerService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): EcommerceService {
        return retrofit.create(EcommerceService::class.java)
    }

    /**
     * LiveStreamService goes through the commerce client and its headers, not through the
     * live-stream Retrofit.
     */
    @Provides
    @Singleton
    fun provideLiveStreamService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): LiveStreamService {
        return retrofit.create(LiveStreamService::class.java)
    }

    /**
     * StreamService is the only consumer of the live-stream Retrofit, so it alone gets always-on
     * Authorization and no From header.
     */
    @Provides
    @Singleton
    fun provideStreamService(
        @Named("retrofit_live_stream_seller") retrofit: Retrofit
    ): StreamService {
        return retrofit.create(StreamService::class.java)
    }

    /**
     * Like the other commerce services, group-buy calls get the login-gated Authorization,
     * Accept-Language and From headers.
     */
    @Provides
    @Singleton
    fun provideGroupBuyService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): GroupBuyService {
        return retrofit.create(GroupBuyService::class.java)
    }

    /**
     * Size-chart calls share the commerce base URL and headers but run on their own client
     * instance.
     */
    @Provides
    @Singleton
    fun provideSizeChartService(
        @Named("retrofit_commerce_seller") retrofit: Retrofit
    ): SizeChartService {
        return retrofit.create(SizeChartService::class.java)
    }
}
