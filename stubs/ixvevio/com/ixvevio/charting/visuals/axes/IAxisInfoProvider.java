// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisInfoProvider.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;

public interface IAxisInfoProvider extends IAttachable {
    IAxisTooltip getAxisTooltip();
}
