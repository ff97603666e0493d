// Stand-in for the IxveVio charting library (outside code, not served by any registry): INearestPointProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.core.framework.IAttachable;

public interface INearestPointProvider extends IAttachable {
    void setNearestPoint2D(HitTestInfo info, float x, float y, float hitTestRadius);
    void setNearestHorizontalPointResult(HitTestInfo info, float x, float y);
}
