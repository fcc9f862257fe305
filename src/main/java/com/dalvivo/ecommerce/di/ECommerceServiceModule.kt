/*
 * Builds the Retrofit clients for the commerce endpoint and turns them into one API object per
 * service interface for Dagger. The two Retrofit providers share the same base URL, timeouts,
 * converter and call adapter. One of them adds per-request headers for the user's token, language
 * and device, and the other adds none. Every service provider except the S3 one asks for the
 * header-adding Retrofit by name, so a service moves between the two when its @Named value
 * changes. The service providers are singletons but the Retrofit providers are not, so each
 * service is built on its own client.
 */
package com.dalvivo.ecommerce.di

import android.content.Context
import android.provider.Settings

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getHeaderLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.service.AddressService
import com.dalvivo.ecommerce.pojo.service.BLookService
import com.dalvivo.ecommerce.pojo.service.BannerService
import com.dalvivo.ecommerce.pojo.service.CartService
import com.dalvivo.ecommerce.pojo.service.CategoryService
import com.dalvivo.ecommerce.pojo.service.ChatService
import com.dalvivo.ecommerce.pojo.service.CollectionBlogService
import com.dalvivo.ecommerce.pojo.service.EcommerceService
import com.dalvivo.ecommerce.pojo.service.FeedbackService
import com.dalvivo.ecommerce.pojo.service.GroupBuyService
import com.dalvivo.ecommerce.pojo.service.HomeService
import com.dalvivo.ecommerce.pojo.service.LiveStreamService
import com.dalvivo.ecommerce.pojo.service.OrderService
import com.dalvivo.ecommerce.pojo.service.PaymentService
import com.dalvivo.ecommerce.pojo.service.ProductExploreService
import com.dalvivo.ecommerce.pojo.service.PublicService
import com.dalvivo.ecommerce.pojo.service.ReferralService
import com.dalvivo.ecommerce.pojo.service.S3Service
import com.dalvivo.ecommerce.pojo.service.ShopExploreService
import com.dalvivo.ecommerce.pojo.service.ShortenLinkService
import com.dalvivo.ecommerce.pojo.service.TrackingService
import com.dalvivo.ecommerce.pojo.service.VoucherService

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

@Module
object ECommerceServiceModule {
    /**
     * Unscoped, so each injection builds a new OkHttpClient and Retrofit. Only the S3 provider
     * below uses it, so those requests go out with no Authorization, Accept-Language or From
     * header.
     */
    @Provides
    @Named("retrofit_commerce_not_authorization")
    fun provideRetrofitNotAuthorization(@ApplicationContext context: Context): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        val dispatcher = Dispatcher()
        // Caps this client's enqueued (asynchronous) calls at one at a time, and the others wait
        // in the dispatcher queue. Calls run synchronously through execute, which the default
        // RxJava3 adapter uses, are not held back by this limit.
        dispatcher.maxRequests = 1
        // At level NONE the interceptor stays in the chain but writes nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Read and connect timeouts are 60 seconds each, and the write timeout is left at OkHttp's
        // default.
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .dispatcher(dispatcher)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a base URL whose path does not end in '/', so the string resource must
        // keep its trailing slash. Gson maps JSON bodies, and the RxJava3 adapter lets service
        // methods return Rx types.
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(context.getString(R.string.bidu_commerce_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        return retrofit
    }

    /**
     * Same client setup as above plus a header interceptor. It is also unscoped, so every
     * singleton service below receives its own client and dispatcher, and the one-request limit
     * holds per service, not across them.
     */
    @Provides
    @Named("retrofit_commerce")
    fun provideRetrofit(@ApplicationContext context: Context, appLanguagePref: LanguagePref, userPref: UserPref): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(object :Interceptor{
                // Runs on every request and reads login state, token and language at call time. A
                // login, logout or language change therefore applies to the next call without
                // rebuilding the client.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder: Request.Builder = chain.request().newBuilder()
                    // Logged-out requests carry no Authorization header at all. When logged in, a
                    // token abc gives the header value "Bidu abc".
                    if (userPref.isLogged()) {
                        val token: String = "Bidu "+userPref.getAccessToken()
                        // addHeader appends rather than replaces, so a header of the same name
                        // declared on a service method would be sent alongside this one.
                        builder.addHeader("Authorization", token)
                        // Only the scheme is written to the log, never the token.
                        Timber.d("Authorization: Bidu ***")
                    }
                    val locale: String = appLanguagePref.getHeaderLanguage()
                    builder.addHeader("Accept-Language", locale)
                    Timber.d("Accept-Language: $locale")
                    // The device's ANDROID_ID is read on each request and sent as the From header.
                    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    builder.addHeader("From", deviceId)
                    Timber.d("From: $deviceId")
                    // The rebuilt request goes to the next interceptor, and the original request
                    // object is left unchanged.
                    return chain.proceed(builder.build())
                }

            })
            .dispatcher(dispatcher)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(context.getString(R.string.bidu_commerce_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        return retrofit
    }

    /**
     * Singleton, so retrofit.create runs once and the generated proxy is reused. The interface's
     * annotations decide each call's path and method.
     */
    @Provides
    @Singleton
    fun providePublicService(@Named("retrofit_commerce") retrofit: Retrofit): PublicService =
        retrofit.create(PublicService::class.java)

    @Provides
    @Singleton
    fun provideShopExploreService(@Named("retrofit_commerce") retrofit: Retrofit): ShopExploreService =
        retrofit.create(ShopExploreService::class.java)

    @Provides
    @Singleton
    fun provideProductExploreService(@Named("retrofit_commerce") retrofit: Retrofit): ProductExploreService =
        retrofit.create(ProductExploreService::class.java)

    @Provides
    @Singleton
    fun provideLiveStreamService(@Named("retrofit_commerce") retrofit: Retrofit): LiveStreamService =
        retrofit.create(LiveStreamService::class.java)

    @Provides
    @Singleton
    fun provideChatService(@Named("retrofit_commerce") retrofit: Retrofit): ChatService =
        retrofit.create(ChatService::class.java)

    @Provides
    @Singleton
    fun provideOrderService(@Named("retrofit_commerce") retrofit: Retrofit): OrderService =
        retrofit.create(OrderService::class.java)

    @Provides
    @Singleton
    fun provideCartService(@Named("retrofit_commerce") retrofit: Retrofit): CartService =
        retrofit.create(CartService::class.java)

    @Provides
    @Singleton
    fun providePaymentService(@Named("retrofit_commerce") retrofit: Retrofit): PaymentService =
        retrofit.create(PaymentService::class.java)

    @Provides
    @Singleton
    fun provideAddressService(@Named("retrofit_commerce") retrofit: Retrofit): AddressService =
        retrofit.create(AddressService::class.java)

    @Provides
    @Singleton
    fun provideVoucherService(@Named("retrofit_commerce") retrofit: Retrofit): VoucherService =
        retrofit.create(VoucherService::class.java)

    @Provides
    @Singleton
    fun provideHomeService(@Named("retrofit_commerce") retrofit: Retrofit): HomeService =
        retrofit.create(HomeService::class.java)

    @Provides
    @Singleton
    fun provideCategoryService(@Named("retrofit_commerce") retrofit: Retrofit): CategoryService =
        retrofit.create(CategoryService::class.java)

    @Provides
    @Singleton
    fun provideFeedbackService(@Named("retrofit_commerce") retrofit: Retrofit): FeedbackService =
        retrofit.create(FeedbackService::class.java)

    @Provides
    @Singleton
    fun provideBannerService(@Named("retrofit_commerce") retrofit: Retrofit): BannerService =
        retrofit.create(BannerService::class.java)

    @Provides
    @Singleton
    fun provideUserEcommerceService(@Named("retrofit_commerce") retrofit: Retrofit): EcommerceService =
        retrofit.create(EcommerceService::class.java)

    @Provides
    @Singleton
    fun provideReferralService(@Named("retrofit_commerce") retrofit: Retrofit): ReferralService =
        retrofit.create(ReferralService::class.java)

    @Provides
    @Singleton
    fun provideTrackingService(@Named("retrofit_commerce") retrofit: Retrofit): TrackingService =
        retrofit.create(TrackingService::class.java)

    @Provides
    @Singleton
    fun provideShortenLinkService(@Named("retrofit_commerce") retrofit: Retrofit): ShortenLinkService =
        retrofit.create(ShortenLinkService::class.java)

    @Provides
    @Singleton
    fun provideGroupBuyService(@Named("retrofit_commerce") retrofit: Retrofit): GroupBuyService =
        retrofit.create(GroupBuyService::class.java)

    /**
     * Takes the header-free Retrofit, so S3 calls carry no user token, language or device id.
     */
    @Provides
    @Singleton
    fun provideS3Service(@Named("retrofit_commerce_not_authorization") retrofit: Retrofit): S3Service =
        retrofit.create(S3Service::class.java)

    @Provides
    @Singleton
    fun provideBLookService(@Named("retrofit_commerce") retrofit: Retrofit): BLookService =
        retrofit.create(BLookService::class.java)
    
    @Provides
    @Singleton
    fun provideCollectionBlogService(@Named("retrofit_commerce") retrofit: Retrofit): CollectionBlogService =
        retrofit.create(CollectionBlogService::class.java)
}
