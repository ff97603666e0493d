// Stand-in for the IxveVio charting library (outside code, not served by any registry): ITickCoordinatesProvider.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;

public interface ITickCoordinatesProvider extends IAttachable {
    void update();
}
