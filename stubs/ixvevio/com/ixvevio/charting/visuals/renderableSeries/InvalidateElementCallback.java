// Stand-in for the IxveVio charting library (outside code, not served by any registry): InvalidateElementCallback.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.framework.SmartPropertyFloat;
import com.ixvevio.core.framework.SmartPropertyInteger;

/** Invalidates an element when one of its smart properties changes. */
public class InvalidateElementCallback implements SmartProperty.IPropertyChangeListener, SmartPropertyBoolean.IPropertyChangeListener,
        SmartPropertyDouble.IPropertyChangeListener, SmartPropertyFloat.IPropertyChangeListener, SmartPropertyInteger.IPropertyChangeListener {
    private final IInvalidatableElement element;

    public InvalidateElementCallback(IInvalidatableElement element) {
        this.element = element;
    }

    @Override
    public void onPropertyChanged(Object oldValue, Object newValue) {
        element.invalidateElement();
    }

    @Override
    public void onPropertyChanged(boolean oldValue, boolean newValue) {
        element.invalidateElement();
    }

    @Override
    public void onPropertyChanged(double oldValue, double newValue) {
        element.invalidateElement();
    }

    @Override
    public void onPropertyChanged(float oldValue, float newValue) {
        element.invalidateElement();
    }

    @Override
    public void onPropertyChanged(int oldValue, int newValue) {
        element.invalidateElement();
    }
}
