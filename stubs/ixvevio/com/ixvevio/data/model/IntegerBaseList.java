// Stand-in for the IxveVio charting library (outside code, not served by any registry): IntegerBaseList.
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Growable list of Integer values held in a primitive int[] store; subclasses define the storage policy. */
public abstract class IntegerBaseList extends AbstractList<Integer> implements ISciList<Integer>, RandomAccess, Parcelable {
    protected int[] items;
    protected int size;

    protected IntegerBaseList(int initialCapacity) {
        items = allocate(initialCapacity);
    }

    protected final int[] allocate(int length) {
        return new int[Math.max(0, length)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return getItem(index);
    }

    @Override
    public Integer set(int index, Integer value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return set(index, value.intValue());
    }

    @Override
    public boolean add(Integer value) {
        return add(value.intValue());
    }

    @Override
    public void add(int index, Integer value) {
        insert(index, value.intValue());
    }

    @Override
    public Integer remove(int index) {
        final Integer old = get(index);
        removeRange(index, 1);
        return old;
    }

    public int[] getItemsArray() {
        return items;
    }

    public int[] getItemsArray(boolean normalize) {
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

    protected abstract boolean add(int value);
    protected abstract int set(int index, int value);
    protected abstract int getItem(int index);
    protected abstract void setRange(int start, int[] values, int length);
    protected abstract boolean addAll(int[] values, int length);
    protected abstract boolean insertAll(int start, int[] values, int length);
    protected abstract boolean insert(int index, int value);
    /** Removes {@code count} items from {@code start} (AbstractList.clear passes (0, size), which reads the same). */
    @Override
    protected abstract void removeRange(int start, int count);
}
