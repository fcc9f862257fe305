/*
 * Draws a filled circle over the image after the image itself is drawn, with the count text
 * centred in it. Each setter stores its field and calls invalidate, so the next onDraw picks up
 * the change. The paints are set up once in the three-argument constructor, which the other two
 * constructors reach by chaining, and onDraw only reads them.
 */
package com.dalvivo.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon with a red count badge in its top right corner. The badge shows only while isShow is
 * true; counts above 99 read "99+".
 */
public class BadgeImageView extends AppCompatImageView {

    private int count = 0;
    private boolean show = false;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the paint setup runs however the view is built, XML
     * inflation included.
     */
    public BadgeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.parseColor("#FD374F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 9sp is turned into pixels with the display metrics, so the text follows the user's font
        // scale; it does not grow with the badge radius.
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 9f, getResources().getDisplayMetrics()));
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    /**
     * The text drawn in the badge: the count, capped at "99+".
     */
    private String badgeText() {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!show) return;
        // The radius is a quarter of the shorter side, so the badge is half that side wide: a
        // 48x40 view gives radius 10 and a circle centred at (38, 10), touching the top and right
        // edges.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so taking their mean from cy puts the middle of
        // the glyphs on the circle centre rather than the baseline.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(badgeText(), cx, baseline, textPaint);
    }
}
