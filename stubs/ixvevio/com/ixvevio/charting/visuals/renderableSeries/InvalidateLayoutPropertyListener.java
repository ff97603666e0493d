// Stand-in for the IxveVio charting library (outside code, not served by any registry): InvalidateLayoutPropertyListener.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyFloat;

class InvalidateLayoutPropertyListener implements SmartProperty.IPropertyChangeListener, SmartPropertyFloat.IPropertyChangeListener {
    private final IPieRenderableSeries series;

    InvalidateLayoutPropertyListener(IPieRenderableSeries series) {
        this.series = series;
    }

    @Override
    public void onPropertyChanged(Object oldValue, Object newValue) {
        series.invalidateLayout();
    }

    @Override
    public void onPropertyChanged(float oldValue, float newValue) {
        series.invalidateLayout();
    }
}
