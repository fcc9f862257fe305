// Stand-in for MPAndroidChart (not served): a labelled list of entries with its colours and value-text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private boolean drawValues = true;
    private boolean drawIcons = true;

    public DataSet(List<T> entries, String label) {
        // The list is copied, so later changes to the caller's list do not show; MPAndroidChart
        // keeps the given list.
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public float getYMax() {
        float max = 0f;
        for (T e : entries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    public float getYMin() {
        // Starting at 0 caps the minimum at 0; MPAndroidChart gives the smallest y of the entries.
        float min = 0f;
        for (T e : entries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    public float getXMax() {
        float max = 0f;
        for (T e : entries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }
}
