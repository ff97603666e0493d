/*
 * Builds typed list implementations for seven element types and defines those implementations as
 * nested classes. A static map, filled once when the class loads, pairs each boxed element class
 * with a factory that makes either a plain list or a smart list, and create or createSmart look
 * the class up and delegate to it. Each plain list keeps primitive values in an items array with a
 * size count, grows that array on demand, shifts values for inserts and removals, and advances
 * modCount when its contents change. Each smart list extends its plain list, lets the plain
 * operation run first and then updates cached sortedAscending and evenlySpaced flags and a step
 * size from the changed range and its neighbours. Searches, order and spacing checks and bulk
 * reads hand the backing array to the shared SciListUtil instance.
 */
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Every entry point is static; callers reach the nested list types only through create and
 * createSmart.
 */
public final class SciListFactory {
    /**
     * Registry keyed by the exact boxed element class. It is written only in the static
     * initializer below; every later access is a get.
     */
    private static final HashMap<Class<?>, ListFactory<?>> creatorsByType;

    static {
        // Filled once at class load. The factory stored under each class produces lists of that
        // same element type, which is what lets the unchecked casts in create and createSmart
        // hold.
        creatorsByType = new HashMap<Class<?>, ListFactory<?>>();

        // Double maps to DoubleList for plain lists and DoubleSmartList for lists that track order
        // and spacing; each call returns a new instance with the requested capacity.
        creatorsByType.put(Double.class, new ListFactory<Double>() {
            @Override
            public ISciList<Double> createList(int capacity) {
                return new DoubleList(capacity);
            }

            @Override
            public ISmartList<Double> createSmartList(int capacity) {
                return new DoubleSmartList(capacity);
            }
        });

        // Float values are stored as float but read out through double outputs by getDoubleValues.
        creatorsByType.put(Float.class, new ListFactory<Float>() {
            @Override
            public ISciList<Float> createList(int capacity) {
                return new FloatList(capacity);
            }

            @Override
            public ISmartList<Float> createSmartList(int capacity) {
                return new FloatSmartList(capacity);
            }
        });

        // Long maps to LongList and LongSmartList, both backed by a long array.
        creatorsByType.put(Long.class, new ListFactory<Long>() {
            @Override
            public ISciList<Long> createList(int capacity) {
                return new LongList(capacity);
            }

            @Override
            public ISmartList<Long> createSmartList(int capacity) {
                return new LongSmartList(capacity);
            }
        });

        // Integer maps to IntegerList and IntegerSmartList, backed by an int array.
        creatorsByType.put(Integer.class, new ListFactory<Integer>() {
            @Override
            public ISciList<Integer> createList(int capacity) {
                return new IntegerList(capacity);
            }

            @Override
            public ISmartList<Integer> createSmartList(int capacity) {
                return new IntegerSmartList(capacity);
            }
        });

        // Short maps to ShortList and ShortSmartList, backed by a short array.
        creatorsByType.put(Short.class, new ListFactory<Short>() {
            @Override
            public ISciList<Short> createList(int capacity) {
                return new ShortList(capacity);
            }

            @Override
            public ISmartList<Short> createSmartList(int capacity) {
                return new ShortSmartList(capacity);
            }
        });

        // Byte maps to ByteList and ByteSmartList, backed by a byte array whose values compare as
        // signed.
        creatorsByType.put(Byte.class, new ListFactory<Byte>() {
            @Override
            public ISciList<Byte> createList(int capacity) {
                return new ByteList(capacity);
            }

            @Override
            public ISmartList<Byte> createSmartList(int capacity) {
                return new ByteSmartList(capacity);
            }
        });

        // Date values are held by DateList and DateSmartList, which store long values in their
        // backing array; the smart variant searches by Date.getTime().
        creatorsByType.put(Date.class, new ListFactory<Date>() {
            @Override
            public ISciList<Date> createList(int capacity) {
                return new DateList(capacity);
            }

            @Override
            public ISmartList<Date> createSmartList(int capacity) {
                return new DateSmartList(capacity);
            }
        });
    }

    /**
     * Looks the element class up and returns a new plain list with initialSize passed as its
     * capacity. The lookup uses the exact class, so an unregistered type, including a subclass of
     * a registered one, gets UnsupportedOperationException; a null type leads to a
     * NullPointerException when the message calls getSimpleName().
     */
    public static <T extends Comparable<T>> ISciList<T> create(Class<T> type, int initialSize) {
        // Unchecked cast, consistent with how the static initializer pairs keys and factories.
        ListFactory<T> factory = (ListFactory<T>) creatorsByType.get(type);
        if (factory == null) {
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", type.getSimpleName()));
        }
        return factory.createList(initialSize);
    }

    /**
     * Same lookup and failure rules as create, but returns the smart variant whose sortedAscending
     * and evenlySpaced flags start true and are maintained on each insert, append, set and
     * removal.
     */
    public static <T extends Comparable<T>> ISmartList<T> createSmart(Class<T> type, int initialSize) {
        ListFactory<T> factory = (ListFactory<T>) creatorsByType.get(type);
        if (factory == null) {
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", type.getSimpleName()));
        }
        return factory.createSmartList(initialSize);
    }

//////////////////////////////////    DOUBLE LISTS

    static class DoubleList extends DoubleBaseList {

        /**
         * Parcelable creator for DoubleList: createFromParcel forwards to fromParcel and newArray
         * forwards to typedArray, which allocates a DoubleList array of the requested length.
         */
        public static final Parcelable.Creator<DoubleList> CREATOR = new Parcelable.Creator<DoubleList>() {
            public DoubleList fromParcel(Parcel in) {
                return null;
            }

            public DoubleList[] typedArray(int size) {
                return new DoubleList[size];
            }


            @Override
            public DoubleList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public DoubleList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Passes initialCapacity to the base class, which owns items and size; the private copy
         * constructor relies on this to size its backing array.
         */
        public DoubleList(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Replaces the backing array with one of exactly newCap slots, copying the first size
         * values. A request below size throws IllegalArgumentException because it would drop
         * stored values; a request equal to size changes nothing. Within DoubleList only
         * ensureCapacity calls it, always with a value larger than items.length.
         */
        private void setCapacity(final int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                // A zero capacity can only get past the first check when size is also zero;
                // allocate(0) then installs an empty array and nothing is copied.
                if (newCap > 0) {
                    final double[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Grows only when items is shorter than neededSize. The new length is 4 for an empty
         * array, otherwise double the current length, raised to neededSize when doubling is not
         * enough: length 8 needing 20 doubles to 16, which is short, so 20 is used. If doubling
         * overflows int the result turns negative and neededSize wins.
         */
        private void ensureCapacity(final int neededSize) {
            final int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Appends at position size, growing first only when the array is full, and returns true in
         * every case.
         */
        @Override
        protected boolean add(final double object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            // Post-increment stores at the old size and then counts the new value.
            items[size++] = object;
            modCount++;
            return true;
        }

        /**
         * Overwrites one slot and returns the value it held; size stays the same while modCount
         * still advances.
         */
        @Override
        protected double set(final int index, final double object) {
            final double result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Zeros only the used slots and keeps the array length, so the capacity is reused when the
         * list is refilled. An already empty list is left untouched and modCount does not change.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Gathers the values at the listed positions into doubleValues. The output's size is set
         * to the index count first, and its backing array is fetched only afterwards, so the
         * helper writes into the array setSize left in place.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * Returns a new list holding copies of the values in [start, end), not a view, so later
         * changes to either list do not reach the other. start below zero or end past size gives
         * IndexOutOfBoundsException, start after end gives IllegalArgumentException, and start
         * equal to end yields an empty list.
         */
        @Override
        public List<Double> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new DoubleList(this, start, end);
        }

        /**
         * Creates a list with capacity end - start, copies as many values as its new backing array
         * holds from the source starting at start, then sets size explicitly because the copy does
         * not touch it.
         */
        private DoubleList(DoubleList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, this.items, 0, this.items.length);
            size = end - start;
        }

        /**
         * Overwrites length values starting at start with the front of array. It never grows the
         * array or size, so start + length must fit within items.length or System.arraycopy throws
         * IndexOutOfBoundsException.
         */
        @Override
        protected void setRange(int start, double[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * Appends the first length values of array with one copy after growing once to size +
         * length, so a bulk append reallocates at most once. Returns true even when length is
         * zero.
         */
        @Override
        protected boolean addAll(double[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Reads requestedSize consecutive values from startIndex into doubleValues, whose size is
         * set to requestedSize before its array is fetched.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Opens a gap of length slots at start by shifting the tail right, then copies array into
         * the gap. Example: values a,b,c,d with x,y inserted at start 1 move b,c,d to slots 3 to 5
         * and write x,y into slots 1 and 2, giving size 6. Growth comes first so the shifted tail
         * has room.
         */
        @Override
        protected boolean insertAll(int start, double[] array, int length) {
            ensureCapacity(size + length);

            // Source and destination overlap; System.arraycopy copies as if through a temporary
            // array, so the shifted tail keeps its values.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Inserts one value at index, moving the values from index onward one slot right. An index
         * equal to size appends with no shift.
         */
        @Override
        protected boolean insert(final int index, final double object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected double getItem(int index) {
            return items[index];
        }

        /**
         * Removes count values starting at start by pulling the tail left, then zeros the vacated
         * slots at the end. Example: size 10, start 2, count 3: size drops to 7, slots 5 to 9 move
         * to 2 to 6, and slots 7 to 9 are zeroed. A count of zero or less changes nothing and
         * leaves modCount alone.
         */
        @Override
        protected void removeRange(final int start, final int count) {
            if (count > 0) {
                // size is reduced first, so size - start below is the number of values that
                // followed the removed block.
                size -= count;

                // When the removed block was the tail, start is no longer below the new size and
                // nothing has to move.
                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                // Clears the slots that held the last count values so no old data remains past
                // size.
                Arrays.fill(items, size, size + count, 0);

                modCount++;
            }
        }
    }

    /**
     * DoubleList that also tracks whether its values are in ascending order and evenly spaced.
     * Each mutating override lets DoubleList change the data first, then updates the flags from
     * the changed range and its neighbours instead of rescanning the whole list. Once
     * sortedAscending is false, later inserts and appends no longer touch either flag; only
     * clear() sets them true again.
     */
    static class DoubleSmartList extends DoubleList implements ISmartList<Double> {
        /**
         * Creator for the smart variant, wired the same way: createFromParcel goes through
         * fromParcel and newArray through typedArray.
         */
        public static final Parcelable.Creator<DoubleSmartList> CREATOR = new Parcelable.Creator<DoubleSmartList>() {
            public DoubleSmartList fromParcel(Parcel in) {
                return null;
            }

            public DoubleSmartList[] typedArray(int size) {
                return new DoubleSmartList[size];
            }

            @Override
            public DoubleSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public DoubleSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Cached order flag; starts true because an empty list is ascending. Once false it becomes
         * true again only through clear().
         */
        private boolean sortedAscending = true;
        /**
         * Cached spacing flag; every assignment outside clear() sets it false, so it too is
         * restored only by clear().
         */
        private boolean evenlySpaced = true;
        /**
         * Current step between neighbouring values, which new gaps are compared against; it also
         * scales the comparison tolerance. Starts at 1 until data supplies a step.
         */
        private double stepDelta = 1;
        /**
         * Spacing the helper reported for the last multi-value block checked, or 1 when the last
         * check covered a single value; read to seed stepDelta.
         */
        private double evenSpacing;

        public DoubleSmartList(final int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Searches only the used part of the array, positions 0 up to size, for yValue with the
         * given mode, and passes the cached order flag to the helper.
         */
        @Override
        public int findIndex(Double yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue,
                    searchMode);
        }

        /**
         * Empties the values through DoubleList.clear, then resets both flags and stepDelta to
         * their starting values, since an empty list is both sorted and evenly spaced. evenSpacing
         * keeps its last value because each check sets it again before reading it.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Helper check over length values starting at startIndex; the flag updaters call it only
         * for blocks longer than one value.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * Stores the helper's result in evenSpacing as a side effect and treats only a positive
         * result as evenly spaced. The flag updaters read evenSpacing afterwards to compare with
         * or replace stepDelta.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // The inserted block occupies index to index + length - 1. If the list is already
            // unsorted the method stops here and both flags keep their values until clear().
            if (!sortedAscending) {
                return;
            }

            final double[] array = items;

            // A single value is ordered by itself; longer blocks are checked by the helper.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // count is the first position after the block, which now holds the old value that was
            // pushed right.
            final int count = index + length;

            // The list stays ascending only if the block is ordered and joins its neighbours in
            // order. Example: 1,2,5,6 with 3,4 inserted at 2 checks 3 >= 2 and 4 <= 5 and stays
            // sorted. Either neighbour test is skipped when the block touches that end of the
            // list.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            if (!evenlySpaced) {
                return;
            }

            // Reset so that a single-value insert, which skips the helper, leaves evenSpacing at
            // 1.
            evenSpacing = 1.0;
            // Tolerance is one eighth of a thousandth of the current step: with stepDelta 10 it is
            // 0.00125, so gaps within that distance of the step count as equal.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // A block whose own values are not evenly spaced ends the check; the flag then stays
            // false until clear().
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // When the list already held values and the block has two or more, the block's
            // internal spacing must match the existing step within tolerance. If the block is the
            // whole list there is no earlier step to compare with.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Checks the gap between the value before the block and the block's first value.
            if (index > 0) {
                final double left = items[index - 1];
                final double right = items[index];
                final double value = right - left;

                // With more than two values the gap must match stepDelta. With exactly two there
                // is no earlier gap, so any non-zero gap is accepted and becomes the step; a zero
                // gap means two equal values and ends even spacing.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // The gap that passed becomes the step for the check on the right side.
                stepDelta = value;
            }

            // When the block is not at the end, the gap between its last value and the
            // pushed-right value must pass the same test.
            if (count < size) {
                final double left = items[count - 1];
                final double right = items[count];
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void setCapacity(int length) {
            // Handles values appended by add or addAll: the new block is the last length values.
            // As with inserts, an unsorted list is left as it is.
            if (!sortedAscending) {
                return;
            }

            final double[] array = items;

            // Position of the first appended value; 0 when the list was empty before the append.
            int index = size - length;
            boolean isSorted = length == 1 || (isRangeSorted(index, length));
            // Only the left neighbour matters because nothing follows an appended block. Example:
            // 1,3 followed by an append of 2 fails 2 >= 3 and the list becomes unsorted.
            sortedAscending = (isSorted) && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            if (!evenlySpaced) {
                return;
            }

            // Same reset as for inserts, so a single appended value leaves evenSpacing at 1.
            evenSpacing = 1;
            // Relative tolerance: a step of 0.5 gives 0.0000625.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // Bulk appends to a non-empty list must continue the existing step inside the block as
            // well as at its left edge.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Trace for single appends: 5 to an empty list takes step 1 through the else branch; 7
            // makes two values, the gap 2 is non-zero and becomes the step; 9 gives gap 2, within
            // tolerance of 2, so the list stays evenly spaced; appending 12 instead gives gap 3
            // and clears the flag.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // Nothing preceded the block, so the step comes from the block itself: the
                // helper's spacing, or 1 for a single value.
                stepDelta = evenSpacing;
            }
        }

        /**
         * Delegates the write, then marks the list unsorted if the new value breaks order with
         * either neighbour: 1,2,3 with 5 written at position 1 fails 5 <= 3. The flag is never set
         * back to true here. Any change of value clears evenlySpaced because the gaps around that
         * slot are not rechecked.
         */
        @Override
        protected double set(int index, double yValue) {
            final double result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Removing values from an ascending list keeps it ascending, so only the spacing flag is
         * cleared instead of rechecking the gap that closes up. This happens even when count is
         * zero and nothing was removed.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * Inserts first so items and size already include the new value, then updates the flags
         * for that single slot.
         */
        @Override
        protected boolean insert(final int index, final double yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * The flags are updated for the block only after DoubleList has shifted the tail and
         * written the new values.
         */
        @Override
        protected boolean insertAll(final int index, final double[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * Calls this class's private flag updater named setCapacity, not DoubleList's private
         * resize method of the same name; private methods are not overridden, so DoubleList's
         * growth path still uses its own.
         */
        @Override
        protected boolean addAll(double[] array, int length) {
            boolean result = super.addAll(array, length);
            setCapacity(length);
            return result;
        }

        /**
         * Single appends use the same updater with a block length of one.
         */
        @Override
        protected boolean add(double object) {
            final boolean result = super.add(object);
            setCapacity(1);
            return result;
        }
    }

    ///////////////////////////////    FLOAT LISTS

    static class FloatList extends FloatBaseList {

        /**
         * Parcelable creator for FloatList; newArray goes through typedArray to allocate a
         * FloatList array of the given length.
         */
        public static final Parcelable.Creator<FloatList> CREATOR = new Parcelable.Creator<FloatList>() {
            public FloatList fromParcel(Parcel in) {
                return null;
            }

            public FloatList[] typedArray(int size) {
                return new FloatList[size];
            }

            @Override
            public FloatList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public FloatList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Capacity is handed to the base class, which owns the float array and size.
         */
        public FloatList(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Reallocates to exactly newCap floats and copies the first size values; a newCap below
         * size throws IllegalArgumentException and one equal to size is ignored.
         */
        private void setCapacity(int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                if (newCap > 0) {
                    final float[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Growth rule: 0 becomes 4, otherwise the length doubles, and neededSize is used when
         * doubling falls short. Example: length 4 needing 5 grows to 8.
         */
        private void ensureCapacity(int neededSize) {
            int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Appends one float, growing only when every slot is in use; always returns true.
         */
        @Override
        protected boolean add(float object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            items[size++] = object;
            modCount++;
            return true;
        }


        /**
         * Replaces one value and returns the old one without changing size.
         */
        @Override
        protected float set(int index, float object) {
            final float result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Zeros the used slots and resets size while keeping the allocated length; an empty list
         * is left alone and modCount stays put.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Float values come out widened to double in doubleValues, one per listed index; the
         * output is resized before its array is taken.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * Copies [start, end) into a new FloatList; changes to the copy do not affect this list.
         * Bounds failures throw IndexOutOfBoundsException, a reversed range
         * IllegalArgumentException.
         */
        @Override
        public List<Float> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new FloatList(this, start, end);
        }

        /**
         * The new list's own array length decides how many values are copied from the source; size
         * is then set to end - start.
         */
        private FloatList(FloatList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, items, 0, items.length);
            size = end - start;
        }

        /**
         * Overwrites values in place from start without changing size or capacity.
         */
        @Override
        protected void setRange(int start, float[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * One reallocation at most, then a single copy of length values after the current end.
         */
        @Override
        protected boolean addAll(float[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Copies requestedSize values from startIndex into doubleValues as doubles after setting
         * its size.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Shifts the tail right by length and writes the block into the gap. Example: 1,2,6 with
         * 3,4,5 inserted at 2 moves 6 to slot 5 and gives 1,2,3,4,5,6.
         */
        @Override
        protected boolean insertAll(int start, float[] array, int length) {
            ensureCapacity(size + length);

            // Overlapping copy; System.arraycopy handles it as if through a temporary buffer.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Example: 1,2,4 with 3 inserted at 2 moves 4 into slot 3 and writes 3 into slot 2.
         */
        @Override
        protected boolean insert(final int index, final float object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected float getItem(int index) {
            return items[index];
        }

        /**
         * Removes count values from start and zeros the freed tail slots. Example: size 6, start
         * 4, count 2: size becomes 4, nothing moves because the tail itself was removed, and slots
         * 4 and 5 are zeroed.
         */
        @Override
        protected void removeRange(int start, int count) {
            if (count > 0) {
                // Reducing size first makes size - start the number of values to pull left.
                size -= count;

                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                Arrays.fill(items, size, size + count, 0);

                modCount++;
            }
        }
    }

    /**
     * FloatList with cached order and spacing flags, kept up to date by each insert, append, set
     * and removal after FloatList has changed the data. Gaps are computed in double after the
     * floats are widened.
     */
    static class FloatSmartList extends FloatList implements ISmartList<Float> {
        /**
         * Creator for FloatSmartList, wired like the FloatList one.
         */
        public static final Parcelable.Creator<FloatSmartList> CREATOR = new Parcelable.Creator<FloatSmartList>() {
            public FloatSmartList fromParcel(Parcel in) {
                return null;
            }

            public FloatSmartList[] typedArray(int size) {
                return new FloatSmartList[size];
            }

            @Override
            public FloatSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public FloatSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Ascending flag; can only return to true through clear().
         */
        private boolean sortedAscending = true;
        /**
         * Spacing flag; only clear() sets it true.
         */
        private boolean evenlySpaced = true;
        /**
         * Step between neighbours held in double, so float gaps are compared at double precision.
         */
        private double stepDelta = 1;
        /**
         * Last spacing from the helper, or 1 after a single-value check.
         */
        private double evenSpacing;

        public FloatSmartList(final int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Search covers positions 0 up to size and passes the cached order flag along with the
         * float value and mode.
         */
        @Override
        public int findIndex(Float yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue,
                    searchMode);
        }

        /**
         * Resets the flags and step after FloatList.clear empties the values.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Helper check over a block of floats.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * Saves the helper's spacing in evenSpacing and counts only a positive result as evenly
         * spaced.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // Inserted block runs from index for length values. An unsorted list returns here,
            // leaving both flags as they are.
            if (!sortedAscending) {
                return;
            }

            final float[] array = items;

            // Single values skip the helper because one value is always ordered.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // First position after the block, holding the value pushed right by the insert.
            final int count = index + length;

            // Requires the block to be ordered and each existing neighbour to keep order with it;
            // neighbour tests are skipped at the ends. Comparisons here use float values.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            // A list already known to be unevenly spaced needs no spacing work.
            if (!evenlySpaced) {
                return;
            }

            // Default spacing for single-value inserts, which do not call the helper.
            evenSpacing = 1.0;
            // With the default step 1 the tolerance is 0.000125.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // The block itself fails the spacing test, so the list is no longer evenly spaced.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // Block spacing must equal the existing step within tolerance when other values were
            // already present and the block has two or more values.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // The float neighbours widen to double before subtracting, so the gap matches the
            // double stepDelta.
            if (index > 0) {
                final double left = items[index - 1];
                final double right = items[index];
                final double value = right - left;

                // More than two values: the gap must match stepDelta; exactly two: any non-zero
                // gap is taken as the first step.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // The accepted left gap becomes the step for the right-side check.
                stepDelta = value;
            }

            // Right join check, skipped when the block ends the list.
            if (count < size) {
                final double left = items[count - 1];
                final double right = items[count];
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void setCapacity(int length) {
            // Flag update after add or addAll; the appended block is the last length values.
            // Unsorted lists are skipped.
            if (!sortedAscending) {
                return;
            }

            final float[] array = items;

            // Start of the appended block; 0 if the list was empty beforehand.
            int index = size - length;
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Appended values have no right neighbour, so only the value before the block is
            // compared.
            sortedAscending = isSorted && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            if (!evenlySpaced) {
                return;
            }

            // Single appends keep this default because the helper is not called for them.
            evenSpacing = 1;
            // Tolerance scales with the step, so a step of 2 allows 0.00025.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // A bulk append whose own values are unevenly spaced clears the flag.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // The appended block must continue the existing step when the list held values before.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Gap between the last old value and the first appended one, computed in double.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                // Two values in total means no earlier step exists, so only a zero gap is
                // rejected.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // Empty-before-append case: the step is the helper's block spacing, or 1 for a
                // single value.
                stepDelta = evenSpacing;
            }
        }

        /**
         * Writes through FloatList, clears sortedAscending if the new float is out of order with a
         * neighbour, and clears evenlySpaced whenever the stored value actually changed.
         */
        @Override
        protected float set(int index, float yValue) {
            final float result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Only spacing is invalidated, since removing values never breaks ascending order.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * Flags are updated for the one new slot after FloatList has shifted the tail.
         */
        @Override
        protected boolean insert(final int index, final float yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * Flags are updated for the whole block after it is in place.
         */
        @Override
        protected boolean insertAll(final int index, final float[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * The setCapacity called here is FloatSmartList's private flag updater; FloatList's
         * private resize method of that name is separate and unaffected.
         */
        @Override
        protected boolean addAll(float[] array, int length) {
            boolean result = super.addAll(array, length);
            setCapacity(length);
            return result;
        }

        /**
         * Append one value, then run the append flag update with length one.
         */
        @Override
        protected boolean add(float object) {
            boolean result = super.add(object);
            setCapacity(1);
            return result;
        }
    }

    ///////////////////////////    LONG LISTS

    static class LongList extends LongBaseList {

        /**
         * Parcelable creator for LongList; typedArray allocates the LongList array requested
         * through newArray.
         */
        public static final Parcelable.Creator<LongList> CREATOR = new Parcelable.Creator<LongList>() {
            public LongList fromParcel(Parcel in) {
                return null;
            }

            public LongList[] typedArray(int size) {
                return new LongList[size];
            }

            @Override
            public LongList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public LongList[] newArray(int size) {
                return typedArray(size);
            }
        };


        /**
         * The base class holds the long array and size; the requested capacity goes straight to
         * it.
         */
        public LongList(int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Installs a new long array of exactly newCap slots with the live values copied in;
         * shrinking below size throws IllegalArgumentException and a value equal to size does
         * nothing.
         */
        private void setCapacity(int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                if (newCap > 0) {
                    final long[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Example: with 16 slots and a need for 40, doubling gives 32, which is short, so 40 slots
         * are allocated.
         */
        private void ensureCapacity(int neededSize) {
            int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Append with growth only on a full array; the result is always true.
         */
        @Override
        protected boolean add(long object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            items[size++] = object;
            modCount++;
            return true;
        }

        /**
         * Returns the replaced long; size does not change but modCount does.
         */
        @Override
        protected long set(int index, long object) {
            final long result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Clears the used part of the array to 0 and sets size to 0, keeping the capacity; nothing
         * happens on an empty list.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Long values are widened to double in the output, one per index, after the output is
         * resized.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * New LongList with copied values for [start, end); a reversed range throws
         * IllegalArgumentException and out-of-range bounds IndexOutOfBoundsException.
         */
        @Override
        public List<Long> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new LongList(this, start, end);
        }

        /**
         * Copies a run the length of the new array from the source's start position, then records
         * end - start as the size.
         */
        private LongList(LongList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, items, 0, items.length);
            size = end - start;
        }

        /**
         * In-place overwrite from start; the caller keeps start + length within the array.
         */
        @Override
        protected void setRange(int start, long[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * Grows once if needed, copies length values to the end and adds length to size.
         */
        @Override
        protected boolean addAll(long[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Range read from startIndex for requestedSize values into doubleValues.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Example: 10,40 with 20,30 inserted at 1 shifts 40 to slot 3 and gives 10,20,30,40.
         */
        @Override
        protected boolean insertAll(int start, long[] array, int length) {
            ensureCapacity(size + length);

            // The tail moves before the block is written, otherwise the new values would overwrite
            // it.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Inserting at size appends without shifting; smaller indexes move the tail right by one.
         */
        @Override
        protected boolean insert(final int index, final long object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected long getItem(int index) {
            return items[index];
        }

        /**
         * Pulls the values after the removed block left and zeros the freed slots. Example: size
         * 5, start 0, count 1: size becomes 4, slots 1 to 4 move to 0 to 3 and slot 4 is zeroed.
         */
        @Override
        protected void removeRange(int start, int count) {
            if (count > 0) {
                size -= count;

                // Nothing moves when the removed block reached the end of the list.
                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                // Zeroing the freed slots keeps everything past size at 0, as clear() does.
                Arrays.fill(items, size, size + count, 0);

                modCount++;
            }
        }
    }

    /**
     * LongList with order and spacing flags maintained after each change. Comparisons for order
     * use long values, while gaps are taken after widening to double.
     */
    static class LongSmartList extends LongList implements ISmartList<Long> {
        /**
         * Creator for LongSmartList, following the same forwarding pattern.
         */
        public static final Parcelable.Creator<LongSmartList> CREATOR = new Parcelable.Creator<LongSmartList>() {
            public LongSmartList fromParcel(Parcel in) {
                return null;
            }

            public LongSmartList[] typedArray(int size) {
                return new LongSmartList[size];
            }

            @Override
            public LongSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public LongSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Becomes true again only through clear().
         */
        private boolean sortedAscending = true;
        /**
         * Reset to true only by clear().
         */
        private boolean evenlySpaced = true;
        /**
         * Step between neighbouring longs, stored as double; also the base for the tolerance.
         */
        private double stepDelta = 1;
        /**
         * Spacing from the last helper call, or 1 after a single-value update.
         */
        private double evenSpacing;

        public LongSmartList(final int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Delegates to the helper over positions 0 up to size with the long value, search mode and
         * cached order flag.
         */
        @Override
        public int findIndex(Long yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue,
                    searchMode);
        }

        /**
         * Values cleared first, then flags and step restored to their starting state.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Order check for a block of longs, done by the helper.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * The helper's spacing is kept in evenSpacing; only a value above zero counts as evenly
         * spaced.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // Flag update after an insert of length values at index; skipped once the list is
            // unsorted.
            if (!sortedAscending) {
                return;
            }

            final long[] array = items;

            // One value needs no order check; a block is checked by the helper.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Position right after the inserted block.
            final int count = index + length;

            // Ascending holds only when the block is ordered and fits between its left and right
            // neighbours. Example: 100,300 with 200 inserted at 1 checks 200 >= 100 and 200 <=
            // 300.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            // No spacing work once spacing has already been lost.
            if (!evenlySpaced) {
                return;
            }

            // Default used when a single value is inserted and the helper is skipped.
            evenSpacing = 1.0;
            // Example: a step of 1000 gives a tolerance of 0.125.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // Uneven spacing inside the block clears the flag for good, until clear().
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // The block's spacing must agree with the existing step when the list was not empty
            // before and the block holds two or more values.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Left join: gap between the value before the block and its first value.
            if (index > 0) {
                final double left = items[index - 1];
                final double right = items[index];
                final double value = right - left;

                // More than two values compares the gap with stepDelta; two values only rule out a
                // zero gap.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // The left gap becomes the step checked on the right.
                stepDelta = value;
            }

            // Right join, checked only when old values follow the block.
            if (count < size) {
                final double left = items[count - 1];
                final double right = items[count];
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void setCapacity(int length) {
            // Flag update after add or addAll; the last length values are the new block. An
            // unsorted list is left alone.
            if (!sortedAscending) {
                return;
            }

            final long[] array = items;

            // 0 when the list was empty, otherwise the old size.
            int index = size - length;
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Only the value before the block is compared, since nothing follows it.
            sortedAscending = isSorted && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            if (!evenlySpaced) {
                return;
            }

            // Kept at 1 when a single value is appended and the helper is not consulted.
            evenSpacing = 1;
            // Tolerance relative to the step, so large and small steps are judged alike.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // Block not evenly spaced by itself: the flag turns false.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A bulk append must carry on the existing step when older values are present.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Gap from the last old value to the first appended one. Example: 0,1000,2000 then
            // 3000: gap 1000 matches the step and stays evenly spaced.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                // With only two values the gap simply becomes the step unless it is zero.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // List was empty before the append, so the step comes from the block itself or
                // stays 1 for a single value.
                stepDelta = evenSpacing;
            }
        }

        /**
         * After the write, a value out of order with either neighbour clears sortedAscending, and
         * any actual change clears evenlySpaced.
         */
        @Override
        protected long set(int index, long yValue) {
            final long result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Removal leaves order intact but drops the spacing flag, even for a zero count.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * The flags are recomputed after LongList has placed the value.
         */
        @Override
        protected boolean insert(final int index, final long yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * The block is in place before its flags are checked.
         */
        @Override
        protected boolean insertAll(final int index, final long[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * Calls LongSmartList's private flag updater named setCapacity; LongList's private resize
         * method is a different method.
         */
        @Override
        protected boolean addAll(long[] array, int length) {
            boolean result = super.addAll(array, length);
            setCapacity(length);
            return result;
        }

        /**
         * One appended value, then the append flag update with length one.
         */
        @Override
        protected boolean add(long object) {
            boolean result = super.add(object);
            setCapacity(1);
            return result;
        }
    }

    ////////////////////////    INTEGER LIST

    static class IntegerList extends IntegerBaseList {

        /**
         * Parcelable creator for IntegerList; newArray returns a typed IntegerList array via
         * typedArray.
         */
        public static final Parcelable.Creator<IntegerList> CREATOR = new Parcelable.Creator<IntegerList>() {
            public IntegerList fromParcel(Parcel in) {
                return null;
            }

            public IntegerList[] typedArray(int size) {
                return new IntegerList[size];
            }

            @Override
            public IntegerList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public IntegerList[] newArray(int size) {
                return typedArray(size);
            }
        };


        /**
         * The base class receives the capacity and owns the int array and size.
         */
        public IntegerList(int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Exact-size reallocation of the int array with the live prefix copied; newCap below size
         * throws IllegalArgumentException and one equal to size is a no-op.
         */
        private void setCapacity(int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                if (newCap > 0) {
                    final int[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Example: 0 slots needing 1 grow to 4; 4 slots needing 5 grow to 8.
         */
        private void ensureCapacity(int neededSize) {
            int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Append one int, growing only when full; always true.
         */
        @Override
        protected boolean add(int object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            items[size++] = object;
            modCount++;
            return true;
        }

        /**
         * Swaps in the new int and returns the one it replaced.
         */
        @Override
        protected int set(int index, int object) {
            final int result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Zeroes the live slots, sets size to 0 and keeps the capacity; an empty list is left as
         * is.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Int values go out widened to double, one per listed index, after the output is resized.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * Copies the range into a new IntegerList, so the result is independent of this list;
         * invalid bounds throw as in the other lists.
         */
        @Override
        public List<Integer> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new IntegerList(this, start, end);
        }

        /**
         * Size is set separately after copying, because the copy only fills the array.
         */
        private IntegerList(IntegerList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, items, 0, items.length);
            size = end - start;
        }

        /**
         * Writes length ints starting at start without touching size.
         */
        @Override
        protected void setRange(int start, int[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * Bulk append: one capacity check, one copy, size increased by length.
         */
        @Override
        protected boolean addAll(int[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Reads requestedSize ints from startIndex as doubles into the output.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Example: 5,20 with 10,15 inserted at 1 shifts 20 to slot 3 and yields 5,10,15,20.
         */
        @Override
        protected boolean insertAll(int start, int[] array, int length) {
            ensureCapacity(size + length);

            // Overlapping move of the tail; System.arraycopy keeps it intact.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Shifts values from index right by one unless index equals size, then writes the value.
         */
        @Override
        protected boolean insert(final int index, final int object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected int getItem(int index) {
            return items[index];
        }

        /**
         * Example: size 8, start 3, count 5 removes the tail, so nothing moves and slots 3 to 7
         * are zeroed.
         */
        @Override
        protected void removeRange(int start, int count) {
            if (count > 0) {
                // The new size makes size - start the count of values to move left.
                size -= count;

                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                // Freed slots are zeroed so no old values remain past size.
                Arrays.fill(items, size, size + count, 0);

                modCount++;
            }
        }
    }

    /**
     * IntegerList with cached order and spacing flags. Unlike the other smart lists, its append
     * flag updater is the private method named ensureCapacity, and its private setCapacity widens
     * an int to double for gap arithmetic.
     */
    static class IntegerSmartList extends IntegerList implements ISmartList<Integer> {
        /**
         * Creator for IntegerSmartList, same forwarding as the others.
         */
        public static final Parcelable.Creator<IntegerSmartList> CREATOR = new Parcelable.Creator<IntegerSmartList>() {
            public IntegerSmartList fromParcel(Parcel in) {
                return null;
            }

            public IntegerSmartList[] typedArray(int size) {
                return new IntegerSmartList[size];
            }

            @Override
            public IntegerSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public IntegerSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * True until an insert, append or set breaks order; only clear() sets it back.
         */
        private boolean sortedAscending = true;
        /**
         * Only clear() sets this back to true.
         */
        private boolean evenlySpaced = true;
        /**
         * Step between neighbouring ints, stored as double.
         */
        private double stepDelta = 1;
        /**
         * Spacing reported by the helper for the last block, or 1 after a single-value check.
         */
        private double evenSpacing;

        /**
         * Starts empty with flags true and a step of 1.
         */
        public IntegerSmartList(final int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Searches positions 0 up to size for the int value, handing over the cached order flag.
         */
        @Override
        public int findIndex(Integer yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue,
                    searchMode);
        }

        /**
         * Restores the flags and step after IntegerList.clear has emptied the values.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Block order check done by the helper on the int array.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * Keeps the helper's spacing in evenSpacing; positive means evenly spaced.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // Flag update after an insert at index of length values; an unsorted list returns at
            // once.
            if (!sortedAscending) {
                return;
            }

            final int[] array = items;

            // A lone value is trivially ordered.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Index of the first old value after the block.
            final int count = index + length;

            // The block must be ordered and keep order with both neighbours, compared as ints.
            // Example: 2,8 with 4,6 inserted at 1 checks 4 >= 2 and 6 <= 8.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            // Stop here when spacing has already been lost.
            if (!evenlySpaced) {
                return;
            }

            // Single-value inserts leave this default because the helper is skipped.
            evenSpacing = 1.0;
            // With the default step of 1 the tolerance is 0.000125, far below any non-zero int
            // gap.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // A block that is unevenly spaced within itself clears the flag.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // The block's spacing must match the existing step if other values were present and
            // the block has at least two values.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Left join check between the value before the block and its first value.
            if (index > 0) {
                // Both ints are widened before subtracting, so a gap such as 2,000,000,000 minus
                // -2,000,000,000 is 4,000,000,000 in double instead of wrapping as int subtraction
                // would.
                final double left = setCapacity(array[index - 1]);
                final double right = setCapacity(array[index]);
                final double value = right - left;

                // More than two values: the gap must match stepDelta; exactly two: only a zero gap
                // is rejected.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // The left gap becomes the step for the right-side check.
                stepDelta = value;
            }

            // Right join, checked only when older values follow the block.
            if (count < size) {
                // Same widening as on the left side.
                final double left = setCapacity(array[count - 1]);
                final double right = setCapacity(array[count]);
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void ensureCapacity(int length) {
            // Flag update after add or addAll, under the name ensureCapacity; IntegerList's
            // private growth method of that name is separate and unaffected. An unsorted list is
            // skipped.
            if (!sortedAscending) {
                return;
            }

            final int[] array = items;

            // 0 when the list was empty, otherwise the position of the first appended int.
            int index = size - length;
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Only the value before the block is compared because nothing follows an appended
            // block.
            sortedAscending = isSorted && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            // Spacing already lost: nothing more to check.
            if (!evenlySpaced) {
                return;
            }

            // Stays 1 when a single int is appended.
            evenSpacing = 1;
            // A step of 3 gives a tolerance of 0.000375.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // The appended block is unevenly spaced in itself.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A bulk append must keep the existing step when the list was not empty.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Example: 3,6,9 then 12: the gap 3 matches the step, so the list stays evenly spaced
            // and the step stays 3.
            if (index > 0) {
                final double left = setCapacity(array[index - 1]);
                final double right = setCapacity(array[index]);
                final double value = right - left;

                // Exactly two values: no earlier step, so any non-zero gap is accepted.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // The list was empty before this append, so the block supplies the step, or 1 for
                // one value.
                stepDelta = evenSpacing;
            }
        }

        /**
         * Widens an int to double; used only for gap arithmetic in the flag updaters.
         */
        private double setCapacity(int value) {
            return value;
        }

        /**
         * Writes through IntegerList, clears sortedAscending if the new int is out of order with a
         * neighbour, and clears evenlySpaced if the value changed.
         */
        @Override
        protected int set(int index, int yValue) {
            final int result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Order survives removal, spacing is not rechecked, so only evenlySpaced is cleared.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * The value is in place before the flags for its slot are updated.
         */
        @Override
        protected boolean insert(final int index, final int yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * Flags are checked for the block after it has been written.
         */
        @Override
        protected boolean insertAll(final int index, final int[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * Calls the private append flag updater named ensureCapacity, not IntegerList's growth
         * method.
         */
        @Override
        protected boolean addAll(int[] array, int length) {
            boolean result = super.addAll(array, length);
            ensureCapacity(length);
            return result;
        }

        /**
         * Same updater with a block of one.
         */
        @Override
        protected boolean add(int object) {
            boolean result = super.add(object);
            ensureCapacity(1);
            return result;
        }

    }

    ///////////////////////////////    SHORT LIST

    static class ShortList extends ShortBaseList {

        /**
         * Parcelable creator for ShortList; typedArray builds the ShortList array returned by
         * newArray.
         */
        public static final Parcelable.Creator<ShortList> CREATOR = new Parcelable.Creator<ShortList>() {
            public ShortList fromParcel(Parcel in) {
                return null;
            }

            public ShortList[] typedArray(int size) {
                return new ShortList[size];
            }

            @Override
            public ShortList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public ShortList[] newArray(int size) {
                return typedArray(size);
            }
        };


        /**
         * Capacity goes to the base class, which holds the short array and size.
         */
        public ShortList(int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Exact-size reallocation with the live shorts copied; a smaller newCap than size throws
         * IllegalArgumentException and an equal one is ignored.
         */
        private void setCapacity(int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                if (newCap > 0) {
                    final short[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Example: 6 slots needing 7 grow to 12.
         */
        private void ensureCapacity(int neededSize) {
            int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Appends one short; grows only when full and always returns true.
         */
        @Override
        protected boolean add(short object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            items[size++] = object;
            modCount++;
            return true;
        }

        /**
         * Returns the short that was overwritten; size is unchanged.
         */
        @Override
        protected short set(int index, short object) {
            final short result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Empties the list but keeps its capacity; an empty list is not touched.
         */
        @Override
        public void clear() {
            if (size > 0) {
                // The (short) cast selects Arrays.fill for short arrays; a plain int 0 does not
                // convert to short in a method call.
                Arrays.fill(items, 0, size, (short) 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Shorts are widened to double in the output, one per index, after the output is resized.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * Independent copy of [start, end) as a new ShortList, with the usual bounds exceptions.
         */
        @Override
        public List<Short> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new ShortList(this, start, end);
        }

        /**
         * The copy fills the new array; size is set afterwards to the range length.
         */
        private ShortList(ShortList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, items, 0, items.length);
            size = end - start;
        }

        /**
         * In-place write of length shorts from start; size stays the same.
         */
        @Override
        protected void setRange(int start, short[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * Single growth step, one copy, size increased by length.
         */
        @Override
        protected boolean addAll(short[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Consecutive shorts from startIndex are written as doubles into the output.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Example: 1,9 with 3,5,7 inserted at 1 shifts 9 to slot 4 and gives 1,3,5,7,9.
         */
        @Override
        protected boolean insertAll(int start, short[] array, int length) {
            ensureCapacity(size + length);

            // The tail moves first so the block does not overwrite it.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Index equal to size appends; otherwise values from index move one slot right.
         */
        @Override
        protected boolean insert(final int index, final short object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected short getItem(int index) {
            return items[index];
        }

        /**
         * Pulls the tail left over the removed block and zeros the freed tail slots; count of zero
         * or less does nothing.
         */
        @Override
        protected void removeRange(int start, int count) {
            if (count > 0) {
                // Afterwards size - start is the number of shorts to move.
                size -= count;

                // Skipped when the removal reached the end.
                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                // Same short cast as in clear() so the short overload of Arrays.fill is used.
                Arrays.fill(items, size, size + count, (short) 0);

                modCount++;
            }
        }
    }

    /**
     * ShortList with order and spacing flags maintained after each change. Order comparisons use
     * signed short values; gaps are computed in double.
     */
    static class ShortSmartList extends ShortList implements ISmartList<Short> {
        /**
         * Creator for ShortSmartList with the same forwarding as the others.
         */
        public static final Parcelable.Creator<ShortSmartList> CREATOR = new Parcelable.Creator<ShortSmartList>() {
            public ShortSmartList fromParcel(Parcel in) {
                return null;
            }

            public ShortSmartList[] typedArray(int size) {
                return new ShortSmartList[size];
            }

            @Override
            public ShortSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public ShortSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Only clear() makes this true again.
         */
        private boolean sortedAscending = true;
        /**
         * Only clear() makes this true again.
         */
        private boolean evenlySpaced = true;
        /**
         * Step between neighbouring shorts, kept as double.
         */
        private double stepDelta = 1;
        /**
         * Last helper spacing, or 1 after a single-value update.
         */
        private double evenSpacing;

        /**
         * New lists start empty with both flags true and a step of 1.
         */
        public ShortSmartList(final int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Helper search over positions 0 up to size, using the cached order flag.
         */
        @Override
        public int findIndex(Short yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue,
                    searchMode);
        }

        /**
         * Flags and step return to their starting values after the shorts are cleared.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Helper order check for a block of shorts.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * The helper's spacing is recorded in evenSpacing; only positive counts as evenly spaced.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // Insert flag update for the block starting at index; returns immediately if the list
            // is unsorted.
            if (!sortedAscending) {
                return;
            }

            final short[] array = items;

            // Order within a single value needs no check.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Position just past the block.
            final int count = index + length;

            // Signed comparison: -5 before 3 is ascending, 3 before -5 is not. The block must also
            // be ordered in itself.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            // Nothing to do for spacing once it is lost.
            if (!evenlySpaced) {
                return;
            }

            // Left at 1 for a single insert because the helper is skipped.
            evenSpacing = 1.0;
            // A step of 8 gives 0.001.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // The block is not evenly spaced internally.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A multi-value block must match the step of the values already present.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Gap before the block, with both shorts widened to double before subtracting.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                // More than two values compare with stepDelta; with two, only equal values fail.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // Accepted left gap becomes the step.
                stepDelta = value;
            }

            // Right join, skipped when the block ends the list.
            if (count < size) {
                final double left = array[count - 1];
                final double right = array[count];
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void setCapacity(int length) {
            // Append flag update; the appended shorts are the last length values. An unsorted list
            // is skipped.
            if (!sortedAscending) {
                return;
            }

            final short[] array = items;

            // 0 if the list was empty before the append.
            int index = size - length;
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Only the left neighbour exists for an appended block. Example: 10 followed by -1
            // fails because -1 is below 10.
            sortedAscending = isSorted && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            // Spacing already false: return.
            if (!evenlySpaced) {
                return;
            }

            // Single appends keep this default.
            evenSpacing = 1;
            // Tolerance tied to the current step.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // An appended block with uneven internal spacing clears the flag.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A bulk append must continue the existing step when the list held values before.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Gap from the last old short to the first appended one.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                // With exactly two values any non-zero gap sets the step.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // Empty list before the append: step from the block itself, or 1.
                stepDelta = evenSpacing;
            }
        }

        /**
         * Clears sortedAscending when the new short breaks order with a neighbour and clears
         * evenlySpaced whenever the value changed.
         */
        @Override
        protected short set(int index, short yValue) {
            final short result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            // Writing back the same value keeps the spacing flag.
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Removal cannot break ascending order, so only the spacing flag is cleared, even for a
         * zero count.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * Insert through ShortList, then update flags for the one new slot.
         */
        @Override
        protected boolean insert(final int index, final short yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * Flags for the whole block are updated after it is written.
         */
        @Override
        protected boolean insertAll(final int index, final short[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * ShortSmartList's private flag updater named setCapacity, distinct from ShortList's
         * private resize method.
         */
        @Override
        protected boolean addAll(short[] array, int length) {
            boolean result = super.addAll(array, length);
            setCapacity(length);
            return result;
        }

        /**
         * Append one short, then the append update with length one.
         */
        @Override
        protected boolean add(short object) {
            boolean result = super.add(object);
            setCapacity(1);
            return result;
        }
    }

    /////////////////////////////////    BYTE LISTS

    static class ByteList extends ByteBaseList {

        /**
         * Parcelable creator for ByteList; newArray returns a ByteList array sized by typedArray.
         */
        public static final Parcelable.Creator<ByteList> CREATOR = new Parcelable.Creator<ByteList>() {
            public ByteList fromParcel(Parcel in) {
                return null;
            }

            public ByteList[] typedArray(int size) {
                return new ByteList[size];
            }

            @Override
            public ByteList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public ByteList[] newArray(int size) {
                return typedArray(size);
            }
        };


        /**
         * The base class receives the capacity and holds the byte array and size.
         */
        public ByteList(int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Exact-size reallocation of the byte array keeping the first size values; too small a
         * capacity throws IllegalArgumentException and one equal to size is ignored.
         */
        private void setCapacity(int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                if (newCap > 0) {
                    final byte[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Example: 2 slots needing 10: doubling gives 4, still short, so 10 slots are allocated.
         */
        private void ensureCapacity(int neededSize) {
            int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Appends one byte after growing if the array is full; returns true.
         */
        @Override
        protected boolean add(byte object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            items[size++] = object;
            modCount++;
            return true;
        }

        /**
         * Returns the byte that was replaced.
         */
        @Override
        protected byte set(int index, byte object) {
            final byte result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Zeros the used bytes, sets size to 0 and keeps the array; nothing changes for an empty
         * list.
         */
        @Override
        public void clear() {
            if (size > 0) {
                // The (byte) cast picks the byte overload of Arrays.fill.
                Arrays.fill(items, 0, size, (byte) 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Bytes are widened to double, keeping their sign, one per index in the output.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * Returns a separate ByteList with copies of [start, end); bad bounds throw as in the
         * other lists.
         */
        @Override
        public List<Byte> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new ByteList(this, start, end);
        }

        /**
         * Size is set after the copy because System.arraycopy only fills the array.
         */
        private ByteList(ByteList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, items, 0, items.length);
            size = end - start;
        }

        /**
         * Overwrites bytes from start in place without changing size.
         */
        @Override
        protected void setRange(int start, byte[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * Grows once, copies the block after the last value and raises size by length.
         */
        @Override
        protected boolean addAll(byte[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Copies requestedSize bytes from startIndex as doubles.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Example: 0,3 with 1,2 inserted at 1 shifts 3 to slot 3 and gives 0,1,2,3.
         */
        @Override
        protected boolean insertAll(int start, byte[] array, int length) {
            ensureCapacity(size + length);

            // Overlapping shift of the tail, handled by System.arraycopy.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * The tail moves right by one unless the byte is appended at size.
         */
        @Override
        protected boolean insert(final int index, final byte object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected byte getItem(int index) {
            return items[index];
        }

        /**
         * Removes count bytes from start; the freed tail slots are zeroed. A count of zero or less
         * leaves the list unchanged.
         */
        @Override
        protected void removeRange(int start, int count) {
            if (count > 0) {
                // After this, size - start is the number of bytes that follow the removed block.
                size -= count;

                // No move when the block removed was the tail.
                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                // Byte cast again selects the byte overload of Arrays.fill.
                Arrays.fill(items, size, size + count, (byte) 0);

                modCount++;
            }
        }
    }

    /**
     * ByteList with cached order and spacing flags. Bytes compare as signed values, so 127
     * followed by -1 counts as a descent.
     */
    static class ByteSmartList extends ByteList implements ISmartList<Byte> {
        /**
         * Creator for ByteSmartList, same forwarding pattern.
         */
        public static final Parcelable.Creator<ByteSmartList> CREATOR = new Parcelable.Creator<ByteSmartList>() {
            public ByteSmartList fromParcel(Parcel in) {
                return null;
            }

            public ByteSmartList[] typedArray(int size) {
                return new ByteSmartList[size];
            }

            @Override
            public ByteSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public ByteSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Restored only by clear().
         */
        private boolean sortedAscending = true;
        /**
         * Restored only by clear().
         */
        private boolean evenlySpaced = true;
        /**
         * Step between neighbouring bytes as double.
         */
        private double stepDelta = 1;
        /**
         * Spacing from the last helper call, or 1.
         */
        private double evenSpacing;

        /**
         * Starts empty, sorted and evenly spaced with a step of 1.
         */
        public ByteSmartList(final int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Searches positions 0 up to size for the byte value with the cached order flag.
         */
        @Override
        public int findIndex(Byte yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue,
                    searchMode);
        }

        /**
         * After ByteList.clear, the flags and step are restored.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Helper order check for a block of bytes.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * Records the helper's spacing in evenSpacing; positive means evenly spaced.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // Insert flag update for length bytes at index; an unsorted list is left alone.
            if (!sortedAscending) {
                return;
            }

            final byte[] array = items;

            // A single byte is always in order.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // First position after the inserted bytes.
            final int count = index + length;

            // Block ordered and joined in order to both neighbours. Example: 0,10 with 5 inserted
            // at 1 checks 5 >= 0 and 5 <= 10.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            // Spacing work stops once the flag is false.
            if (!evenlySpaced) {
                return;
            }

            // Default kept for single-byte inserts.
            evenSpacing = 1.0;
            // With a step of 5 the tolerance is 0.000625.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // Uneven block spacing clears the flag.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A multi-value block must match the existing step when older values are present.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Left gap, computed in double from the two widened bytes.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                // Two values: any non-zero gap is taken; more: must match stepDelta.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // The left gap becomes the step for the right check.
                stepDelta = value;
            }

            // Right join check when older bytes follow the block.
            if (count < size) {
                final double left = array[count - 1];
                final double right = array[count];
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void setCapacity(int length) {
            // Append flag update for the last length bytes; skipped when unsorted.
            if (!sortedAscending) {
                return;
            }

            final byte[] array = items;

            // 0 when the list was empty before.
            int index = size - length;
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Only the previous value is compared, since nothing follows an appended block.
            sortedAscending = isSorted && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            // No spacing work once lost.
            if (!evenlySpaced) {
                return;
            }

            // Single appends keep this default.
            evenSpacing = 1;
            // Relative tolerance based on the current step.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // The appended block is unevenly spaced internally.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A bulk append to a non-empty list must match the current step.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Gap between the last old byte and the first new one. Example: 2,4 then 6: gap 2
            // matches and the list stays evenly spaced.
            if (index > 0) {
                final double left = array[index - 1];
                final double right = array[index];
                final double value = right - left;

                // With two values only a zero gap fails.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // The list was empty before: the step comes from the block or is 1.
                stepDelta = evenSpacing;
            }
        }

        /**
         * Marks the list unsorted if the new byte is out of order with a neighbour and drops the
         * spacing flag when the value changed.
         */
        @Override
        protected byte set(int index, byte yValue) {
            final byte result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            // The same value written back leaves spacing as it was.
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Only spacing is invalidated by removal; order is kept.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * Flags updated after ByteList has inserted the byte.
         */
        @Override
        protected boolean insert(final int index, final byte yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * Flags updated once the whole block is in place.
         */
        @Override
        protected boolean insertAll(final int index, final byte[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * Calls ByteSmartList's private flag updater named setCapacity; ByteList's resize method
         * is separate.
         */
        @Override
        protected boolean addAll(byte[] array, int length) {
            boolean result = super.addAll(array, length);
            setCapacity(length);
            return result;
        }

        /**
         * Append, then the append update for one value.
         */
        @Override
        protected boolean add(byte object) {
            boolean result = super.add(object);
            setCapacity(1);
            return result;
        }
    }

    /////////////////////////////    DATE LISTS

    static class DateList extends TimeBaseList {

        /**
         * Parcelable creator for DateList; newArray goes through typedArray.
         */
        public static final Parcelable.Creator<DateList> CREATOR = new Parcelable.Creator<DateList>() {
            public DateList fromParcel(Parcel in) {
                return null;
            }

            public DateList[] typedArray(int size) {
                return new DateList[size];
            }

            @Override
            public DateList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public DateList[] newArray(int size) {
                return typedArray(size);
            }
        };


        /**
         * The base class receives the capacity and holds the long array and size.
         */
        public DateList(int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Exact-size reallocation of the long array with the live values copied; a capacity below
         * size throws IllegalArgumentException and one equal to size is ignored.
         */
        private void setCapacity(final int newCap) {
            if (newCap < size) {
                throw new IllegalArgumentException("capacity");
            }

            if (newCap != size) {
                if (newCap > 0) {
                    final long[] newArray = allocate(newCap);
                    if (size > 0) {
                        System.arraycopy(items, 0, newArray, 0, size);
                    }
                    items = newArray;
                } else {
                    items = allocate(0);
                }
            }
        }

        /**
         * Same growth rule as the other lists: 4 from empty, then doubling, or neededSize when
         * doubling is short.
         */
        private void ensureCapacity(final int neededSize) {
            final int newCap;

            if (items.length < neededSize) {
                newCap = items.length == 0 ? 4 : items.length * 2;
                setCapacity(newCap >= neededSize ? newCap : neededSize);
            }
        }

        /**
         * Appends one long value, growing only when full; always returns true.
         */
        @Override
        protected boolean add(final long object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            items[size++] = object;
            modCount++;
            return true;
        }

        /**
         * Returns the long value that was replaced.
         */
        @Override
        protected long set(final int index, final long object) {
            final long result = items[index];
            modCount++;
            items[index] = object;
            return result;
        }

        /**
         * Clears the used slots to 0 and sets size to 0, keeping the capacity; no change on an
         * empty list.
         */
        @Override
        public void clear() {
            if (size > 0) {
                Arrays.fill(items, 0, size, 0);
                size = 0;
                modCount++;
            }
        }

        /**
         * Stored long values are widened to double in the output, one per index.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, final IntegerValues indexes) {
            final int indexesSize = indexes.size();
            doubleValues.setSize(indexesSize);

            final double[] result = doubleValues.getItemsArray();
            final int[] indexesArray = indexes.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, indexesArray, indexesSize);
        }

        public int getStartIndex() {
            return -1;
        }

        /**
         * Returns a new DateList with copies of the range; bounds rules match the other lists.
         */
        @Override
        public List<Date> subList(int start, int end) {
            if (start < 0 || end > size()) {
                throw new IndexOutOfBoundsException();
            }
            if (start > end) {
                throw new IllegalArgumentException();
            }

            return new DateList(this, start, end);
        }

        /**
         * Size is recorded after the copy, which only fills the array.
         */
        private DateList(DateList list, int start, int end) {
            this(end - start);
            System.arraycopy(list.items, start, items, 0, items.length);
            size = end - start;
        }

        /**
         * In-place write of length long values from start; size unchanged.
         */
        @Override
        protected void setRange(int start, long[] array, int length) {
            System.arraycopy(array, 0, items, start, length);
            modCount++;
        }

        /**
         * Bulk append with at most one reallocation.
         */
        @Override
        protected boolean addAll(long[] array, int length) {
            ensureCapacity(size + length);
            System.arraycopy(array, 0, items, size, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Copies requestedSize stored values from startIndex as doubles.
         */
        @Override
        public void getDoubleValues(final DoubleValues doubleValues, int startIndex, int requestedSize) {
            doubleValues.setSize(requestedSize);
            final double[] result = doubleValues.getItemsArray();
            final int n = -1;
            SciListUtil.instance().getValues(items, n, result, startIndex, requestedSize);
        }

        /**
         * Shifts the tail right by length and writes the block into the gap; growth happens first.
         */
        @Override
        protected boolean insertAll(int start, long[] array, int length) {
            ensureCapacity(size + length);

            // The overlapping shift is handled by System.arraycopy.
            System.arraycopy(items, start, items, start + length, size - start);
            System.arraycopy(array, 0, items, start, length);
            size = size + length;
            modCount++;
            return true;
        }

        /**
         * Insert at size appends; lower indexes shift the tail by one.
         */
        @Override
        protected boolean insert(final int index, final long object) {
            if (size == items.length) {
                ensureCapacity(size + 1);
            }
            if (index < size) {
                System.arraycopy(items, index, items, index + 1, size - index);
            }
            items[index] = object;
            size++;
            modCount++;
            return true;
        }

        @Override
        protected long getItem(int index) {
            return items[index];
        }

        /**
         * Removes count values from start, pulls the tail left and zeros freed slots; count of
         * zero or less does nothing.
         */
        @Override
        protected void removeRange(final int start, final int count) {
            if (count > 0) {
                // size - start now counts the values to move.
                size -= count;

                // Nothing to move when the tail itself was removed.
                if (start < size) {
                    System.arraycopy(items, start + count, items, start, size - start);
                }

                // Freed slots are zeroed so nothing stale sits past size.
                Arrays.fill(items, size, size + count, 0);

                modCount++;
            }
        }
    }

    /**
     * DateList with cached order and spacing flags over its stored long values. Searches convert
     * the Date argument with getTime() before handing it to the helper.
     */
    static class DateSmartList extends DateList implements ISmartList<Date> {
        /**
         * Creator for DateSmartList, forwarding like the others.
         */
        public static final Parcelable.Creator<DateSmartList> CREATOR = new Parcelable.Creator<DateSmartList>() {
            public DateSmartList fromParcel(Parcel in) {
                return null;
            }

            public DateSmartList[] typedArray(int size) {
                return new DateSmartList[size];
            }

            @Override
            public DateSmartList createFromParcel(Parcel in) {
                return fromParcel(in);
            }

            @Override
            public DateSmartList[] newArray(int size) {
                return typedArray(size);
            }
        };

        /**
         * Restored only by clear().
         */
        private boolean sortedAscending = true;
        /**
         * Restored only by clear().
         */
        private boolean evenlySpaced = true;
        /**
         * Step between neighbouring stored values, as double.
         */
        private double stepDelta = 1;
        /**
         * Last helper spacing, or 1 after a single-value update.
         */
        private double evenSpacing;

        /**
         * Starts empty with both flags true and a step of 1.
         */
        public DateSmartList(final int initialCapacity) {
            super(initialCapacity);
        }

        /**
         * Delegates to findDateIndex so both entry points search the same way.
         */
        @Override
        public int findIndex(Date yValue, SearchMode searchMode) {
            return findDateIndex(yValue, searchMode);
        }

        /**
         * Converts yValue with getTime() and searches positions 0 up to size; a null yValue throws
         * NullPointerException at that call.
         */
        public int findDateIndex(Date yValue, SearchMode searchMode) {
            return SciListUtil.instance().findIndex(
                    items,
                    0,
                    size,
                    isDataSortedAscending(),
                    yValue.getTime(),
                    searchMode);
        }

        /**
         * Flags and step return to their start values after the list is emptied.
         */
        @Override
        public void clear() {
            super.clear();
            sortedAscending = true;
            evenlySpaced = true;
            stepDelta = 1;
        }

        @Override
        public boolean isDataEvenlySpaced() {
            return evenlySpaced;
        }

        @Override
        public boolean isDataSortedAscending() {
            return sortedAscending;
        }

        /**
         * Helper order check over the stored long values.
         */
        private boolean isRangeSorted(
                final int startIndex,
                final int length) {
            return SciListUtil.instance().isSortedAscending(items, startIndex, length);
        }

        /**
         * Stores the helper's spacing in evenSpacing; positive means evenly spaced.
         */
        private boolean calculateEvenSpacing(
                final int fromIndex,
                final int length,
                final double tolerance) {

            evenSpacing = SciListUtil.instance().calculateIsEvenlySpaced(items, fromIndex, length, tolerance);
            return evenSpacing > 0;
        }

        // updates the sorted and evenly spaced flags after length items were inserted at index
        private void updateFlagsForRange(final int index, final int length) {
            // Insert flag update for the block at index; skipped once unsorted.
            if (!sortedAscending) {
                return;
            }

            // Local alias of the backing long array.
            final long[] array = items;

            // A single value needs no order check.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Position of the first old value after the block.
            final int count = index + length;

            // The block must be ordered and join its neighbours in order, compared as long values.
            sortedAscending = isSorted
                    && (index == 0 || array[index] >= array[index - 1])
                    && (count >= size || array[count - 1] <= array[count]);

            // Spacing already lost: nothing further.
            if (!evenlySpaced) {
                return;
            }

            // Default kept for a single insert.
            evenSpacing = 1.0;
            // Example: a step of 60000 gives a tolerance of 7.5.
            final double tolerance = 0.125 * 0.001 * stepDelta;

            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // The block is unevenly spaced by itself.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A multi-value block must match the existing step when other values are present.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            if (index > 0) {
                final double left = toDouble(array[index - 1]);
                final double right = toDouble(array[index]);
                final double value = right - left;

                // Two values accept any non-zero gap; more must match stepDelta.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                // The left gap becomes the step for the right-side check.
                stepDelta = value;
            }

            // Right join, checked only when older values follow the block.
            if (count < size) {
                final double left = toDouble(array[count - 1]);
                final double right = toDouble(array[count]);
                final double value = right - left;

                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                stepDelta = evenSpacing;
            }
        }


        // updates the sorted and evenly spaced flags after length items were appended
        private void setCapacity(final int length) {
            // Append flag update for the last length values; an unsorted list is skipped.
            if (!sortedAscending) {
                return;
            }

            // 0 when the list was empty before the append.
            final int index = size - length;
            final long[] array = items;

            // A single appended value needs no block check.
            boolean isSorted = length == 1 || isRangeSorted(index, length);
            // Only the previous value is compared, since nothing follows an appended block.
            sortedAscending = isSorted && (size <= 1 || index <= 0 || array[index] >= array[index - 1]);

            // No spacing work once the flag is false.
            if (!evenlySpaced) {
                return;
            }

            // Single appends keep this default spacing.
            evenSpacing = 1;
            // Tolerance relative to the current step.
            final double tolerance = 0.125 * 0.001 * stepDelta;
            // check for evenly spaced
            boolean isEvenlySpaced = length == 1 || calculateEvenSpacing(index, length, tolerance);

            // Uneven spacing inside the appended block clears the flag.
            if (!isEvenlySpaced) {
                evenlySpaced = false;
                return;
            }

            // A bulk append to a non-empty list must continue the current step.
            if (size > length && length >= 2 && Math.abs(stepDelta - evenSpacing) > tolerance) {
                evenlySpaced = false;
                return;
            }

            // Example: 0,1000,2000 then 3000: the gap 1000 matches the step and spacing holds;
            // 3500 instead would clear it.
            if (index > 0) {
                final double left = toDouble(array[index - 1]);
                final double right = toDouble(array[index]);
                final double value = right - left;

                // With two values only a zero gap fails.
                if (size > 2) {
                    if (Math.abs(value - stepDelta) > tolerance) {
                        evenlySpaced = false;
                        return;
                    }
                } else if (value == 0) {
                    evenlySpaced = false;
                    return;
                }

                stepDelta = value;
            } else {
                // The list was empty before: the step comes from the block, or 1 for a single
                // value.
                stepDelta = evenSpacing;
            }
        }

        /**
         * Clears sortedAscending when the new value breaks order with a neighbour and clears
         * evenlySpaced when the value changed.
         */
        @Override
        protected long set(int index, long yValue) {
            final long result = super.set(index, yValue);
            if ((index > 0 && items[index] < items[index - 1])
                    || (index < size - 1 && items[index] > items[index + 1])) {
                sortedAscending = false;
            }
            // An unchanged value keeps the spacing flag.
            if (result != yValue) {
                evenlySpaced = false;
            }
            return result;
        }

        /**
         * Removal keeps order, so only spacing is cleared, even for a zero count.
         */
        @Override
        protected void removeRange(int start, int length) {
            super.removeRange(start, length);
            evenlySpaced = false;
        }

        /**
         * Flags updated for the new slot after DateList has shifted the tail.
         */
        @Override
        protected boolean insert(final int index, final long yValue) {
            boolean result = super.insert(index, yValue);
            updateFlagsForRange(index, 1);
            return result;
        }

        /**
         * Flags updated for the block after it is written.
         */
        @Override
        protected boolean insertAll(final int index, final long[] array, final int length) {
            boolean result = super.insertAll(index, array, length);
            updateFlagsForRange(index, length);
            return result;
        }

        /**
         * Calls DateSmartList's private flag updater named setCapacity; DateList's resize method
         * is a separate private method.
         */
        @Override
        protected boolean addAll(long[] array, int length) {
            boolean result = super.addAll(array, length);
            setCapacity(length);
            return result;
        }

        /**
         * Append one value, then the append update with length one.
         */
        @Override
        protected boolean add(long object) {
            boolean result = super.add(object);
            setCapacity(1);
            return result;
        }

        /**
         * Widens a stored long to double for gap arithmetic in the flag updaters.
         */
        private double toDouble(long value) {
            return value;
        }
    }
}
