/*
 * Hilt module in the singleton component that builds one shared InternalDownloader from the
 * application context and an injected DeviceUtils.
 */
package com.dalvivo.modules.bbook

import android.content.Context

import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.shared.utils.DeviceUtils

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class BBookModule {

    @Provides
    @Singleton
    fun internalDownloader(
        @ApplicationContext context: Context,
        deviceUtils: DeviceUtils
    ): InternalDownloader {
        return InternalDownloader(context, deviceUtils)
    }
}
