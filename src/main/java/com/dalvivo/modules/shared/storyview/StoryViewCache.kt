/*
 * Creates one ExoPlayer SimpleCache in the app's cache directory, with a least-recently-used
 * evictor and an ExoDatabaseProvider, for injection into callers.
 */
package com.dalvivo.modules.shared.storyview

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import javax.inject.Inject

class StoryViewCache @Inject constructor(
    val context: Context
) {
    var cache: SimpleCache

    init {
        // 100 MB
        val evictor = LeastRecentlyUsedCacheEvictor(104857600L)
        val databaseProvider = ExoDatabaseProvider(context)
        // SimpleCache allows only one instance per folder, so a second StoryViewCache over
        // cacheDir would fail.
        cache = SimpleCache(context.cacheDir, evictor, databaseProvider)
    }
}
