/*
 * Provides the Retrofit client and the media service for calls on the commerce endpoint. The
 * client attaches the same per-request headers as the commerce client: Authorization with the
 * token when logged in, Accept-Language always, and the Android ID as From. It also shares the
 * one-call dispatcher limit and the 60-second read and connect timeouts. The Retrofit has its own
 * name, so the media service gets a separate client instead of sharing one with the commerce
 * services.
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
import com.dalvivo.ecommerce.pojo.service.MediaService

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
object MediaServiceModule {
    @Provides
    @Named("retrofit_media_service_ecommerce")
    fun provideRetrofit(@ApplicationContext context: Context, appLanguagePref: LanguagePref, userPref: UserPref): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        val dispatcher = Dispatcher()
        // Limits enqueued calls on this client to one at a time. Synchronous execute calls are not
        // held back by it.
        dispatcher.maxRequests = 1
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(object :Interceptor{
                // Reads login state, token and language on each request, so changes apply to the
                // next call.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder: Request.Builder = chain.request().newBuilder()
                    // Logged-out requests are sent without any Authorization header.
                    if (userPref.isLogged()) {
                        val token: String = "Bidu "+userPref.getAccessToken()
                        builder.addHeader("Authorization", token)
                        // Only the scheme is logged, never the token.
                        Timber.d("Authorization: Bidu ***")
                    }
                    val locale: String = appLanguagePref.getHeaderLanguage()
                    builder.addHeader("Accept-Language", locale)
                    Timber.d("Accept-Language: $locale")
                    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    builder.addHeader("From", deviceId)
                    Timber.d("From: $deviceId")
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
     * Singleton, so the media service proxy is created once from the Retrofit it receives.
     */
    @Provides
    @Singleton
    fun provideMediaService(@Named("retrofit_media_service_ecommerce") retrofit: Retrofit): MediaService =
        retrofit.create(MediaService::class.java)
}
