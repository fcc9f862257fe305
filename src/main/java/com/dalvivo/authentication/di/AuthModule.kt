/*
 * Builds the app's network and preference objects for dependency injection. Two unscoped Retrofit
 * providers each build a fresh OkHttp client whose interceptor reads the singleton UserPref and
 * LanguagePref on every request, so login or language changes reach the next call without
 * rebuilding anything. The qualifier names pick which base URL and authorization style a service
 * uses: authentication, verification and notification services use the first client, and referral
 * and tracking services use the commerce client. Singleton-scoped preferences and services are
 * built once per component, and their Retrofit dependencies are resolved then.
 */
package com.dalvivo.authentication.di

import android.content.Context
import android.provider.Settings

import com.dalvivo.authentication.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.authentication.module.social.FacebookAuthProvider
import com.dalvivo.authentication.module.social.GoogleAuthProvider
import com.dalvivo.authentication.module.social.SocialAuthProvider
import com.dalvivo.authentication.module.social.ZaloAuthProvider
import com.dalvivo.authentication.pojo.service.AuthenticationService
import com.dalvivo.authentication.pojo.service.NotificationService
import com.dalvivo.authentication.pojo.service.TrackingService
import com.dalvivo.authentication.pojo.service.UserReferralService
import com.dalvivo.authentication.pojo.service.VerifyAccountService
import com.dalvivo.authentication.prefs.NotiPref
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.headerLanguage

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

@Module
object AuthModule {

    /**
     * Unscoped, so each injection point (here, each singleton service) gets its own Retrofit,
     * OkHttp client and dispatcher.
     */
    @Provides
    @Named("retrofit_auth")
    fun provideRetrofit(@ApplicationContext context: Context,
                        userPref: UserPref,
                        appLanguagePref: LanguagePref): Retrofit {
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
        val dispatcher = Dispatcher()
        // Caps concurrent enqueued calls at one per client; since every service has its own
        // client, the cap does not serialize calls across services.
        dispatcher.maxRequests = 1

        // The logging interceptor stays in the chain but records nothing at this level.
        logging.level = HttpLoggingInterceptor.Level.NONE


        val httpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                    // Evaluated per request, so a token saved after login is used from the next
                    // call onward.
                    if (userPref.isLogged) {
                        val authorization = "Bearer ${userPref.accessToken}"
                        // addHeader appends instead of replacing, so a request that already
                        // carries Authorization sends both values.
                        requestBuilder.addHeader("Authorization", authorization)
                    } else {
                        // Guests are identified by the app key instead of a user token
                        val xApiKeyValue = "fashionapp.YOUR_API_KEY"
                        requestBuilder.addHeader("x-api-key", xApiKeyValue)
                    }
                    // Read per request, so switching the app language changes the header right
                    // away.
                    val acceptLanguage = appLanguagePref.headerLanguage
                    requestBuilder.addHeader("Accept-Language", acceptLanguage)
                    Timber.d("Accept-Language: $acceptLanguage")

                    // The device identifier is attached to every request in the From header, for
                    // logged-in users and guests alike.
                    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    requestBuilder.addHeader("From", deviceId)
                    Timber.d("From: $deviceId")
                    chain.proceed(requestBuilder.build())
                }
                .dispatcher(dispatcher)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()

        return Retrofit.Builder()
                .client(httpClient)
                .baseUrl(context.getString(R.string.bidu_community_end_point))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }

    /**
     * Same setup as provideRetrofit except for the base URL resource and the authorization scheme
     * word.
     */
    @Provides
    @Named("retrofit_auth_commerce")
    fun provideCommerceRetrofit(@ApplicationContext context: Context,
                                userPref: UserPref,
                                appLanguagePref: LanguagePref): Retrofit {
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1

        logging.level = HttpLoggingInterceptor.Level.NONE


        val httpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                    // Unlike the first client, guests get no authorization header and no API key
                    // here.
                    if (userPref.isLogged) {
                        val authorization = "Bidu ${userPref.accessToken}"
                        requestBuilder.addHeader("Authorization", authorization)
                    }
                    val acceptLanguage = appLanguagePref.headerLanguage
                    requestBuilder.addHeader("Accept-Language", acceptLanguage)
                    Timber.d("Accept-Language: $acceptLanguage")

                    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    requestBuilder.addHeader("From", deviceId)
                    Timber.d("From: $deviceId")
                    chain.proceed(requestBuilder.build())
                }
                .dispatcher(dispatcher)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()

        return Retrofit.Builder()
                .client(httpClient)
                .baseUrl(context.getString(R.string.bidu_commerce_end_point))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }

    /**
     * A single UserPref is shared by both interceptors, FeaturesManager and every other consumer,
     * so they all see the same login state.
     */
    @Singleton
    @Provides
    fun userPref(@ApplicationContext context: Context): UserPref {
        return UserPref(context)
    }

    @Singleton
    @Provides
    fun notificationPref(@ApplicationContext context: Context): NotiPref {
        return NotiPref(context)
    }

    /**
     * Unscoped, so each injection gets new provider instances; the map keys are the lookup names
     * callers use to choose a provider.
     */
    @Provides
    fun authProviders(): Map<String, @JvmSuppressWildcards SocialAuthProvider> {
        return hashMapOf(
                "facebook" to FacebookAuthProvider(),
                "google" to GoogleAuthProvider(),
                "zalo" to ZaloAuthProvider()
        )
    }

    /**
     * Bound to the first client, with Bearer tokens or the guest API key.
     */
    @Singleton
    @Provides
    fun provideAuthenticationService(@Named("retrofit_auth") retrofit: Retrofit): AuthenticationService {
        return retrofit.create(AuthenticationService::class.java)
    }

    @Singleton
    @Provides
    fun provideUserReferralService(@Named("retrofit_auth_commerce") retrofit: Retrofit): UserReferralService {
        return retrofit.create(UserReferralService::class.java)
    }

    @Singleton
    @Provides
    fun provideVerifyAccountService(@Named("retrofit_auth") retrofit: Retrofit): VerifyAccountService {
        return retrofit.create(VerifyAccountService::class.java)
    }

    @Singleton
    @Provides
    fun provideNotificationService(@Named("retrofit_auth") retrofit: Retrofit): NotificationService {
        return retrofit.create(NotificationService::class.java)
    }

    @Singleton
    @Provides
    fun provideTrackingService(@Named("retrofit_auth_commerce") retrofit: Retrofit): TrackingService {
        return retrofit.create(TrackingService::class.java)
    }

    @Provides
    @Singleton
    fun featuresManager(userPref: UserPref): FeaturesManager {
        return FeaturesManager(userPref)
    }
}
