/*
 * Builds the two Retrofit clients that the notification services use and exposes each service as
 * an app-wide singleton. Both Retrofit providers follow one recipe: an OkHttpClient whose
 * interceptor stamps every request with an access token, a language header and the device's
 * ANDROID_ID, a dispatcher limited to one request, and 60-second timeouts. The two differ only in
 * their base URL resource and in the scheme word placed before the token. The @Named qualifiers
 * tie each service provider to its matching Retrofit.
 */
package com.dalvivo.notification.di

import android.content.Context
import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getHeaderLanguage
import com.dalvivo.notification.R
import com.dalvivo.notification.pojo.service.CommunityNotificationService
import com.dalvivo.notification.pojo.service.EcommerceNotificationService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NotificationServiceModule {

    /**
     * Unscoped, so each injection of this named Retrofit builds a new client and dispatcher; the
     * singleton service provider below requests it only once.
     */
    @Named("retrofit_commerce_notification")
    @Provides
    fun provideCommerceRetrofit(
        @ApplicationContext context: Context,
        languagePref: LanguagePref,
        userPref: UserPref
    ): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        // maxRequests of 1 caps calls queued through enqueue at one in flight, and later ones wait
        // in the dispatcher queue; calls run with execute are not counted against this limit.
        val d_maxRequest = Dispatcher()
        d_maxRequest.maxRequests = 1
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor).addInterceptor(object : Interceptor {
                // Reads the token and the language on every call, so a new login or a language
                // change applies without rebuilding the client.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalRequest = chain.request()
                    val requestBuilder = originalRequest.newBuilder()
                    // The token follows a custom scheme word and a space, unlike the Bearer scheme
                    // of the community client; the log line masks the token itself.
                    requestBuilder.addHeader("Authorization", "Bidu " + userPref.getAccessToken())
                    Timber.d("Authorization: Bidu ***")
                    requestBuilder.addHeader("Accept-Language", languagePref.getHeaderLanguage())
                    Timber.d("Accept-Language: " + languagePref.getHeaderLanguage())
                    // ANDROID_ID is looked up on each request and sent as the From header, which
                    // identifies the device to the server.
                    requestBuilder.addHeader(
                        "From",
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                    Timber.d(
                        "From: " + Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                    // Only the headers change; the method, URL and body pass through from the
                    // original request unchanged.
                    return chain.proceed(requestBuilder.build())
                }
            }).dispatcher(d_maxRequest)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS).build()

        // The base URL comes from a string resource, and Retrofit rejects a base URL that doesn't
        // end in a slash; Gson converts the bodies and RxJava3 types serve as return types.
        return Retrofit.Builder().client(okHttpClient)
            .baseUrl(context.getString(R.string.bidu_commerce_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }

    /**
     * Built the same way as the commerce client, except for the community base URL and the
     * standard Bearer scheme.
     */
    @Named("retrofit_community_notification")
    @Provides
    fun provideCommunityRetrofit(
        @ApplicationContext context: Context,
        languagePref: LanguagePref,
        userPref: UserPref
    ): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        val d_maxRequest = Dispatcher()
        d_maxRequest.maxRequests = 1
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor).addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalRequest = chain.request()
                    val requestBuilder = originalRequest.newBuilder()
                    // The community client sends the same stored token as the commerce client, but
                    // after the word Bearer.
                    requestBuilder.addHeader("Authorization", "Bearer " + userPref.getAccessToken())
                    Timber.d("Authorization: Bearer ***")
                    requestBuilder.addHeader("Accept-Language", languagePref.getHeaderLanguage())
                    Timber.d("Accept-Language: " + languagePref.getHeaderLanguage())
                    requestBuilder.addHeader(
                        "From",
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                    Timber.d(
                        "From: " + Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                    return chain.proceed(requestBuilder.build())
                }
            }).dispatcher(d_maxRequest)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS).build()

        return Retrofit.Builder().client(okHttpClient)
            .baseUrl(context.getString(R.string.bidu_community_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }

    /**
     * Singleton-scoped, so one service proxy and its single client serve the app for its whole
     * lifetime.
     */
    @Singleton
    @Provides
    fun provideCommunityService(
        @Named("retrofit_community_notification") retrofit: Retrofit
    ): CommunityNotificationService = retrofit.create(CommunityNotificationService::class.java)

    /**
     * Paired with the commerce Retrofit, which sends the token under the custom scheme word.
     */
    @Singleton
    @Provides
    fun provideEcommerceService(
        @Named("retrofit_commerce_notification") retrofit: Retrofit
    ): EcommerceNotificationService =
        retrofit.create(EcommerceNotificationService::class.java)

}
