/*
 * Builds the one Retrofit instance for the main API and exposes one service proxy per interface
 * from it, all in the Hilt singleton component. provideRetrofit sets up an OkHttp client whose
 * header interceptor reads login state, token, language and device id on every request, so changes
 * to them apply to the next call without rebuilding anything. Every service provider depends on
 * that Retrofit, so the first injection of any service builds the client once, and all services
 * share its dispatcher and timeouts.
 */
package com.dalvivo.di

import android.content.Context
import android.provider.Settings

import com.dalvivo.AppConfig
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getHeaderLanguage
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.pojo.services.AppService
import com.dalvivo.pojo.services.BbookService
import com.dalvivo.pojo.services.BodyService
import com.dalvivo.pojo.services.CategoryService
import com.dalvivo.pojo.services.CommentService
import com.dalvivo.pojo.services.ExploreService
import com.dalvivo.pojo.services.NotificationService
import com.dalvivo.pojo.services.SearchService
import com.dalvivo.pojo.services.StoryService
import com.dalvivo.pojo.services.UserService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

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
object ServiceModule {

    @Provides
    @Singleton
    fun provideRetrofit(
        @ApplicationContext context: Context,
        appLanguagePref: LanguagePref,
        userPref: AppUserManager,
        appConfig: AppConfig
    ): Retrofit {

        // The second level assignment below overrides the first, so this logger runs with level
        // NONE and writes nothing.
        val logger = HttpLoggingInterceptor()
        // With maxRequests set to 1 the dispatcher runs only one enqueued (asynchronous) call at a
        // time; the others wait in its queue until that call finishes.
        val dispatcher = Dispatcher().apply {
            maxRequests = 1
        }
        logger.level = HttpLoggingInterceptor.Level.BODY
        logger.level = HttpLoggingInterceptor.Level.NONE


        // Interceptors run in the order they are added, so the logger sees each request before the
        // header interceptor below adds its headers.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logger)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder()
                    // Chooses the credential per request: a logged-in user sends a Bearer token,
                    // and everyone else sends the fixed x-api-key header, never both.
                    if (userPref.isLogged()) {
                        val authorization = "Bearer ${userPref.getToken()}"
                        // addHeader appends rather than replaces, so a request that already
                        // carries an Authorization header would end up with two.
                        request.addHeader("Authorization", authorization)
                        Timber.d("Authorization: Bearer ***")
                    } else {
                        val apiKey = "YOUR_API_KEY"
                        request.addHeader("x-api-key", apiKey)
                        Timber.d("x-api-key: ***")
                    }


                    // Language and device id are added on every request whatever the login state;
                    // the device id is ANDROID_ID, read fresh on each call.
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

        // Responses are parsed with Gson and service methods can return RxJava 3 types; Retrofit
        // requires the base URL from AppConfig to end with a slash, or build() throws.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(appConfig.endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    @Singleton
    @Provides
    fun provideCategoryService(retrofit: Retrofit): CategoryService {
        return retrofit.create(CategoryService::class.java)
    }

    @Singleton
    @Provides
    fun provideCommentService(retrofit: Retrofit): CommentService {
        return retrofit.create(CommentService::class.java)
    }

    @Singleton
    @Provides
    fun provideStoryService(retrofit: Retrofit): StoryService {
        return retrofit.create(StoryService::class.java)
    }

    @Singleton
    @Provides
    fun provideExploreService(retrofit: Retrofit): ExploreService {
        return retrofit.create(ExploreService::class.java)
    }

    @Singleton
    @Provides
    fun provideNotificationService(retrofit: Retrofit): NotificationService {
        return retrofit.create(NotificationService::class.java)
    }

    @Singleton
    @Provides
    fun provideAppService(retrofit: Retrofit): AppService {
        return retrofit.create(AppService::class.java)
    }

    @Singleton
    @Provides
    fun provideSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @Singleton
    @Provides
    fun provideBodyService(retrofit: Retrofit): BodyService {
        return retrofit.create(BodyService::class.java)
    }

    @Singleton
    @Provides
    fun provideBBookService(retrofit: Retrofit): BbookService {
        return retrofit.create(BbookService::class.java)
    }


}
