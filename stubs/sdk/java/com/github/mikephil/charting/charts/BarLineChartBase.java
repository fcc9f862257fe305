// Stand-in for MPAndroidChart (not served): base of charts with x and y axes; draws the x labels under the plot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * Only x labels are drawn here: no axis lines, grid, y labels or grid background. Pinch zoom, drag
 * highlighting and the visible value limit are stored without effect, unlike in the library.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    protected float labelHeight() {
        return xAxis.isEnabled() ? xAxis.getTextSize() * getResources().getDisplayMetrics().density * 1.5f : 0f;
    }

    protected float xToPixel(float x, float xMax) {
        return xMax <= 0 ? 0 : x / xMax * getWidth();
    }

    protected float yToPixel(float y, float yMin, float yMax) {
        float plot = getHeight() - labelHeight();
        float min = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : yMin;
        float range = yMax - min;
        return range <= 0 ? plot : plot - (y - min) / range * plot;
    }

    /**
     * Labels always sit at the bottom edge whatever XAxis.getPosition returns, whereas the library
     * places them by that position.
     */
    protected void drawXLabels(Canvas canvas, float xMax) {
        if (!xAxis.isEnabled() || xMax <= 0) {
            return;
        }
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        paint.setTypeface(xAxis.getTypeface());
        for (int x = 0; x <= (int) xMax; x++) {
            String label = xAxis.getFormattedLabel(x);
            if (!label.isEmpty()) {
                canvas.drawText(label, xToPixel(x, xMax), getHeight() - 2f, paint);
            }
        }
    }
}
