// Stand-in for the sticker library (com.xiaopo.flying:sticker fork, not served): a sticker showing a drawable at its own size (200 px when it has none).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private static final int FALLBACK_SIZE = 200;

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable == null || drawable.getIntrinsicWidth() <= 0 ? FALLBACK_SIZE : drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable == null || drawable.getIntrinsicHeight() <= 0 ? FALLBACK_SIZE : drawable.getIntrinsicHeight();
    }
}
