/*
 * Provides a second Retrofit, named retrofit_community, that talks to the community endpoint from
 * a string resource and serves the community UserService and ReportService. Its OkHttp client
 * matches the main one: one async call at a time, 60-second timeouts, and per-request headers for
 * credential, language and device id. Unlike the service providers, the Retrofit provider is
 * unscoped, so every injection of it builds a fresh client; because both services are singletons,
 * it is built at most twice, once for each.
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
import com.dalvivo.ecommerce.pojo.service.ReportService
import com.dalvivo.ecommerce.pojo.service.UserService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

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

import timber.log.Timber

@InstallIn(SingletonComponent::class)
@Module
object CommunityServiceModule {


    /**
     * The name qualifier keeps this binding apart from other Retrofit bindings in the singleton
     * graph; consumers must ask for it with the same name.
     */
    @Provides
    @Named("retrofit_community")
    fun provideRetrofitCommunity(
        @ApplicationContext context: Context,
        appLanguagePref: LanguagePref,
        userPref: UserPref
    ): Retrofit {

        val logger = HttpLoggingInterceptor()
        // The dispatcher belongs to one client, so the one-request limit applies separately within
        // each Retrofit this provider builds, not across both services.
        val dispatcher = Dispatcher().apply {
            maxRequests = 1
        }
        logger.level = HttpLoggingInterceptor.Level.NONE


        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logger)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder()
                    // Login state and token come from the UserPref extensions and are read on each
                    // request; a logged-out user gets the x-api-key header instead of
                    // Authorization.
                    if (userPref.isLogged()) {
                        val authorization = "Bearer ${userPref.getAccessToken()}"
                        request.addHeader("Authorization", authorization)
                        Timber.d("Authorization: Bearer ***")
                    } else {
                        val apiKey = "YOUR_API_KEY"
                        request.addHeader("x-api-key", apiKey)
                        Timber.d("x-api-key: ***")
                    }


                    val languageCode = appLanguagePref.getHeaderLanguage()
                    request.addHeader("Accept-Language", languageCode)
                    Timber.d("Accept-Language: $languageCode")

                    val deviceId = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    request.addHeader("From", deviceId)
                    Timber.d("From: $deviceId")
                    return chain.proceed(request.build())
                }

            })
            .dispatcher(dispatcher)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(context.getString(R.string.bidu_community_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideUserService(@Named("retrofit_community") retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    @Singleton
    @Provides
    fun provideReportService(@Named("retrofit_community") retrofit: Retrofit): ReportService {
        return retrofit.create(ReportService::class.java)
    }

}
