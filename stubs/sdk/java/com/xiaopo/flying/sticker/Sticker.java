// Stand-in for the sticker library (com.xiaopo.flying:sticker fork, not served): an item placed on a StickerView by a matrix (move, scale, rotate), with a tag.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    private Object tag;
    private boolean enableRotate;
    private boolean enableZoom = true;
    private boolean zoomFreeRatio;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Object getTag() {
        return tag;
    }

    public Sticker setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public void setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
    }

    /** Fluent setter: whether the zoom icons may resize this sticker. */
    public Sticker isEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
        return this;
    }

    boolean enableZoom() {
        return enableZoom;
    }

    /** True once its height was changed apart from its width. */
    public boolean isZoomFreeRatio() {
        return zoomFreeRatio;
    }

    void setZoomFreeRatio(boolean zoomFreeRatio) {
        this.zoomFreeRatio = zoomFreeRatio;
    }

    /** The four corners (left-top, right-top, left-bottom, right-bottom) as x, y pairs on the view. */
    public float[] getMappedPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    public float getCurrentWidth() {
        float[] p = getMappedPoints();
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    public float getCurrentHeight() {
        float[] p = getMappedPoints();
        return (float) Math.hypot(p[4] - p[0], p[5] - p[1]);
    }

    public float getCurrentFrameWidth() {
        return getCurrentWidth();
    }

    public float getCurrentFrameHeight() {
        return getCurrentHeight();
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
