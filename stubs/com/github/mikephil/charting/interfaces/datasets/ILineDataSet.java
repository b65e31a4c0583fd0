// Stand-in for the charting library's ILineDataSet: only the members this app calls
// (plus the few the stand-in LineChart reads to draw).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A line series as the chart sees it. */
public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    float getLineWidth();
}
