// Stand-in for Toro (not served): turns a media uri into an ExoPlayer MediaSource; LOOPING repeats it.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * DEFAULT picks HLS only for names ending in m3u8 and progressive for all else, whereas Toro's
 * DEFAULT also builds DASH and SmoothStreaming sources.
 */
public interface MediaSourceBuilder {

    MediaSource buildMediaSource(Context context, Uri uri, String ext, DataSource.Factory dataSourceFactory);

    MediaSourceBuilder DEFAULT = (context, uri, ext, factory) -> {
        String name = ext != null ? ext : String.valueOf(uri.getLastPathSegment());
        MediaItem item = MediaItem.fromUri(uri);
        if (name.endsWith("m3u8")) {
            return new HlsMediaSource.Factory(factory).createMediaSource(item);
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(item);
    };

    MediaSourceBuilder LOOPING = (context, uri, ext, factory) ->
            new LoopingMediaSource(DEFAULT.buildMediaSource(context, uri, ext, factory));
}
