// Stand-in for zhpan viewpagerindicator (not served): draws one bar per page and highlights the current page.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * setupWithViewPager only stores the pager and registers no page callback, unlike the library,
 * which listens to the ViewPager2 itself, so onPageScrolled and onPageSelected must be called from
 * outside to move the highlight. Bars are always white for the current page and half-transparent
 * white for the rest.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int currentPosition;
    private float positionOffset;
    private float sliderWidth = 20f;
    private float sliderHeight = 4f;
    private float indicatorGap = 8f;
    private ViewPager2 viewPager;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setIndicatorGap(float indicatorGap) {
        this.indicatorGap = indicatorGap;
    }

    public void notifyDataChanged() {
        if (viewPager != null && viewPager.getAdapter() != null && pageSize == 0) {
            pageSize = viewPager.getAdapter().getItemCount();
        }
        if (viewPager != null) {
            currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.currentPosition = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageSize * sliderWidth + Math.max(0, pageSize - 1) * indicatorGap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(sliderHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pageSize; i++) {
            float left = i * (sliderWidth + indicatorGap);
            paint.setColor(i == currentPosition ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawRect(left, 0, left + sliderWidth, sliderHeight, paint);
        }
        if (positionOffset > 0 && currentPosition + 1 < pageSize) {
            float left = (currentPosition + positionOffset) * (sliderWidth + indicatorGap);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, 0, left + sliderWidth, sliderHeight, paint);
        }
    }
}
