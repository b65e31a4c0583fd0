// Stand-in for the charting library's Description: only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description label; the app only switches it off. */
public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
