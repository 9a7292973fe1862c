// A small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text. Only stored: PieChart draws no description.
 */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
