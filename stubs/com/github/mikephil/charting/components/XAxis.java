// Stand-in for the charting library's XAxis: only the members this app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {
    /** Where the x axis sits. */
    public enum XAxisPosition {
        BOTTOM
    }

    private float labelRotationAngle;
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float labelRotationAngle) {
        this.labelRotationAngle = labelRotationAngle;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
