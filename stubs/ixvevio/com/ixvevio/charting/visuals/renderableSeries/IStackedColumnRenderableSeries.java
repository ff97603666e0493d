// Stand-in for the IxveVio charting library (outside code, not served by any registry): IStackedColumnRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

public interface IStackedColumnRenderableSeries extends IStackedRenderableSeries {
    IDataSeries getFirstDataSeries();
    ISeriesRenderPassData getFirstRenderPassData();
    void shiftColumnCenters(int[] groupIndices, int[] seriesIndices, float columnWidth, float columnSpacing);
    void updateColumnPixelWidth(float columnPixelWidth);
}
