// Stand-in for the IxveVio charting library (outside code, not served by any registry): StackedSeriesRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class StackedSeriesRenderPassData extends XyRenderPassData {
    public final FloatValues prevSeriesYCoords = new FloatValues();
    public float strokeThickness;

    @Override
    public void clear() {
        super.clear();
        prevSeriesYCoords.clear();
    }
}
