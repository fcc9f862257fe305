// Stand-in for MPAndroidChart (not served): the data sets a chart shows, with value-text settings applied to all of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets;
    private IValueFormatter valueFormatter;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setValueFormatter(IValueFormatter formatter) {
        // In this stub the formatter is only stored; MPAndroidChart passes it on to every data
        // set.
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public float getYMax() {
        float max = 0f;
        for (T set : dataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }

    public float getYMin() {
        // Starting at 0 keeps the result at or below 0, so all-positive data gives 0;
        // MPAndroidChart returns the smallest y.
        float min = 0f;
        for (T set : dataSets) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getXMax() {
        float max = 0f;
        for (T set : dataSets) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }
}
