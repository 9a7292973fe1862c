// A small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * A colour set for data sets. The colours are this stand-in's own.
 */
public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(230, 80, 60), Color.rgb(250, 190, 40), Color.rgb(60, 170, 90),
            Color.rgb(50, 130, 200), Color.rgb(150, 90, 180)
    };
}
