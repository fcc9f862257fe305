/*
 * Hilt module that provides two app-wide singletons: a Toro playback config whose media sources
 * loop, and one shared feed filter config.
 */
package com.dalvivo.modules.main.di

import android.content.Context
import com.dalvivo.modules.main.FeedFilterConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.MediaSourceBuilder
import im.ene.toro.exoplayer.ToroExo
import javax.inject.Singleton

@Module
class MainModule {
    @Provides
    @Singleton
    fun provideToroConfig(
        @ApplicationContext context: Context
    ) : Config {
        // Starts from the library's default config and changes only the media source builder, so
        // clips replay endlessly.
        return ToroExo.with(context).defaultConfig
            .newBuilder()
            .setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
            .build()
    }

    @Provides
    @Singleton
    fun provideFeedFilterConfig() = FeedFilterConfig()
}
