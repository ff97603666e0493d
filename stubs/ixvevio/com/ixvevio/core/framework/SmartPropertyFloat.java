// Stand-in for the IxveVio charting library (outside code, not served by any registry): SmartPropertyFloat.
package com.ixvevio.core.framework;

public class SmartPropertyFloat {
    public interface IPropertyChangeListener {
        void onPropertyChanged(float oldValue, float newValue);
    }

    private final IPropertyChangeListener listener;
    private float weakValue, strongValue;
    private boolean hasStrongValue;

    public SmartPropertyFloat(IPropertyChangeListener listener) {
        this(listener, 0f);
    }

    public SmartPropertyFloat(IPropertyChangeListener listener, float defaultValue) {
        this.listener = listener;
        this.weakValue = defaultValue;
    }

    public final float getValue() {
        return hasStrongValue ? strongValue : weakValue;
    }

    public final void setStrongValue(float value) {
        final float old = getValue();
        strongValue = value;
        hasStrongValue = true;
        if (Float.compare(old, value) != 0 && listener != null) listener.onPropertyChanged(old, value);
    }

    public final void setWeakValue(float value) {
        final float old = getValue();
        weakValue = value;
        if (!hasStrongValue && Float.compare(old, value) != 0 && listener != null) listener.onPropertyChanged(old, value);
    }
}
