// Stand-in for the IxveVio charting library (outside code, not served by any registry): ILabelFormatter.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxis;

public interface ILabelFormatter<T extends IAxis> {
    void update(T axis);
    CharSequence formatLabel(Comparable dataValue);
    CharSequence formatCursorLabel(Comparable dataValue);
}
