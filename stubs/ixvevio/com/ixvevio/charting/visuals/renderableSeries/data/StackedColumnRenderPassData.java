// Stand-in for the IxveVio charting library (outside code, not served by any registry): StackedColumnRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

public class StackedColumnRenderPassData extends StackedSeriesRenderPassData {
    public float columnPixelWidth;
}
