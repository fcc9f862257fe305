/*
 * Hilt module in the singleton component that builds one AppResources, one ErrorUtils and one
 * LanguagePref from the application context, so they are shared across screens and do not hold any
 * activity.
 */
package com.dalvivo.core.di

import android.content.Context
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.utils.AppResources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CoreModule {

    @Provides
    @Singleton
    fun appResources(@ApplicationContext context: Context): AppResources = AppResources(context)

    /**
     * Shared by the view models that turn failed calls into messages through ErrorHandler.
     */
    @Provides
    @Singleton
    fun errorUtils(@ApplicationContext context: Context): ErrorUtils = ErrorUtils(context)

    /**
     * One instance for the app, so a language picked in settings is read by every API client.
     */
    @Provides
    @Singleton
    fun languagePref(@ApplicationContext context: Context): LanguagePref = LanguagePref(context)
}
