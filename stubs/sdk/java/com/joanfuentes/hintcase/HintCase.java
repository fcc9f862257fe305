// Stand-in for HintCase (not served): dims the window, highlights a target view and shows a hint block and an extra block until closed.
package com.joanfuentes.hintcase;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class HintCase {
    public static final int HINT_BLOCK_POSITION_LEFT = 0;
    public static final int HINT_BLOCK_POSITION_TOP = 1;
    public static final int HINT_BLOCK_POSITION_RIGHT = 2;
    public static final int HINT_BLOCK_POSITION_BOTTOM = 3;

    public interface OnClosedListener {
        void onClosed();
    }

    private final View parentView;
    private View target;
    private Shape shape = new Shape();
    private int backgroundColor = Color.argb(200, 0, 0, 0);
    private ContentHolder hintBlock;
    private ContentHolder extraBlock;
    private boolean closeOnTouchView;
    private OnClosedListener onClosedListener;
    private FrameLayout overlay;
    private int blockInfoPosition = HINT_BLOCK_POSITION_BOTTOM;

    public HintCase(View view) {
        this.parentView = view;
    }

    public View getView() {
        return overlay;
    }

    public Shape getShape() {
        return shape;
    }

    public int getBlockInfoPosition() {
        return blockInfoPosition;
    }

    public HintCase setTarget(View target, boolean isTargetClickable) {
        return setTarget(target, new Shape(), isTargetClickable);
    }

    /**
     * Only the target's shape is measured here, in show. Unlike the library, no hole is cut around
     * the target and isTargetClickable is ignored, so the overlay takes every touch, the target's
     * included.
     */
    public HintCase setTarget(View target, Shape shape, boolean isTargetClickable) {
        this.target = target;
        this.shape = shape;
        return this;
    }

    public HintCase setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Both animators are ignored here, while the library animates the highlight as it shows and
     * hides.
     */
    public HintCase setShapeAnimators(ShapeAnimator showAnimator, ShapeAnimator hideAnimator) {
        return this;
    }

    public HintCase setHintBlock(ContentHolder block) {
        return setHintBlock(block, null, null);
    }

    /**
     * Only the block is kept; the two animators go unused.
     */
    public HintCase setHintBlock(ContentHolder block, ContentHolderAnimator showAnimator,
            ContentHolderAnimator hideAnimator) {
        this.hintBlock = block;
        return this;
    }

    public HintCase setExtraBlock(ContentHolder block) {
        return setExtraBlock(block, null, null);
    }

    public HintCase setExtraBlock(ContentHolder block, ContentHolderAnimator showAnimator,
            ContentHolderAnimator hideAnimator) {
        this.extraBlock = block;
        return this;
    }

    public HintCase setCloseOnTouchView(boolean closeOnTouchView) {
        this.closeOnTouchView = closeOnTouchView;
        return this;
    }

    public HintCase setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
        return this;
    }

    public void show() {
        if (!(parentView instanceof ViewGroup) || overlay != null) {
            return;
        }
        Context context = parentView.getContext();
        if (target != null) {
            shape.setShapeInfo(target);
            float above = shape.getTop();
            float below = parentView.getHeight() - shape.getTop() - shape.getHeight();
            blockInfoPosition = above > below ? HINT_BLOCK_POSITION_TOP : HINT_BLOCK_POSITION_BOTTOM;
        }
        overlay = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                if (hintBlock != null) {
                    hintBlock.onLayout();
                }
                if (extraBlock != null) {
                    extraBlock.onLayout();
                }
            }
        };
        overlay.setBackgroundColor(backgroundColor);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (closeOnTouchView) {
                hide();
            }
        });
        if (hintBlock != null) {
            FrameLayout hintParent = new FrameLayout(context);
            addBlock(hintBlock, hintParent);
            keepOnScreen(hintParent);
        }
        if (extraBlock != null) {
            RelativeLayout extraParent = new RelativeLayout(context);
            addBlock(extraBlock, extraParent);
        }
        ((ViewGroup) parentView).addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addBlock(ContentHolder block, ViewGroup blockParent) {
        View view = block.getView(parentView.getContext(), this, blockParent);
        if (view.getLayoutParams() != null) {
            blockParent.addView(view, view.getLayoutParams());
        } else {
            blockParent.addView(view);
        }
        overlay.addView(blockParent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the hint block on the screen: it takes the side of the target that has more room (above or below the
     * target, never over it), and is padded by the furthest its content is shifted, so shifted text still fits.
     */
    private void keepOnScreen(FrameLayout hintParent) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hintParent.getLayoutParams();
        if (target != null && blockInfoPosition == HINT_BLOCK_POSITION_TOP) {
            params.height = (int) shape.getTop();
        } else if (target != null) {
            params.topMargin = (int) (shape.getTop() + shape.getHeight());
        }
        float[] shift = new float[4];
        collectShift(hintParent, 0f, 0f, shift);
        hintParent.setPadding((int) -shift[0], (int) -shift[1], (int) shift[2], (int) shift[3]);
        hintParent.setClipToPadding(false);
    }

    /**
     * The least and most translation (x, y) of the view or any view inside it, summed along the way down; shifted
     * views are drawn whole, not cut at their parent's edge.
     */
    private static void collectShift(View view, float x, float y, float[] shift) {
        x += view.getTranslationX();
        y += view.getTranslationY();
        shift[0] = Math.min(shift[0], x);
        shift[1] = Math.min(shift[1], y);
        shift[2] = Math.max(shift[2], x);
        shift[3] = Math.max(shift[3], y);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShift(((ViewGroup) view).getChildAt(i), x, y, shift);
            }
        }
    }

    public void hide() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) parentView).removeView(overlay);
        overlay = null;
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }
}
