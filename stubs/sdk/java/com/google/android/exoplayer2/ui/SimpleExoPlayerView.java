// Stand-in for ExoPlayer's SimpleExoPlayerView (gone from the served 2.14.2): the same view as PlayerView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {
    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
