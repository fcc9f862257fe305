// Stand-in for Toro (not served): one per process; hands out the default Config and a creator per Config.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no player pool: createPlayer builds a new SimpleExoPlayer on every call and cleanUp only
 * forgets the creators, whereas Toro's ToroExo pools players per creator and releases them in
 * cleanUp.
 */
public final class ToroExo {
    private static ToroExo instance;

    private final Context context;
    private final Config defaultConfig;
    private final Map<Config, ExoCreator> creators = new HashMap<>();

    private ToroExo(Context context) {
        this.context = context;
        this.defaultConfig = new Config.Builder(context).build();
    }

    public static synchronized ToroExo with(Context context) {
        if (instance == null) {
            instance = new ToroExo(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Config getDefaultConfig() {
        return defaultConfig;
    }

    public synchronized ExoCreator getCreator(Config config) {
        ExoCreator creator = creators.get(config);
        if (creator == null) {
            creator = new Creator(config);
            creators.put(config, creator);
        }
        return creator;
    }

    public synchronized void cleanUp() {
        creators.clear();
    }

    private final class Creator implements ExoCreator {
        private final Config config;
        private final DataSource.Factory dataSourceFactory;

        Creator(Config config) {
            this.config = config;
            DataSource.Factory upstream = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Toro"));
            this.dataSourceFactory = config.cache == null ? upstream
                    : new CacheDataSource.Factory().setCache(config.cache).setUpstreamDataSourceFactory(upstream);
        }

        @Override
        public SimpleExoPlayer createPlayer() {
            return new SimpleExoPlayer.Builder(context).build();
        }

        @Override
        public MediaSource createMediaSource(Uri uri, String fileExt) {
            return config.mediaSourceBuilder.buildMediaSource(context, uri, fileExt, dataSourceFactory);
        }
    }
}
