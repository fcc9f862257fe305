// Stand-in for MPAndroidChart (not served): a line chart drawn as a plain polyline per data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        if (data == null) {
            return;
        }
        float xMax = data.getXMax();
        float yMin = data.getYMin();
        // All sets share one y range here, so a set tied to the right axis is drawn on the left
        // scale; MPAndroidChart scales each set by its own axis.
        float yMax = data.getYMax();
        for (LineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            paint.setColor(set.getColor());
            List<Entry> entries = set.getEntries();
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1);
                Entry b = entries.get(i);
                canvas.drawLine(xToPixel(a.getX(), xMax), yToPixel(a.getY(), yMin, yMax),
                        xToPixel(b.getX(), xMax), yToPixel(b.getY(), yMin, yMax), paint);
            }
            // Circles are filled solid with no hole, unlike MPAndroidChart, which cuts a hole in
            // each circle by default.
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry e : entries) {
                    canvas.drawCircle(xToPixel(e.getX(), xMax), yToPixel(e.getY(), yMin, yMax), set.getCircleRadius(), paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        drawXLabels(canvas, xMax);
    }
}
