// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieSegmentChangeListener.
package com.ixvevio.charting.visuals.renderableSeries;

public interface PieSegmentChangeListener {
    void onPieSegmentChanged(IPieSegment pieSegment);
}
