// Stand-in for the IxveVio charting library (outside code, not served by any registry): ShortBaseList.
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Growable list of Short values held in a primitive short[] store; subclasses define the storage policy. */
public abstract class ShortBaseList extends AbstractList<Short> implements ISciList<Short>, RandomAccess, Parcelable {
    protected short[] items;
    protected int size;

    protected ShortBaseList(int initialCapacity) {
        items = allocate(initialCapacity);
    }

    protected final short[] allocate(int length) {
        return new short[Math.max(0, length)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Short get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return getItem(index);
    }

    @Override
    public Short set(int index, Short value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return set(index, value.shortValue());
    }

    @Override
    public boolean add(Short value) {
        return add(value.shortValue());
    }

    @Override
    public void add(int index, Short value) {
        insert(index, value.shortValue());
    }

    @Override
    public Short remove(int index) {
        final Short old = get(index);
        removeRange(index, 1);
        return old;
    }

    public short[] getItemsArray() {
        return items;
    }

    public short[] getItemsArray(boolean normalize) {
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

    protected abstract boolean add(short value);
    protected abstract short set(int index, short value);
    protected abstract short getItem(int index);
    protected abstract void setRange(int start, short[] values, int length);
    protected abstract boolean addAll(short[] values, int length);
    protected abstract boolean insertAll(int start, short[] values, int length);
    protected abstract boolean insert(int index, short value);
    /** Removes {@code count} items from {@code start} (AbstractList.clear passes (0, size), which reads the same). */
    @Override
    protected abstract void removeRange(int start, int count);
}
