// Stand-in for the IxveVio charting library (outside code, not served by any registry): XyRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class XyRenderPassData extends XSeriesRenderPassData {
    public final DoubleValues yValues = new DoubleValues();
    public final FloatValues yCoords = new FloatValues();

    @Override
    public void clear() {
        super.clear();
        yValues.clear();
        yCoords.clear();
    }
}
