// Stand-in for Toro (not served): a RecyclerView that plays the first row (by player order) that wants to play, and pauses the rest.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.ene.toro.CacheManager;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * The choice is fixed to the first row by player order that wants to play, with no PlayerSelector
 * to change it as Toro's Container has. Saved positions live only in an in-memory map and are not
 * kept in the saved instance state.
 */
public class Container extends RecyclerView {
    private CacheManager cacheManager;
    private final Set<ToroPlayer> initialized = new HashSet<>();
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
    private final Runnable update = this::dispatchUpdate;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchUpdate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        removeCallbacks(update);
        post(update);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            ToroPlayer player = (ToroPlayer) holder;
            if (initialized.remove(player)) {
                playbackInfos.put(keyOf(player), player.getCurrentPlaybackInfo());
                player.pause();
                player.release();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(update);
        for (ToroPlayer player : new ArrayList<>(initialized)) {
            player.pause();
            player.release();
        }
        initialized.clear();
        super.onDetachedFromWindow();
    }

    private Object keyOf(ToroPlayer player) {
        int order = player.getPlayerOrder();
        Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
        return key != null ? key : order;
    }

    private void dispatchUpdate() {
        List<ToroPlayer> players = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer) {
                players.add((ToroPlayer) holder);
            }
        }
        players.sort((a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        ToroPlayer chosen = null;
        for (ToroPlayer player : players) {
            if (chosen == null && player.wantsToPlay()) {
                chosen = player;
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
        if (chosen != null) {
            if (initialized.add(chosen)) {
                PlaybackInfo info = playbackInfos.get(keyOf(chosen));
                chosen.initialize(this, info != null ? info : new PlaybackInfo());
            }
            if (!chosen.isPlaying()) {
                chosen.play();
            }
        }
    }
}
