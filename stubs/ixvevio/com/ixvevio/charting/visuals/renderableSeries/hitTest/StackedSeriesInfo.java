// Stand-in for the IxveVio charting library (outside code, not served by any registry): StackedSeriesInfo.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.StackedSeriesCollectionBase;

public class StackedSeriesInfo extends SeriesInfo<StackedSeriesCollectionBase> {
    public StackedSeriesInfo(StackedSeriesCollectionBase renderableSeries) {
        super(renderableSeries);
    }
}
