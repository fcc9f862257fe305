/*
 * Builds the Retrofit client behind MediaService and FeedService. provideRetrofit wires an
 * OkHttpClient whose interceptor stamps every request with auth, language and device headers, and
 * whose dispatcher lets only one asynchronous request run at a time. Retrofit then points at the
 * configured endpoint, with Gson parsing and RxJava3 call adapters. The Retrofit provider is
 * unscoped, so each service provider ends up with its own client.
 */
package com.dalvivo.di

import android.content.Context
import android.provider.Settings
import com.dalvivo.AppConfig
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getHeaderLanguage
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.pojo.services.FeedService
import com.dalvivo.pojo.services.MediaService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.IOException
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

@Module
@InstallIn(SingletonComponent::class)
object MediaServiceModule {

    @Provides
    @Named("retrofit_media_service")
    fun provideRetrofit(
        @ApplicationContext context: Context,
        appLanguagePref: LanguagePref,
        userPref: AppUserManager,
        appConfig: AppConfig
    ): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()

        val dispatcher = Dispatcher()
        // With maxRequests at 1, each client runs one asynchronous call at a time and queues the
        // rest. Synchronous execute calls are not limited by the dispatcher.
        dispatcher.maxRequests = 1
        // Level NONE makes the logging interceptor pass requests through without logging anything.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(object : Interceptor {
                // Runs on every request and reads login state, token and language at that moment,
                // so logging in or switching language changes the headers without rebuilding the
                // client.
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.request().newBuilder()
                    // Logged-in users send a Bearer token, and otherwise the fixed x-api-key
                    // header is sent instead, so a request never carries both.
                    if (userPref.isLogged()) {
                        val authorization = "Bearer ${userPref.getToken()}"
                        builder.addHeader(
                            "Authorization",
                            authorization
                        )
                    } else {
                        val fixApiKey = "API_KEY_PLACEHOLDER"
                        builder.addHeader(
                            "x-api-key",
                            fixApiKey
                        )
                    }
                    val appLanguage = appLanguagePref.getHeaderLanguage()
                    builder.addHeader("Accept-Language", appLanguage)
                    Timber.d("Accept-Language: $appLanguage")

                    // ANDROID_ID is read on each request and sent in the From header, so the
                    // server sees the same device value on every call.
                    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    builder.addHeader("From", androidId)
                    Timber.d("From: $androidId")
                    return chain.proceed(builder.build())
                }
            })
            .dispatcher(dispatcher)
            .readTimeout(
                60,
                TimeUnit.SECONDS
            )
            .connectTimeout(
                60,
                TimeUnit.SECONDS
            )

        val okHttpClient = builder.build()

        // Retrofit rejects a base URL whose path does not end in "/", so appConfig.endPoint must
        // end that way or build throws IllegalArgumentException. GsonConverterFactory.create()
        // makes its own Gson instead of using the one from AppModule.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(appConfig.endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Scoped once, so the Retrofit built for MediaService stays in use for the app's lifetime.
     */
    @Provides
    @Singleton
    fun provideMediaService(@Named("retrofit_media_service") retrofit: Retrofit): MediaService {
        return retrofit.create(MediaService::class.java)
    }

    /**
     * Requesting the same named Retrofit here triggers a second, independent provideRetrofit call,
     * so FeedService does not share MediaService's client or its one-request queue.
     */
    @Provides
    @Singleton
    fun provideFeedService(@Named("retrofit_media_service") retrofit: Retrofit): FeedService {
        return retrofit.create(FeedService::class.java)
    }
}
