// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieSegmentInvalidateListener.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyDouble;

class PieSegmentInvalidateListener implements SmartProperty.IPropertyChangeListener, SmartPropertyDouble.IPropertyChangeListener {
    private final IPieSegment segment;

    PieSegmentInvalidateListener(IPieSegment segment) {
        this.segment = segment;
    }

    @Override
    public void onPropertyChanged(Object oldValue, Object newValue) {
        segment.invalidateElement();
    }

    @Override
    public void onPropertyChanged(double oldValue, double newValue) {
        segment.invalidateElement();
    }
}
