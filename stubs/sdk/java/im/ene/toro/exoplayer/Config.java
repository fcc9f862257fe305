// Stand-in for Toro (not served): how players are made: the media source builder and an optional cache.
package im.ene.toro.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Holds only a media source builder and a cache, where Toro's Config also carries load control and
 * bandwidth meter settings.
 */
public final class Config {
    final Context context;
    final MediaSourceBuilder mediaSourceBuilder;
    final Cache cache;

    private Config(Context context, MediaSourceBuilder mediaSourceBuilder, Cache cache) {
        this.context = context;
        this.mediaSourceBuilder = mediaSourceBuilder;
        this.cache = cache;
    }

    public Builder newBuilder() {
        return new Builder(context).setMediaSourceBuilder(mediaSourceBuilder).setCache(cache);
    }

    public static final class Builder {
        private final Context context;
        private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;
        private Cache cache;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Config build() {
            return new Config(context, mediaSourceBuilder, cache);
        }
    }
}
