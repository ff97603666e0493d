// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISciPieChartSurfaceRenderedListener.
package com.ixvevio.charting.visuals;

public interface ISciPieChartSurfaceRenderedListener {
    void onRendered(ISciPieChartSurface surface);
}
