// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieChartHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.core.framework.IAttachable;

public interface IPieChartHitProvider extends IAttachable {
    void update(PieHitTestInfo info, float x, float y);
}
