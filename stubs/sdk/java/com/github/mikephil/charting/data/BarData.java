// Stand-in for MPAndroidChart (not served): the data of a bar chart; groupBars lays the series side by side.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Places the i-th entry of every set side by side in groups that start at fromX: each group
     * takes setCount * (barWidth + barSpace) + groupSpace on the x axis.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = dataSets.size();
        if (setCount == 0) {
            return;
        }
        int groups = 0;
        for (BarDataSet set : dataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float groupWidth = setCount * (barWidth + barSpace) + groupSpace;
        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2f;
            for (BarDataSet set : dataSets) {
                if (g < set.getEntryCount()) {
                    BarEntry old = set.getEntries().get(g);
                    BarEntry moved = new BarEntry(x + barSpace / 2f + barWidth / 2f, old.getY());
                    moved.setData(old.getData());
                    set.getEntries().set(g, moved);
                }
                x += barWidth + barSpace;
            }
        }
    }
}
