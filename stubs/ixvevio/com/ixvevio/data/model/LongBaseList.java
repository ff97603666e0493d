// Stand-in for the IxveVio charting library (outside code, not served by any registry): LongBaseList.
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Growable list of Long values held in a primitive long[] store; subclasses define the storage policy. */
public abstract class LongBaseList extends AbstractList<Long> implements ISciList<Long>, RandomAccess, Parcelable {
    protected long[] items;
    protected int size;

    protected LongBaseList(int initialCapacity) {
        items = allocate(initialCapacity);
    }

    protected final long[] allocate(int length) {
        return new long[Math.max(0, length)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Long get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return getItem(index);
    }

    @Override
    public Long set(int index, Long value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return set(index, value.longValue());
    }

    @Override
    public boolean add(Long value) {
        return add(value.longValue());
    }

    @Override
    public void add(int index, Long value) {
        insert(index, value.longValue());
    }

    @Override
    public Long remove(int index) {
        final Long old = get(index);
        removeRange(index, 1);
        return old;
    }

    public long[] getItemsArray() {
        return items;
    }

    public long[] getItemsArray(boolean normalize) {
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

    protected abstract boolean add(long value);
    protected abstract long set(int index, long value);
    protected abstract long getItem(int index);
    protected abstract void setRange(int start, long[] values, int length);
    protected abstract boolean addAll(long[] values, int length);
    protected abstract boolean insertAll(int start, long[] values, int length);
    protected abstract boolean insert(int index, long value);
    /** Removes {@code count} items from {@code start} (AbstractList.clear passes (0, size), which reads the same). */
    @Override
    protected abstract void removeRange(int start, int count);
}
