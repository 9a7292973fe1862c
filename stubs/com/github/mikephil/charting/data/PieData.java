// A small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.data;

/**
 * The data of a PieChart: one data set.
 */
public class PieData {
    private PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public float getYValueSum() {
        float sum = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            sum += dataSet.getEntryForIndex(i).getValue();
        }
        return sum;
    }
}
