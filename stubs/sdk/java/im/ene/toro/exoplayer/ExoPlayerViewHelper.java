// Stand-in for Toro (not served): drives one ExoPlayer for one ToroPlayer row and shows it in the row's PlayerView.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * Each initialize after a release builds a new player, and release destroys it, unlike Toro, which
 * takes players from a pool in ToroExo and returns them there. isPlaying reports only
 * playWhenReady.
 */
public class ExoPlayerViewHelper {
    private final ToroPlayer player;
    private final Uri uri;
    private final String fileExt;
    private final ExoCreator creator;
    private final List<Playable.EventListener> listeners = new ArrayList<>();
    private SimpleExoPlayer exoPlayer;
    private PlaybackInfo latest = new PlaybackInfo();

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, Config config) {
        this.player = player;
        this.uri = uri;
        this.fileExt = fileExt;
        this.creator = ToroExo.with(player.getPlayerView().getContext()).getCreator(config);
    }

    public void addEventListener(Playable.EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (exoPlayer != null) {
                exoPlayer.addListener(listener);
            }
        }
    }

    public void removeEventListener(Playable.EventListener listener) {
        listeners.remove(listener);
        if (exoPlayer != null && listener != null) {
            exoPlayer.removeListener(listener);
        }
    }

    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (exoPlayer == null) {
            exoPlayer = creator.createPlayer();
            for (Playable.EventListener listener : listeners) {
                exoPlayer.addListener(listener);
            }
            exoPlayer.setMediaSource(creator.createMediaSource(uri, fileExt));
            exoPlayer.prepare();
        }
        if (playbackInfo != null && playbackInfo.getResumeWindow() != PlaybackInfo.INDEX_UNSET) {
            exoPlayer.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
        }
        View view = player.getPlayerView();
        if (view instanceof PlayerView) {
            ((PlayerView) view).setPlayer(exoPlayer);
        }
    }

    public void play() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer != null) {
            latest = new PlaybackInfo(exoPlayer.getCurrentWindowIndex(), exoPlayer.getCurrentPosition());
        }
        return latest;
    }

    public void release() {
        if (exoPlayer == null) {
            return;
        }
        getLatestPlaybackInfo();
        View view = player.getPlayerView();
        if (view instanceof PlayerView) {
            ((PlayerView) view).setPlayer(null);
        }
        exoPlayer.release();
        exoPlayer = null;
    }
}
