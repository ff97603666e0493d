// Stand-in for the IxveVio charting library (outside code, not served by any registry): SmartPropertyBoolean.
package com.ixvevio.core.framework;

public class SmartPropertyBoolean {
    public interface IPropertyChangeListener {
        void onPropertyChanged(boolean oldValue, boolean newValue);
    }

    private final IPropertyChangeListener listener;
    private boolean weakValue, strongValue, hasStrongValue;

    public SmartPropertyBoolean(IPropertyChangeListener listener) {
        this(listener, false);
    }

    public SmartPropertyBoolean(IPropertyChangeListener listener, boolean defaultValue) {
        this.listener = listener;
        this.weakValue = defaultValue;
    }

    public final boolean getValue() {
        return hasStrongValue ? strongValue : weakValue;
    }

    public final void setStrongValue(boolean value) {
        final boolean old = getValue();
        strongValue = value;
        hasStrongValue = true;
        if (old != value && listener != null) listener.onPropertyChanged(old, value);
    }

    public final void setWeakValue(boolean value) {
        final boolean old = getValue();
        weakValue = value;
        if (!hasStrongValue && old != value && listener != null) listener.onPropertyChanged(old, value);
    }
}
