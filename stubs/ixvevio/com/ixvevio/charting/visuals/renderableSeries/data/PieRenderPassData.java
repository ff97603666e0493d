// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class PieRenderPassData extends PieDonutRenderPassDataBase {
    public float outerAngleSpacing;
    public final FloatValues segmentsStartAngles = new FloatValues();
    public final FloatValues segmentsAngles = new FloatValues();
    public final FloatValues segmentsCenters = new FloatValues();

    @Override
    public void clear() {
        super.clear();
        segmentsStartAngles.clear();
        segmentsAngles.clear();
        segmentsCenters.clear();
    }
}
