// Stand-in for the IxveVio charting library (outside code, not served by any registry): ITickProvider.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;

public interface ITickProvider extends IAttachable {
    void update();
}
