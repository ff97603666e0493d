// Stand-in for the IxveVio charting library (outside code, not served by any registry): StackedMountainRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

public class StackedMountainRenderPassData extends StackedSeriesRenderPassData {
    public boolean isDigitalLine;
    public boolean closeGaps;
}
