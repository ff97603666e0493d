// Stand-in for the IxveVio charting library (outside code, not served by any registry): DataRangeChangeListener.
package com.ixvevio.charting.visuals.axes;

public interface DataRangeChangeListener {
    void onDataRangeChanged(IAxisCore axis);
}
