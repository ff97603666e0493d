// Stand-in for the IxveVio charting library (outside code, not served by any registry): SmartProperty.
package com.ixvevio.core.framework;

import java.util.Objects;

/** A value with a default ("weak") and an explicitly set ("strong") value; a strong value wins. */
public class SmartProperty<T> {
    public interface IPropertyChangeListener {
        void onPropertyChanged(Object oldValue, Object newValue);
    }

    private final IPropertyChangeListener listener;
    private T weakValue;
    private T strongValue;
    private boolean hasStrongValue;

    public SmartProperty(IPropertyChangeListener listener) {
        this(listener, null);
    }

    public SmartProperty(IPropertyChangeListener listener, T defaultValue) {
        this.listener = listener;
        this.weakValue = defaultValue;
    }

    public final T getValue() {
        return hasStrongValue ? strongValue : weakValue;
    }

    public final void setStrongValue(T value) {
        final T old = getValue();
        strongValue = value;
        hasStrongValue = true;
        notifyChanged(old, value);
    }

    public final void setWeakValue(T value) {
        final T old = getValue();
        weakValue = value;
        if (!hasStrongValue) notifyChanged(old, value);
    }

    private void notifyChanged(T old, T value) {
        if (listener != null && !Objects.equals(old, value)) listener.onPropertyChanged(old, value);
    }
}
