// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartRenderedMessage.
package com.ixvevio.charting.visuals;

public class PieChartRenderedMessage {
    public final ISciPieChartSurface sender;

    public PieChartRenderedMessage(ISciPieChartSurface sender) {
        this.sender = sender;
    }
}
