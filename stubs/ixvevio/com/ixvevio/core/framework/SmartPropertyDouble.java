// Stand-in for the IxveVio charting library (outside code, not served by any registry): SmartPropertyDouble.
package com.ixvevio.core.framework;

public class SmartPropertyDouble {
    public interface IPropertyChangeListener {
        void onPropertyChanged(double oldValue, double newValue);
    }

    private final IPropertyChangeListener listener;
    private double weakValue, strongValue;
    private boolean hasStrongValue;

    public SmartPropertyDouble(IPropertyChangeListener listener) {
        this(listener, 0d);
    }

    public SmartPropertyDouble(IPropertyChangeListener listener, double defaultValue) {
        this.listener = listener;
        this.weakValue = defaultValue;
    }

    public final double getValue() {
        return hasStrongValue ? strongValue : weakValue;
    }

    public final void setStrongValue(double value) {
        final double old = getValue();
        strongValue = value;
        hasStrongValue = true;
        if (Double.compare(old, value) != 0 && listener != null) listener.onPropertyChanged(old, value);
    }

    public final void setWeakValue(double value) {
        final double old = getValue();
        weakValue = value;
        if (!hasStrongValue && Double.compare(old, value) != 0 && listener != null) listener.onPropertyChanged(old, value);
    }
}
