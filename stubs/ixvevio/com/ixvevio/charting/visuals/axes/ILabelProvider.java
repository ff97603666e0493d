// Stand-in for the IxveVio charting library (outside code, not served by any registry): ILabelProvider.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.IAttachable;

public interface ILabelProvider extends IAttachable {
    CharSequence formatLabel(Comparable dataValue);
    CharSequence formatCursorLabel(Comparable dataValue);
    void update();
}
