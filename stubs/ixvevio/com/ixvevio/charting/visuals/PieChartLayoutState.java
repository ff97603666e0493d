// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartLayoutState.
package com.ixvevio.charting.visuals;

import android.graphics.PointF;

public final class PieChartLayoutState {
    public final PointF center = new PointF();
    public float outerRadius;
    public float pixelPerRelativeUnit;
    public float absoluteSeriesSpacing;
}
