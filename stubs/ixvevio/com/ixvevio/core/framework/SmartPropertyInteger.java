// Stand-in for the IxveVio charting library (outside code, not served by any registry): SmartPropertyInteger.
package com.ixvevio.core.framework;

public class SmartPropertyInteger {
    public interface IPropertyChangeListener {
        void onPropertyChanged(int oldValue, int newValue);
    }

    private final IPropertyChangeListener listener;
    private int weakValue, strongValue;
    private boolean hasStrongValue;

    public SmartPropertyInteger(IPropertyChangeListener listener) {
        this(listener, 0);
    }

    public SmartPropertyInteger(IPropertyChangeListener listener, int defaultValue) {
        this.listener = listener;
        this.weakValue = defaultValue;
    }

    public final int getValue() {
        return hasStrongValue ? strongValue : weakValue;
    }

    public final void setStrongValue(int value) {
        final int old = getValue();
        strongValue = value;
        hasStrongValue = true;
        if (old != value && listener != null) listener.onPropertyChanged(old, value);
    }

    public final void setWeakValue(int value) {
        final int old = getValue();
        weakValue = value;
        if (!hasStrongValue && old != value && listener != null) listener.onPropertyChanged(old, value);
    }
}
