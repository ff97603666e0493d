// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieDonutRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.framework.IDisposable;

public interface IPieDonutRenderPassData extends IDisposable {
    IReadWriteLock getLock();
    void clear();
    boolean isValid();
    void onBeginDataUpdate();
    void onEndDataUpdate();
}
