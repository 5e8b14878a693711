// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] PASTEL_COLORS = {
            Color.rgb(120, 170, 220), Color.rgb(240, 170, 120), Color.rgb(140, 200, 140),
            Color.rgb(220, 130, 150), Color.rgb(180, 150, 210), Color.rgb(230, 210, 120)
    };
}
