// Stand-in for the IxveVio charting library (outside code, not served by any registry): DoubleBaseList.
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Growable list of Double values held in a primitive double[] store; subclasses define the storage policy. */
public abstract class DoubleBaseList extends AbstractList<Double> implements ISciList<Double>, RandomAccess, Parcelable {
    protected double[] items;
    protected int size;

    protected DoubleBaseList(int initialCapacity) {
        items = allocate(initialCapacity);
    }

    protected final double[] allocate(int length) {
        return new double[Math.max(0, length)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Double get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return getItem(index);
    }

    @Override
    public Double set(int index, Double value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return set(index, value.doubleValue());
    }

    @Override
    public boolean add(Double value) {
        return add(value.doubleValue());
    }

    @Override
    public void add(int index, Double value) {
        insert(index, value.doubleValue());
    }

    @Override
    public Double remove(int index) {
        final Double old = get(index);
        removeRange(index, 1);
        return old;
    }

    public double[] getItemsArray() {
        return items;
    }

    public double[] getItemsArray(boolean normalize) {
        return items;
    }

    public int getStartIndex() {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
    }

    protected abstract boolean add(double value);
    protected abstract double set(int index, double value);
    protected abstract double getItem(int index);
    protected abstract void setRange(int start, double[] values, int length);
    protected abstract boolean addAll(double[] values, int length);
    protected abstract boolean insertAll(int start, double[] values, int length);
    protected abstract boolean insert(int index, double value);
    /** Removes {@code count} items from {@code start} (AbstractList.clear passes (0, size), which reads the same). */
    @Override
    protected abstract void removeRange(int start, int count);
}
