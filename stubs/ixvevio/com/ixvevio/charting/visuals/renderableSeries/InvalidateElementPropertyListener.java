// Stand-in for the IxveVio charting library (outside code, not served by any registry): InvalidateElementPropertyListener.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyFloat;

class InvalidateElementPropertyListener implements SmartProperty.IPropertyChangeListener, SmartPropertyBoolean.IPropertyChangeListener, SmartPropertyFloat.IPropertyChangeListener {
    private final IPieRenderableSeries series;

    InvalidateElementPropertyListener(IPieRenderableSeries series) {
        this.series = series;
    }

    @Override
    public void onPropertyChanged(Object oldValue, Object newValue) {
        series.invalidateElement();
    }

    @Override
    public void onPropertyChanged(boolean oldValue, boolean newValue) {
        series.invalidateElement();
    }

    @Override
    public void onPropertyChanged(float oldValue, float newValue) {
        series.invalidateElement();
    }
}
