/*
 * Registers four app-wide singletons in the Hilt graph; three are built with no-argument
 * constructors on first injection and reused after that.
 */
package com.dalvivo.ecommerce.di

import android.content.Context

import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.utils.CalendarManager
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.ChatManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ECommerceModule {



    @Provides
    @Singleton
    fun provideAppManagerStateChangeObs(): AppManagerStateChangeObs {
        return AppManagerStateChangeObs()
    }

    @Provides
    @Singleton
    fun provideChatManager(): ChatManager {
        return ChatManager()
    }


    @Provides
    @Singleton
    fun productCache(): ProductCache {
        return ProductCache()
    }

    /**
     * CalendarManager receives the application context, which lives as long as this singleton
     * does, rather than an activity context.
     */
    @Provides
    @Singleton
    fun provideCalendarManager(@ApplicationContext context: Context): CalendarManager {
        return CalendarManager(context)
    }

}
