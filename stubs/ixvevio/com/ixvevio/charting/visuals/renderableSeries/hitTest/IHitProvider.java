// Stand-in for the IxveVio charting library (outside code, not served by any registry): IHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.core.framework.IAttachable;

public interface IHitProvider extends IAttachable {
    void update2D(HitTestInfo info);
    void updateVertical(HitTestInfo info);
}
