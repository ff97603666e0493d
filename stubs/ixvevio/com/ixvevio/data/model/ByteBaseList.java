// Stand-in for the IxveVio charting library (outside code, not served by any registry): ByteBaseList.
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** Growable list of Byte values held in a primitive byte[] store; subclasses define the storage policy. */
public abstract class ByteBaseList extends AbstractList<Byte> implements ISciList<Byte>, RandomAccess, Parcelable {
    protected byte[] items;
    protected int size;

    protected ByteBaseList(int initialCapacity) {
        items = allocate(initialCapacity);
    }

    protected final byte[] allocate(int length) {
        return new byte[Math.max(0, length)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Byte get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return getItem(index);
    }

    @Override
    public Byte set(int index, Byte value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return set(index, value.byteValue());
    }

    @Override
    public boolean add(Byte value) {
        return add(value.byteValue());
    }

    @Override
    public void add(int index, Byte value) {
        insert(index, value.byteValue());
    }

    @Override
    public Byte remove(int index) {
        final Byte old = get(index);
        removeRange(index, 1);
        return old;
    }

    public byte[] getItemsArray() {
        return items;
    }

    public byte[] getItemsArray(boolean normalize) {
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

    protected abstract boolean add(byte value);
    protected abstract byte set(int index, byte value);
    protected abstract byte getItem(int index);
    protected abstract void setRange(int start, byte[] values, int length);
    protected abstract boolean addAll(byte[] values, int length);
    protected abstract boolean insertAll(int start, byte[] values, int length);
    protected abstract boolean insert(int index, byte value);
    /** Removes {@code count} items from {@code start} (AbstractList.clear passes (0, size), which reads the same). */
    @Override
    protected abstract void removeRange(int start, int count);
}
