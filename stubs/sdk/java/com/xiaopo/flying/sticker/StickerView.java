// Stand-in for the sticker library (com.xiaopo.flying:sticker fork, not served): a layout that draws stickers in order; a touched sticker is selected and dragged, its corner icons delete or resize it, and the listener hears about each step.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerView extends FrameLayout {

    /**
     * This stub never calls onStickerFlipped or onStickerDoubleTapped, unlike the library, which
     * reports flips and double taps through them.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);
    }

    public interface OnAddSuccessListener {
        void onAddSuccess(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private OnStickerOperationListener onStickerOperationListener;
    private OnAddSuccessListener onAddSuccessListener;
    private boolean locked;
    private boolean constrained;
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private float lastX;
    private float lastY;
    private boolean moved;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public List<BitmapStickerIcon> getIcons() {
        return icons;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isConstrained() {
        return constrained;
    }

    /**
     * The flag is stored only: this stub never keeps stickers inside the view's bounds, as the
     * library does when constrained.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public void onAddSuccess(OnAddSuccessListener listener) {
        this.onAddSuccessListener = listener;
    }

    public List<Sticker> getStickers() {
        return Collections.unmodifiableList(stickers);
    }

    /** Adds the sticker centred in the view; position is the centring mode of the original (kept for callers). */
    public StickerView addSticker(Sticker sticker, int position) {
        Runnable add = () -> {
            sticker.matrix.reset();
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
            stickers.add(sticker);
            current = sticker;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerAdded(sticker);
            }
            if (onAddSuccessListener != null) {
                onAddSuccessListener.onAddSuccess(sticker);
            }
            invalidate();
        };
        if (getWidth() > 0) {
            add.run();
        } else {
            post(add);
        }
        return this;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (current == sticker) {
            current = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return current != null && remove(current);
    }

    /** Moves the stickers with this tag to the top of the drawing order. */
    public void moveViewToTop(Object tag) {
        List<Sticker> tagged = new ArrayList<>();
        for (Sticker s : stickers) {
            if (tag == null ? s.getTag() == null : tag.equals(s.getTag())) {
                tagged.add(s);
            }
        }
        stickers.removeAll(tagged);
        stickers.addAll(tagged);
        invalidate();
    }

    /** Turns the sticker by the given degrees about its centre. */
    public void rotateSticker(Sticker sticker, int degrees) {
        float[] p = sticker.getMappedPoints();
        float cx = (p[0] + p[6]) / 2f;
        float cy = (p[1] + p[7]) / 2f;
        sticker.matrix.postRotate(degrees, cx, cy);
        invalidate();
    }

    /** Sizes the sticker to width x height and puts its top-left corner at (x, y), unrotated. */
    public void moveAndScaleView(Sticker sticker, float width, float height, float x, float y) {
        sticker.matrix.reset();
        sticker.matrix.postScale(width / Math.max(1, sticker.getWidth()), height / Math.max(1, sticker.getHeight()));
        sticker.matrix.postTranslate(x, y);
        sticker.setZoomFreeRatio(Math.abs(width / Math.max(1, sticker.getWidth()) - height / Math.max(1, sticker.getHeight())) > 1e-3);
        invalidate();
    }

    public float[] getStickerPoints(Sticker sticker) {
        return sticker == null ? new float[8] : sticker.getMappedPoints();
    }

    void zoomCurrentSticker(MotionEvent event, boolean heightOnly) {
        if (current == null || !current.enableZoom()) {
            return;
        }
        float[] p = current.getMappedPoints();
        float oldW = Math.max(1, Math.abs(lastX - p[0]));
        float oldH = Math.max(1, Math.abs(lastY - p[1]));
        float sx = heightOnly ? 1f : Math.abs(event.getX() - p[0]) / oldW;
        float sy = Math.abs(event.getY() - p[1]) / oldH;
        if (!heightOnly) {
            sy = sx;
        } else {
            current.setZoomFreeRatio(true);
        }
        current.matrix.postScale(sx, sy, p[0], p[1]);
        invalidate();
    }

    void zoomFinished() {
        if (current != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(current);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Only the icons are drawn around the selected sticker, while the library can also draw
        // the sticker's border lines.
        if (current != null && !locked) {
            float[] p = current.getMappedPoints();
            for (BitmapStickerIcon icon : icons) {
                int i = Math.max(0, Math.min(3, icon.getPosition()));
                icon.x = p[i * 2];
                icon.y = p[i * 2 + 1];
                icon.draw(canvas);
            }
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            float r = icon.radius();
            if (Math.hypot(x - icon.x, y - icon.y) <= r) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only one finger is handled here: the library also zooms and rotates with a second
        // finger, while this stub passes such pointer events to the default case.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = x;
                lastY = y;
                activeIcon = iconAt(x, y);
                if (activeIcon == null) {
                    current = null;
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            current = stickers.get(i);
                            break;
                        }
                    }
                    if (current != null && onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchedDown(current);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null && activeIcon.getIconEvent() != null) {
                    activeIcon.getIconEvent().onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                moved = true;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.getIconEvent() != null) {
                    activeIcon.getIconEvent().onActionUp(this, event);
                } else if (current != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(current);
                    } else {
                        onStickerOperationListener.onStickerClicked(current);
                    }
                }
                activeIcon = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
