// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieDonutDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import android.graphics.PointF;
import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;
import com.ixvevio.core.model.FloatValues;
import java.util.List;

public interface IPieDonutDrawingManager<T extends PieDonutRenderPassDataBase> {
    void onBeginDrawing(Canvas canvas, T renderPassData);
    void drawLabels(List<IPieSegment> segments, FloatValues segmentsStartAngles, FloatValues segmentsAngles, PointF center, float labelRadius, float selectedSegmentOffset);
    void onEndDrawing();
}
