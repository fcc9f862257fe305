/*
 * Builds the video playback setup once, at injection time: an on-disk SimpleCache in a toro_cache
 * folder under the app's internal folder, a Toro Config that loops media and reads through that
 * cache, and an ExoCreator made from that config. All three lateinit fields are assigned in init,
 * so callers can use them as soon as the constructor returns.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.dalvivo.R
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoCreator
import im.ene.toro.exoplayer.MediaSourceBuilder
import im.ene.toro.exoplayer.ToroExo
import java.io.File
import javax.inject.Inject

class ToroUtils @Inject constructor(val context: Context){
    lateinit var simpleCache: SimpleCache
    lateinit var toroConfig: Config
    /**
     * Limit of 100 * 1024 * 1024 = 104,857,600 bytes for the LRU evictor. It must stay declared
     * above init, because properties are initialized in order and init reads it.
     */
    private var cacheSize : Long = 100 * 1024 * 1024
    lateinit var exoCreator: ExoCreator

    init {
        configVideoPlayerCache()
    }

    private fun configVideoPlayerCache(){
        val appFolder = context.createInternalFolderIfNeeded(context.getString(R.string.app_name))
        val databaseProvider: DatabaseProvider = ExoDatabaseProvider(context)
        simpleCache = SimpleCache(File("$appFolder/toro_cache"), LeastRecentlyUsedCacheEvictor(cacheSize), databaseProvider)
        toroConfig = Config.Builder(context)
            .setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
            .setCache(simpleCache)
            .build()
        exoCreator = ToroExo.with(context).getCreator(toroConfig)
    }
}
