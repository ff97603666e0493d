// Stand-in for the IxveVio charting library (outside code, not served by any registry): InvalidateSciPieChartSurfaceListener.
package com.ixvevio.charting.visuals;

import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyFloat;

class InvalidateSciPieChartSurfaceListener implements SmartProperty.IPropertyChangeListener, SmartPropertyFloat.IPropertyChangeListener {
    private final ISciPieChartSurface surface;

    InvalidateSciPieChartSurfaceListener(ISciPieChartSurface surface) {
        this.surface = surface;
    }

    @Override
    public void onPropertyChanged(Object oldValue, Object newValue) {
        surface.invalidateElement();
    }

    @Override
    public void onPropertyChanged(float oldValue, float newValue) {
        surface.invalidateElement();
    }
}
