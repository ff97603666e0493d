// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieHitTestInfo.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;

public class PieHitTestInfo {
    public final PointF hitTestPoint = new PointF();
    public boolean isHit;
    public int segmentIndex = -1;
    public IPieRenderableSeries hitRenderableSeries;

    public void clear() {
        hitTestPoint.set(Float.NaN, Float.NaN);
        isHit = false;
        segmentIndex = -1;
        hitRenderableSeries = null;
    }
}
