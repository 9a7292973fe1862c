// A small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.data;

/**
 * One slice of a pie: its value and its label.
 */
public class PieEntry {
    /**
     * Unlike MPAndroidChart's PieEntry, this class extends no Entry and keeps the value in its own
     * field.
     */
    private float value;
    private String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
