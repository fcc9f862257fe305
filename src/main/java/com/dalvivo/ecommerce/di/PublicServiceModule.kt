/*
 * Supplies a header-free Retrofit pointed at the public bank endpoint, along with the bank info
 * service built on it. Requests carry no token, language or device headers. The client limits
 * enqueued calls to one at a time and uses 60-second read and connect timeouts.
 */
package com.dalvivo.ecommerce.di

import android.content.Context

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.service.PublicBankInfoService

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

/**
 * Declared as a class rather than an object, so Dagger needs an instance of it to call these
 * providers.
 */
@Module
class PublicServiceModule {
    @Provides
    @Named("retrofit_public_bank_info")
    fun provideRetrofit(@ApplicationContext context: Context): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .dispatcher(dispatcher)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(context.getString(R.string.public_bank_end_point))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }


    /**
     * Singleton, so the bank info proxy is created once and shared.
     */
    @Provides
    @Singleton
    fun providePublicBankInfoService(@Named("retrofit_public_bank_info") retrofit: Retrofit): PublicBankInfoService =
        retrofit.create(PublicBankInfoService::class.java)
}
