// Stand-in for the charting library's ValueFormatter: only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/** Turns axis values and points into label text; the app supplies both methods. */
public abstract class ValueFormatter {
    public abstract String getAxisLabel(float value, AxisBase axis);

    public abstract String getPointLabel(Entry entry);
}
