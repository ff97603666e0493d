// Stand-in for the IxveVio charting library (outside code, not served by any registry): HitTestInfo.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;

/** The result of hit testing a series at a point. */
public class HitTestInfo {
    public final PointF hitTestPoint = new PointF();
    public final PointF xyCoordinate = new PointF();
    public boolean isHit;
    public boolean isWithinDataBounds;
    public IRenderableSeries hitRenderableSeries;
    public int pointSeriesIndex = -1;
    public int dataSeriesIndex = -1;
    public float distance = Float.NaN;

    public void clear() {
        hitTestPoint.set(Float.NaN, Float.NaN);
        xyCoordinate.set(Float.NaN, Float.NaN);
        isHit = false;
        isWithinDataBounds = false;
        hitRenderableSeries = null;
        pointSeriesIndex = -1;
        dataSeriesIndex = -1;
        distance = Float.NaN;
    }

    public boolean isEmpty() {
        return pointSeriesIndex < 0;
    }

    public void set(float x, float y, float distance, int dataSeriesIndex, int pointSeriesIndex) {
        this.hitTestPoint.set(x, y);
        this.distance = distance;
        this.dataSeriesIndex = dataSeriesIndex;
        this.pointSeriesIndex = pointSeriesIndex;
    }
}
