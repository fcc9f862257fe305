// Stand-in for Toro (not served): makes players and media sources for one Config.
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {
    SimpleExoPlayer createPlayer();

    MediaSource createMediaSource(Uri uri, String fileExt);
}
