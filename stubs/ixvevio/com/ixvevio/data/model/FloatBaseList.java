// Stand-in for the IxveVio charting library (outside code, not served by any registry): FloatBaseList.
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Growable list of Float values held in a primitive float[] store; subclasses define the storage policy. */
public abstract class FloatBaseList extends AbstractList<Float> implements ISciList<Float>, RandomAccess, Parcelable {
    protected float[] items;
    protected int size;

    protected FloatBaseList(int initialCapacity) {
        items = allocate(initialCapacity);
    }

    protected final float[] allocate(int length) {
        return new float[Math.max(0, length)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Float get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return getItem(index);
    }

    @Override
    public Float set(int index, Float value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return set(index, value.floatValue());
    }

    @Override
    public boolean add(Float value) {
        return add(value.floatValue());
    }

    @Override
    public void add(int index, Float value) {
        insert(index, value.floatValue());
    }

    @Override
    public Float remove(int index) {
        final Float old = get(index);
        removeRange(index, 1);
        return old;
    }

    public float[] getItemsArray() {
        return items;
    }

    public float[] getItemsArray(boolean normalize) {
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

    protected abstract boolean add(float value);
    protected abstract float set(int index, float value);
    protected abstract float getItem(int index);
    protected abstract void setRange(int start, float[] values, int length);
    protected abstract boolean addAll(float[] values, int length);
    protected abstract boolean insertAll(int start, float[] values, int length);
    protected abstract boolean insert(int index, float value);
    /** Removes {@code count} items from {@code start} (AbstractList.clear passes (0, size), which reads the same). */
    @Override
    protected abstract void removeRange(int start, int count);
}
