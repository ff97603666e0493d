// Stand-in for the IxveVio charting library (outside code, not served by any registry): RangeBase.
package com.ixvevio.data.model;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/** A min/max pair kept as T and converted to double for arithmetic; observers hear every change. */
public abstract class RangeBase<T extends Comparable<T>> implements IRange<T> {
    private T min;
    private T max;
    private final CopyOnWriteArrayList<IRangeChangeObserver<T>> observers = new CopyOnWriteArrayList<>();

    protected RangeBase(T min, T max) {
        this.min = min;
        this.max = max;
    }

    protected abstract double toDouble(T value);
    protected abstract T fromDouble(double value);
    protected abstract RangeBase<T> newInstance();

    final RangeBase<T> copy() {
        final RangeBase<T> copy = newInstance();
        copy.min = min;
        copy.max = max;
        return copy;
    }

    @Override
    public final T getMin() {
        return min;
    }

    @Override
    public final T getMax() {
        return max;
    }

    @Override
    public final void setMin(T min) {
        setMinMax(min, max);
    }

    @Override
    public final void setMax(T max) {
        setMinMax(min, max);
    }

    @Override
    public final double getMinAsDouble() {
        return min == null ? Double.NaN : toDouble(min);
    }

    @Override
    public final double getMaxAsDouble() {
        return max == null ? Double.NaN : toDouble(max);
    }

    @Override
    public final IRange<T> setMinMax(T newMin, T newMax) {
        final T oldMin = min, oldMax = max;
        min = newMin;
        max = newMax;
        if (!Objects.equals(oldMin, newMin) || !Objects.equals(oldMax, newMax)) {
            for (IRangeChangeObserver<T> observer : observers) observer.onRangeChanged(this, oldMin, oldMax);
        }
        return this;
    }

    @Override
    public final IRange<T> setMinMaxDouble(double newMin, double newMax) {
        return setMinMax(Double.isNaN(newMin) ? nanValue() : fromDouble(newMin), Double.isNaN(newMax) ? nanValue() : fromDouble(newMax));
    }

    /** The value an undefined end is stored as. */
    protected T nanValue() {
        return null;
    }

    @Override
    public boolean getIsDefined() {
        final double a = getMinAsDouble(), b = getMaxAsDouble();
        return !Double.isNaN(a) && !Double.isNaN(b) && !Double.isInfinite(a) && !Double.isInfinite(b) && a <= b;
    }

    @Override
    public final boolean getIsZero() {
        return getMinAsDouble() == getMaxAsDouble();
    }

    @Override
    public final T getDiff() {
        return fromDouble(getMaxAsDouble() - getMinAsDouble());
    }

    @Override
    public final boolean isValueWithinRange(T value) {
        final double v = toDouble(value);
        return v >= getMinAsDouble() && v <= getMaxAsDouble();
    }

    @Override
    public final IRange<T> union(T otherMin, T otherMax) {
        if (!getIsDefined()) return setMinMax(otherMin, otherMax);
        final double a = Math.min(getMinAsDouble(), toDouble(otherMin));
        final double b = Math.max(getMaxAsDouble(), toDouble(otherMax));
        return setMinMaxDouble(a, b);
    }

    @Override
    public final IRange<T> growBy(double minFraction, double maxFraction) {
        final double a = getMinAsDouble(), b = getMaxAsDouble();
        double diff = b - a;
        if (diff == 0) diff = Math.abs(a);
        return setMinMaxDouble(a - diff * minFraction, b + diff * maxFraction);
    }

    @Override
    public final void addRangeChangeObserver(IRangeChangeObserver<T> observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + min + ", " + max + "}";
    }
}
