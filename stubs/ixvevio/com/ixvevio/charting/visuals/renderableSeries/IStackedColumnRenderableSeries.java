// Stand-in for the IxveVio charting library (outside code, not served by any registry): IStackedColumnRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

public interface IStackedColumnRenderableSeries extends IStackedRenderableSeries {
    IDataSeries getFirstDataSeries();
    ISeriesRenderPassData getFirstRenderPassData();
    void shiftColumnCenters(int[] groupIndices, int[] seriesIndices, float columnWidth, float columnSpacing);
    void updateColumnPixelWidth(float columnPixelWidth);
}
