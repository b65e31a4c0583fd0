/*
 * Formats MPAndroidChart axis and point labels as whole numbers by truncating the float toward
 * zero, so 612.8 becomes "612" and -3.7 becomes "-3".
 */
package com.teldenor.gaokao.ui.main;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class ChartValueFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axisBase) {
        return String.valueOf((int) value);
    }

    @Override
    public String getPointLabel(Entry entry) {
        // A null entry produces the text "null" instead of throwing.
        return String.valueOf(entry == null ? null : Integer.valueOf((int) entry.getY()));
    }
}
