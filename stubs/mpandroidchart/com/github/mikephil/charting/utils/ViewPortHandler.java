// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.utils;

/** The real one tracks the chart's zoom and offsets; this stand-in's charts keep those themselves. */
public class ViewPortHandler {
}
