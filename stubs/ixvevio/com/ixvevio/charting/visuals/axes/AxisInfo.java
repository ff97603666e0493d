// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisInfo.
package com.ixvevio.charting.visuals.axes;

/** The axis and a data value on it, with the value formatted for display. */
public class AxisInfo {
    private IAxis axis;
    public Comparable dataValue;
    public CharSequence axisFormattedDataValue;

    public static AxisInfo obtain(IAxis axis, Comparable dataValue) {
        final AxisInfo info = new AxisInfo();
        info.axis = axis;
        info.update(dataValue);
        return info;
    }

    public final IAxis getAxis() {
        return axis;
    }

    public void update(Comparable dataValue) {
        this.dataValue = dataValue;
        this.axisFormattedDataValue = axis != null && dataValue != null ? axis.formatText(dataValue) : null;
    }
}
