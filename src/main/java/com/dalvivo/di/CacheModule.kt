/*
 * Provides one app-wide CategoryCacheService through Hilt's singleton component, so every class
 * that injects it receives the same instance.
 */
package com.dalvivo.di

import com.dalvivo.pojo.caches.CategoryCacheService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CacheModule {

    @Provides
    @Singleton
    fun provideCategoryCacheService(): CategoryCacheService = CategoryCacheService()
}
