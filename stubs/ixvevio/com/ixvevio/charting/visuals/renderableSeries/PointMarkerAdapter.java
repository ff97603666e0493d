// Stand-in for the IxveVio charting library (outside code, not served by any registry): PointMarkerAdapter.
package com.ixvevio.charting.visuals.renderableSeries;

/** Point marker styles for a palette provider to override per point. */
public class PointMarkerAdapter {
    public final PointMarkerStyle defaultStyle;

    public PointMarkerAdapter(PointMarkerStyle defaultStyle) {
        this.defaultStyle = defaultStyle;
    }
}
