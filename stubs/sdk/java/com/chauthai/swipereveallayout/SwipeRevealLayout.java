// Stand-in for SwipeRevealLayout (not served): the front (last) child slides left to reveal the one behind; dragging can be locked.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private boolean lockDrag;
    private boolean opened;
    private float downX;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View front() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private float revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public void open(boolean animation) {
        opened = true;
        move(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        opened = false;
        move(0, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    private void move(float x, boolean animation) {
        View front = front();
        if (front == null) {
            return;
        }
        if (animation) {
            front.animate().translationX(x).setDuration(200).start();
        } else {
            front.setTranslationX(x);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View front = front();
        if (front != null) {
            front.setTranslationX(opened ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getX() - downX) > 24;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        // The front view does not follow the finger here; on release it only animates fully open
        // or closed by the drag's direction, whereas the library moves it with the touch.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getX() - downX < 0) {
                open(true);
            } else {
                close(true);
            }
        }
        return true;
    }
}
