// Stand-in for the sticker library (com.xiaopo.flying:sticker fork, not served): a frame (border drawable) sticker.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class FrameSticker extends DrawableSticker {
    public FrameSticker(Drawable drawable) {
        super(drawable);
    }
}
