// Stand-in for the IxveVio charting library (outside code, not served by any registry): InvalidateSciPieChartSurfaceLayoutListener.
package com.ixvevio.charting.visuals;

import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyFloat;

class InvalidateSciPieChartSurfaceLayoutListener implements SmartProperty.IPropertyChangeListener, SmartPropertyFloat.IPropertyChangeListener {
    private final ISciPieChartSurface surface;

    InvalidateSciPieChartSurfaceLayoutListener(ISciPieChartSurface surface) {
        this.surface = surface;
    }

    @Override
    public void onPropertyChanged(Object oldValue, Object newValue) {
        surface.invalidateLayout();
    }

    @Override
    public void onPropertyChanged(float oldValue, float newValue) {
        surface.invalidateLayout();
    }
}
