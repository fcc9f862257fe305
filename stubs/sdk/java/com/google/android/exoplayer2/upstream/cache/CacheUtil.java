// Stand-in for ExoPlayer's CacheUtil (gone from the served 2.14.2): cache() runs a CacheWriter.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    public static final CacheKeyFactory DEFAULT_CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private CacheUtil() {
    }

    public static void cache(DataSpec dataSpec, Cache cache, CacheKeyFactory cacheKeyFactory,
            DataSource upstream, @Nullable ProgressListener progressListener, @Nullable AtomicBoolean isCanceled)
            throws IOException {
        // The cancel flag is read only once, before caching starts; the library also stops when it
        // is set mid-run.
        if (isCanceled != null && isCanceled.get()) {
            return;
        }
        CacheDataSource dataSource = new CacheDataSource(cache, upstream, null, null,
                CacheDataSource.FLAG_BLOCK_ON_CACHE, null, cacheKeyFactory);
        CacheWriter.ProgressListener listener = progressListener == null ? null
                : progressListener::onProgress;
        new CacheWriter(dataSource, dataSpec, null, listener).cache();
    }
}
