// Stand-in for HintCase (not served): the highlighted area around the target view, in window coordinates.
package com.joanfuentes.hintcase;

import android.view.View;

public class Shape {
    private float left;
    private float top;
    private float width;
    private float height;

    public void setShapeInfo(View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        left = location[0];
        top = location[1];
        width = target.getWidth();
        height = target.getHeight();
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getCenterX() {
        return left + width / 2f;
    }

    public float getCenterY() {
        return top + height / 2f;
    }
}
