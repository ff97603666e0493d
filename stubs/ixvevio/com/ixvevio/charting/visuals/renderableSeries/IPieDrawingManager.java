// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.core.model.FloatValues;
import java.util.List;

public interface IPieDrawingManager extends IPieDonutDrawingManager<PieRenderPassData> {
    void drawPieSegments(List<IPieSegment> segments, FloatValues segmentsStartAngles, FloatValues segmentsAngles, FloatValues centers, float linesAngleSpace, float selectedSegmentOffset);
}
