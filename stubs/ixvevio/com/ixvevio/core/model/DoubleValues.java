// Stand-in for the IxveVio charting library (outside code, not served by any registry): DoubleValues.
package com.ixvevio.core.model;

import java.util.Arrays;

/** A growable double[] with its used size. */
public final class DoubleValues {
    private double[] items;
    private int size;

    public DoubleValues() {
        this(0);
    }

    public DoubleValues(int capacity) {
        items = new double[capacity];
    }

    public int size() {
        return size;
    }

    public double[] getItemsArray() {
        return items;
    }

    public double get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return items[index];
    }

    public void set(int index, double value) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        items[index] = value;
    }

    public void add(double value) {
        ensureCapacity(size + 1);
        items[size++] = value;
    }

    public void add(double[] values) {
        add(values, 0, values.length);
    }

    public void add(double[] values, int startIndex, int count) {
        ensureCapacity(size + count);
        System.arraycopy(values, startIndex, items, size, count);
        size += count;
    }

    public void remove(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        size--;
    }

    public void clear() {
        size = 0;
    }

    public void setSize(int newSize) {
        ensureCapacity(newSize);
        size = newSize;
    }

    private void ensureCapacity(int needed) {
        if (items.length < needed) items = Arrays.copyOf(items, Math.max(needed, Math.max(4, items.length * 2)));
    }
}
