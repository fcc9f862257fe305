// Stand-in for MPAndroidChart (not served): a bar chart drawn as plain rectangles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Bars are drawn only as flat rectangles plus x labels. The library draws bar shadows and value
 * text, but here the shadow and value-above-bar settings are stored and never read.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        if (data == null) {
            return;
        }
        float xMax = data.getXMax() + data.getBarWidth();
        float yMax = data.getYMax();
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                canvas.drawRect(xToPixel(e.getX() - half, xMax), yToPixel(e.getY(), 0f, yMax),
                        xToPixel(e.getX() + half, xMax), yToPixel(0f, 0f, yMax), paint);
            }
        }
        drawXLabels(canvas, xMax);
    }
}
