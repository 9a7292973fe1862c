// A small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie with their colours. Slice space, form size and selection shift are only
 * stored: PieChart draws without them.
 */
public class PieDataSet {
    private List<PieEntry> entries;
    private String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float valueTextSize = 13f;
    private float formSize;
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        // The default colour is gray here, while MPAndroidChart's data sets start with a light
        // blue.
        colors.add(Color.GRAY);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /**
     * The colours repeat when there are more slices than colours.
     */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    /**
     * In dp.
     */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
