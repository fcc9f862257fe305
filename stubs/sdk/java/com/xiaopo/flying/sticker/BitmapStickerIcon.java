// Stand-in for the sticker library (com.xiaopo.flying:sticker fork, not served): an icon drawn at one corner of the selected sticker, with what it does.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;
    float x;
    float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.position = gravity;
    }

    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /**
     * The library uses a fixed icon radius of 30; here it is half the drawable's width, at least
     * 15 (30 without a drawable).
     */
    float radius() {
        return drawable == null ? 30f : Math.max(drawable.getIntrinsicWidth(), 30) / 2f;
    }

    void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        int r = (int) radius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
