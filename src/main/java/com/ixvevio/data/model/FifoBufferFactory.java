/*
 * Builds fixed-capacity first-in-first-out ring buffers for Double, Float, Long, Integer, Short,
 * Byte and Date elements, picked at run time by element class from a static map of factories. Each
 * buffer appends into its backing primitive array until it reaches capacity, then overwrites the
 * oldest slot, and keeps in startIndex the slot of the newest item, or -1 when array order already
 * equals logical order. Reads, writes, range copies and removals translate logical indexes through
 * the shared toBufferIndex, and getItemsArray(true) rotates the array back to oldest-first and
 * resets startIndex. Insertion at an arbitrary position and subList are refused. The Smart
 * variants add a search over the items and report the data as sorted ascending and evenly spaced.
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

public final class FifoBufferFactory
{
    /**
     * Sentinel start index meaning logical index i sits at array slot i, so toBufferIndex returns
     * the index unchanged. Every buffer's startIndex begins at -1 and returns to it after clear,
     * after a normalizing getItemsArray(true), and after an addAll longer than the capacity.
     */
    public static final int NORMALIZED_BASE_INDEX = -1;

    /**
     * Keyed by the boxed element class. The static block below fills it once, and afterwards
     * create and createSmart only read it, so a class that is not registered here, Character for
     * instance, has no buffer and makes both methods throw.
     */
    private static final HashMap<Class<?>, ListFactory<?>> factories;

    static
    {
        factories = new HashMap<Class<?>, ListFactory<?>>();
        // Each registered factory pairs a plain buffer with its Smart subclass for the same
        // element type; the seven keys are Double, Float, Long, Integer, Short, Byte and Date.
        factories.put(Double.class, new ListFactory<Double>()
        {
            @Override
            public ISciList<Double> createList(final int size)
            {
                return new DoubleFifoBuffer(size);
            }

            @Override
            public ISmartList<Double> createSmartList(final int size)
            {
                return new SmartDoubleFifoBuffer(size);
            }
        });
        factories.put(Float.class, new ListFactory<Float>()
        {
            @Override
            public ISciList<Float> createList(final int size)
            {
                return new FloatFifoBuffer(size);
            }

            @Override
            public ISmartList<Float> createSmartList(final int size)
            {
                return new SmartFloatFifoBuffer(size);
            }
        });
        factories.put(Long.class, new ListFactory<Long>()
        {
            @Override
            public ISciList<Long> createList(final int size)
            {
                return new LongFifoBuffer(size);    
            }

            @Override
            public ISmartList<Long> createSmartList(final int size)
            {
                return new SmartLongFifoBuffer(size);
            }
        });
        factories.put(Integer.class, new ListFactory<Integer>()
        {
            @Override
            public ISciList<Integer> createList(final int size)
            {
                return new IntegerFifoBuffer(size);
            }

            @Override
            public ISmartList<Integer> createSmartList(final int size)
            {
                return new SmartIntegerFifoBuffer(size);
            }
        });
        factories.put(Short.class, new ListFactory<Short>()
        {
            @Override
            public ISciList<Short> createList(final int size)
            {
                return new ShortFifoBuffer(size);
            }

            @Override
            public ISmartList<Short> createSmartList(final int size)
            {
                return new SmartShortFifoBuffer(size);
            }
        });
        factories.put(Byte.class, new ListFactory<Byte>()
        {
            @Override
            public ISciList<Byte> createList(final int size)
            {
                return new ByteFifoBuffer(size);
            }

            @Override
            public ISmartList<Byte> createSmartList(final int size)
            {
                return new SmartByteFifoBuffer(size);
            }
        });
        // Date is the one non-numeric key: its buffers sit on TimeBaseList, whose add and set take
        // long values, and the Smart variant searches by Date.getTime(), the epoch-millisecond
        // value.
        factories.put(Date.class, new ListFactory<Date>()
        {
            @Override
            public ISciList<Date> createList(final int size)
            {
                return new DateFifoBuffer(size);
            }

            @Override
            public ISmartList<Date> createSmartList(final int size)
            {
                return new SmartDateFifoBuffer(size);
            }
        });
    }

    // Maps a logical index to a position in the ring buffer; a start index of -1 means the buffer is not wrapped
    static int toBufferIndex(final int index, final int size, final int startIndex)
    {
        // startIndex holds the newest slot, so the oldest item is at startIndex + 1 and later
        // items follow modulo size. Example: size 5, startIndex 2 maps index 0 to slot 3 and index
        // 3 to (2 + 1 + 3) % 5 = 1. When startIndex is size - 1 the result equals the index, the
        // same as the unwrapped case.
        return startIndex == NORMALIZED_BASE_INDEX ? index : (startIndex + 1 + index) % size;
    }

    public static <T extends Comparable<T>> ISciList<T> create(final Class<T> clazz, final int size)
    {
        // The unchecked cast holds because the static block registers each factory under the class
        // matching its own type argument, so the map never pairs a class with a factory of another
        // type.
        final ListFactory<T> factory = (ListFactory<T>) factories.get(clazz);
        if (factory == null)
        {
            // An unregistered class fails here with its simple name in the message, before any
            // buffer is built.
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", clazz.getSimpleName()));
        }

        // The size argument becomes the new buffer's fixed capacity; it never grows afterwards.
        return factory.createList(size);
    }

    public static <T extends Comparable<T>> ISmartList<T> createSmart(final Class<T> clazz, final int size)
    {
        // Same lookup as create, but the factory's createSmartList is used, so the result also
        // supports findIndex.
        final ListFactory<T> factory = (ListFactory<T>) factories.get(clazz);
        if (factory == null)
        {
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", clazz.getSimpleName()));
        }

        return factory.createSmartList(size);
    }
    
    /**
     * Adds sorted search to DateFifoBuffer. Apart from the search and the two data-shape flags,
     * every override here only calls super, so insert and insertAll still throw and add still
     * overwrites the oldest item once the buffer is full.
     */
    static class SmartDateFifoBuffer extends DateFifoBuffer implements ISmartList<Date>
    {
        /**
         * Parcelable creator: newArray builds a typed array through newTypedArray, and
         * createFromParcel passes the parcel to readFromParcel.
         */
        public static final Parcelable.Creator<SmartDateFifoBuffer> CREATOR = new Parcelable.Creator<SmartDateFifoBuffer>()
        {
            public SmartDateFifoBuffer[] newTypedArray(int size)
            {
                return new SmartDateFifoBuffer[size];
            }

            protected SmartDateFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }
            
            @Override
            public SmartDateFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartDateFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartDateFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Returns true unconditionally without inspecting the items; findDateIndex passes this
            // flag on to the search.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            // Also unconditional: the buffer never measures the spacing between its values.
            return true;
        }

        @Override
        public int findIndex(final Date item, final SearchMode searchMode)
        {
            return findDateIndex(item, searchMode);
        }

        public int findDateIndex(final Date item, final SearchMode searchMode)
        {
            // Searches the first size slots of the array returned by the no-argument
            // getItemsArray, comparing by the Date's getTime() value. A null item throws
            // NullPointerException at item.getTime() before any search begins.
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.getTime(), searchMode);
        }
        
        @Override
        protected long set(int index, long item)
        {
            return super.set(index, item);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        protected boolean insert(int index, long item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, long[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(long[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(long item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of Date values kept as longs on TimeBaseList. The six other plain buffers in
     * this class repeat the same logic over their own primitive arrays.
     */
    static class DateFifoBuffer extends TimeBaseList
    {
        public static final Parcelable.Creator<DateFifoBuffer> CREATOR = new Parcelable.Creator<DateFifoBuffer>()
        {
            public DateFifoBuffer[] newTypedArray(int size)
            {
                return new DateFifoBuffer[size];
            }

            protected DateFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public DateFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public DateFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        /**
         * Set once in the constructor; add and addAll never raise size above it, and overflow
         * overwrites old slots instead of growing the array.
         */
        private final int capacity;
        /**
         * Slot of the newest item once the ring is wrapped; -1 means logical index i is at slot i.
         * Every method that maps indexes reads it through toBufferIndex.
         */
        private int startIndex = -1;
        /**
         * Scratch space for the rotation in getItemsArray; only the shorter of the two sections is
         * ever copied into it.
         */
        private long[] tempArray;
        
        public DateFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Half the capacity, rounded down, is enough: the shorter section holds at most size /
            // 2 items, and size never exceeds capacity. Example: capacity 7 gives 3 slots, and a
            // full ring splits into sections of 3 and 4 or more unevenly.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            // Once startIndex is set, or the array fills for the first time, writing continues by
            // stepping the newest-slot marker forward instead of appending.
            if (startIndex >= 0 || size == capacity)
            {
                // Stepping from -1 yields slot 0, so the first overwrite in a full, unwrapped
                // buffer of capacity 4 lands on slot 0, the oldest item; from slot 3 the marker
                // wraps back to 0.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // If removals shrank size below the advanced marker, the write position is
                    // pulled back to size. Example: capacity 8, size 3, startIndex 4 steps to 5,
                    // which is more than 3, so the write goes to slot 3.
                    startIndex = size;                
                }
            }
            else
            {
                // Buffer not yet full and not wrapped: append at slot size and leave startIndex
                // unchanged.
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(long item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Size grows by one until it reaches capacity and then stays there while each add
            // overwrites the oldest slot. Example: capacity 3 holding 3 items with startIndex -1;
            // add writes slot 0, startIndex becomes 0, and logical index 0 now maps to slot 1.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected long getItem(int index)
        {
            // Index is logical, 0 being the oldest item; the ring offset is applied here so
            // callers never see it.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected long set(int index, long item)
        {
            // The slot is resolved through the ring offset before the swap, and the previous value
            // at that logical position is returned.
            index = toBufferIndex(index, size, startIndex);
            final long currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            // An empty buffer is left untouched and modCount does not change.
            if (size > 0)
            {
                // Zeroes slots 0 to size - 1; resetting startIndex to -1 makes the next add append
                // at slot 0.
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            // Capacity and startIndex are written after the base class's fields, so a reader has
            // to take them in that order, capacity first.
            dest.writeInt(capacity);
            dest.writeInt(startIndex);
        }
        
        @Override
        public long[] getItemsArray(boolean normalize)
        {
            // Rotation runs only when asked for and only when the ring is wrapped; otherwise the
            // array is already in logical order and is returned as it is.
            if (normalize && startIndex >= 0)
            {
                // The left section, slots 0 to startIndex, holds the newest items; the right
                // section, from startIndex + 1 to size - 1, holds the oldest. Rotating puts the
                // right section first.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                // Whichever section is shorter goes through tempArray, and the longer one is moved
                // inside items, where System.arraycopy handles overlapping ranges as if through a
                // temporary copy.
                if (leftSectionLength < rightSectionLength)
                {
                    // Example: size 5, startIndex 1 gives left 2, right 3; slots 0 and 1 go to
                    // temp, slots 2 to 4 move down to 0 to 2, and temp lands in slots 3 and 4.
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, 0);
                }
                else
                {
                    // Example: size 5, startIndex 2 gives left 3, right 2; slots 3 and 4 go to
                    // temp, slots 0 to 2 move up to 2 to 4, and temp fills slots 0 and 1.
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, 0);
                }

                // After the rotation logical index i is at slot i, so the sentinel is restored.
                startIndex = -1;
            }

            // The backing array itself is returned, and its length can exceed size.
            return items;
        }
        
        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, long[] sourceItems, int sourceLength)
        {
            // A FIFO buffer only adds at the newest end, so positional insertion is refused
            // outright, for single items and for ranges alike.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, long item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final long[] items, final int length)
        {
            // nextWriteIndex advances startIndex as a side effect when the buffer is wrapped or
            // full; each branch below then overwrites startIndex, so that step only serves to find
            // the first write slot.
            final int nextIndex = nextWriteIndex();
            // Number of free slots from the write position to the physical end of the array,
            // before the copy has to wrap to slot 0.
            final int bufferEndBounds = capacity - nextIndex;
            // More items than the buffer holds: only the last capacity items are kept, copied to
            // slots 0 onwards in order. Example: capacity 4, length 6 copies source items 2 to 5,
            // and the buffer ends unwrapped and full.
            if (length > capacity)
            {
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // The items fit before the array end: one contiguous copy, and size is capped at
                // capacity.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                // startIndex becomes the slot of the last item written. Example: empty buffer of
                // capacity 10, adding 3 gives startIndex 2 and size 3; since startIndex equals
                // size - 1, toBufferIndex maps every index to itself.
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // The copy wraps: bufferEndBounds items fill the tail and the remaining
                // infringementLength items go to slot 0 onwards. Example: capacity 4, empty,
                // length 4 gives infringement 0, all four land in slots 0 to 3, and startIndex
                // becomes -1.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                // The newest item is the last one copied to the head, at slot infringementLength -
                // 1.
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, long[] sourceItems, int length)
        {
            // Both ends of the range are mapped through the ring offset; the end is the slot just
            // past the last item written.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            // An end slot at or before the start slot means the range runs past the array end.
            // Example: size 5, startIndex 2, destination 0, length 2: start slot 3, end slot (3 +
            // 2) % 5 = 0.
            if (endBufferIndex <= startBufferIndex)
            {
                // In that example the first copy fills slots 3 and 4, and the second copies
                // endBufferIndex items, here 0, to the head.
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                // The range does not cross the array end, so one copy of length items is enough.
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // The parameter startIndex is the logical first index to remove and hides the field,
            // so the ring offset is reached through this.startIndex throughout.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            // newCount is the size once the range is gone; the slots from newCount to size - 1 are
            // zeroed afterwards.
            final int newCount = size - length;
            
            // Range crosses the array end. Example: size 5, startIndex 2, removing logical 0
            // length 2 (slots 3 and 4): end slot 0, so startIndex stays 2 and slots 0 to 2 are
            // copied onto themselves.
            if (endBufferIndex <= startBufferIndex)
            {
                this.startIndex -= endBufferIndex;
                // After that example size is 3 and startIndex 2 equals size - 1, so slots 0 to 2
                // read as logical 0 to 2, the three newest items.
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // The range does not cross the array end: every slot from endBufferIndex to size -
                // 1 is moved down to close the gap.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                // If the gap was at or before the newest slot, that slot moved down by length
                // places, so the marker follows it.
                if (startBufferIndex <= this.startIndex)
                {
                    this.startIndex -= length;
                }
            }

            // Zeroing must come before size is lowered, because it uses the old size as its upper
            // bound.
            Arrays.fill(items, newCount, size, 0);

            size = newCount;
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            // Output holds one double per requested item, so xValues is resized to length before
            // its array is fetched.
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // The raw array and the field this.startIndex, the ring offset, are passed together
            // with the parameter startIndex, the logical first index, which shadows the field.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            // The length comes from the index list, giving one output value per requested index.
            final int length = indexes.size();
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            final int[] indexesItems = indexes.getItemsArray();
            // Indexes are passed as logical positions together with the ring offset, instead of
            // being translated here.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Date> subList(final int start, final int length)
        {
            // Refused for every start and length.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }

    /**
     * Sorted-search variant of ByteFifoBuffer; each override besides findIndex, findByteIndex and
     * the two flags only calls super.
     */
    static class SmartByteFifoBuffer extends ByteFifoBuffer implements ISmartList<Byte>
    {
        public static final Parcelable.Creator<SmartByteFifoBuffer> CREATOR = new Parcelable.Creator<SmartByteFifoBuffer>()
        {
            public SmartByteFifoBuffer[] newTypedArray(int size)
            {
                return new SmartByteFifoBuffer[size];
            }

            protected SmartByteFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public SmartByteFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartByteFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartByteFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Unconditional: the items are never checked for order.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return true;
        }

        @Override
        public int findIndex(final Byte item, final SearchMode searchMode)
        {
            return findByteIndex(item, searchMode);
        }

        public int findByteIndex(final Byte item, final SearchMode searchMode)
        {
            // item.byteValue() unboxes the argument, so a null item throws NullPointerException
            // before the search; the range searched is slots 0 to size - 1 of the array from
            // getItemsArray().
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.byteValue(), searchMode);
        }
        
        @Override
        protected byte set(int index, byte item)
        {
            return super.set(index, item);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        protected boolean insert(int index, byte item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, byte[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(byte[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(byte item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of bytes on ByteBaseList; startIndex, capacity and tempArray play the same roles
     * as in DateFifoBuffer.
     */
    static class ByteFifoBuffer extends ByteBaseList
    {
        public static final Parcelable.Creator<ByteFifoBuffer> CREATOR = new Parcelable.Creator<ByteFifoBuffer>()
        {
            public ByteFifoBuffer[] newTypedArray(int size)
            {
                return new ByteFifoBuffer[size];
            }

            protected ByteFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public ByteFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public ByteFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        private final int capacity;
        private int startIndex = -1;
        private byte[] tempArray;
        
        public ByteFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Capacity 9 gives a 4-slot scratch array; a full ring of 9 splits so that its shorter
            // section has 4 items at most.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            if (startIndex >= 0 || size == capacity)
            {
                // Modulo keeps the marker inside the array. Example: capacity 6 and startIndex 5
                // step to 0, overwriting the item in slot 0.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // Clamped to size when removals have left fewer items than the advanced
                    // marker.
                    startIndex = size;                
                }
            }
            else
            {
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(byte item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Example: capacity 2 holding 2 items with startIndex 0; add writes slot 1, startIndex
            // becomes 1, and size stays 2.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected byte getItem(int index)
        {
            // Example: size 6, startIndex 3; logical index 4 maps to (3 + 1 + 4) % 6 = 2.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected byte set(int index, byte item)
        {
            index = toBufferIndex(index, size, startIndex);
            final byte currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            if (size > 0)
            {
                // The (byte) cast picks the byte[] overload of Arrays.fill, because an int literal
                // does not convert to the byte parameter there.
                Arrays.fill(items, 0, size, (byte)0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            // Appended after the base fields, capacity first and then startIndex.
            dest.writeInt(capacity);
            dest.writeInt(startIndex);
        }
        
        @Override
        public byte[] getItemsArray(boolean normalize)
        {
            if (normalize && startIndex >= 0)
            {
                // Example: size 6, startIndex 0: left section 1, right 5, so only slot 0 passes
                // through tempArray.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                if (leftSectionLength < rightSectionLength)
                {
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, (byte)0);
                }
                else
                {
                    // Equal sections also take this branch. Example: size 4, startIndex 1 gives
                    // left 2, right 2; slots 2 and 3 go to temp, slots 0 and 1 move to 2 and 3.
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, (byte)0);
                }

                // Slot order now equals logical order, oldest first.
                startIndex = -1;
            }

            return items;
        }
        
        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, byte[] sourceItems, int sourceLength)
        {
            // Positional insertion is rejected for ranges as well as single items.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, byte item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final byte[] items, final int length)
        {
            // Advances startIndex when the buffer is wrapped or full; the chosen branch sets it
            // again below.
            final int nextIndex = nextWriteIndex();
            final int bufferEndBounds = capacity - nextIndex;
            // Example: capacity 5 with 8 incoming items: source items 3 to 7 are kept, startIndex
            // becomes -1 and size 5.
            if (length > capacity)
            {
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // Example: capacity 6, 2 stored, startIndex -1, adding 3: written to slots 2 to 4,
                // size 5, startIndex 4, which again equals size - 1.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // Example: capacity 6 with 4 stored and startIndex -1, adding 3: write slot 4,
                // bufferEndBounds 2, infringement 1; slots 4 and 5 and then slot 0 are written,
                // size becomes 6 and startIndex 0.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                // In that example the oldest item, the one at slot 0, has been overwritten, and
                // logical order now runs from slot 1 to slot 5 and then slot 0.
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, byte[] sourceItems, int length)
        {
            // Example: size 6, startIndex 4; destination 1 with length 3 gives start slot 0 and
            // end slot 3.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            // That example does not wrap and takes the single copy; wrapping needs the end slot to
            // come out at or below the start slot.
            if (endBufferIndex <= startBufferIndex)
            {
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                // The second copy resumes in the source after the sectionLength items already
                // placed in the tail.
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // this.startIndex is the ring offset; the parameter is a logical position.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            // Removing never touches capacity; only size shrinks.
            final int newCount = size - length;
            
            if (endBufferIndex <= startBufferIndex)
            {
                // Moving the marker back by endBufferIndex accounts for the head items that are
                // shifted down to slot 0.
                this.startIndex -= endBufferIndex;
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // Items after the gap slide down by length slots toward startBufferIndex.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                if (startBufferIndex <= this.startIndex)
                {
                    // Example: size 6, startIndex 4, removing logical 2 length 2: slots 1 and 2
                    // go, slots 3 to 5 move to 1 to 3, startIndex becomes 2, and logical order
                    // reads slots 3, 0, 1, 2.
                    this.startIndex -= length;
                }
            }

            // Clears the slots vacated at the high end; the (byte) cast again selects the byte[]
            // overload.
            Arrays.fill(items, newCount, size, (byte)0);

            size = newCount;
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // Passes the raw bytes and the ring offset on; the logical start comes from the
            // parameter.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            final int length = indexes.size();
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            final int[] indexesItems = indexes.getItemsArray();
            // The index list is handed over as an int array of logical positions, with the ring
            // offset alongside.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Byte> subList(final int start, final int length)
        {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }

    /**
     * Sorted-search variant of ShortFifoBuffer; its set, clear, removeRange, insert, insertAll,
     * addAll and add only delegate.
     */
    static class SmartShortFifoBuffer extends ShortFifoBuffer implements ISmartList<Short>
    {
        public static final Parcelable.Creator<SmartShortFifoBuffer> CREATOR = new Parcelable.Creator<SmartShortFifoBuffer>()
        {
            public SmartShortFifoBuffer[] newTypedArray(int size)
            {
                return new SmartShortFifoBuffer[size];
            }

            protected SmartShortFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public SmartShortFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartShortFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartShortFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Unconditional; no check is made on the stored values.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return true;
        }

        @Override
        public int findIndex(final Short item, final SearchMode searchMode)
        {
            return findShortIndex(item, searchMode);
        }

        public int findShortIndex(final Short item, final SearchMode searchMode)
        {
            // Unboxes with shortValue(), so a null item throws NullPointerException; searches
            // slots 0 to size - 1 of getItemsArray().
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.shortValue(), searchMode);
        }
        
        @Override
        protected short set(int index, short item)
        {
            return super.set(index, item);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        protected boolean insert(int index, short item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, short[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(short[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(short item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of shorts on ShortBaseList, with the same index mapping as the other buffers.
     */
    static class ShortFifoBuffer extends ShortBaseList
    {
        public static final Parcelable.Creator<ShortFifoBuffer> CREATOR = new Parcelable.Creator<ShortFifoBuffer>()
        {
            public ShortFifoBuffer[] newTypedArray(int size)
            {
                return new ShortFifoBuffer[size];
            }

            protected ShortFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public ShortFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public ShortFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        private final int capacity;
        private int startIndex = -1;
        private short[] tempArray;
        
        public ShortFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Scratch holds capacity / 2 shorts. Example: capacity 10 gives 5, the largest
            // possible shorter section.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            if (startIndex >= 0 || size == capacity)
            {
                // Example: capacity 3, full, startIndex -1: successive calls give 0, 1, 2 and then
                // 0 again.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // Pulls the write slot back to size if earlier removals left size below the
                    // marker.
                    startIndex = size;                
                }
            }
            else
            {
                // Plain append while the array is filling for the first time.
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(short item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Math.min keeps size at capacity while writes overwrite old slots.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected short getItem(int index)
        {
            // Example: size 4 and startIndex 3 leave every index unchanged, since (4 + i) % 4 = i.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected short set(int index, short item)
        {
            index = toBufferIndex(index, size, startIndex);
            // The overwritten value at the mapped slot is read first so it can be returned.
            final short currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            if (size > 0)
            {
                // The (short) cast selects the short[] overload of Arrays.fill.
                Arrays.fill(items, 0, size, (short)0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            // The ring state follows the base class's data in the parcel.
            dest.writeInt(capacity);
            dest.writeInt(startIndex);
        }
        
        @Override
        public short[] getItemsArray(boolean normalize)
        {
            if (normalize && startIndex >= 0)
            {
                // Example: size 7, startIndex 2 gives left 3, right 4, so the three newest items
                // go through tempArray.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                if (leftSectionLength < rightSectionLength)
                {
                    // Slots 0 to 2 are saved, slots 3 to 6 move to 0 to 3, and the saved items
                    // land in slots 4 to 6.
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, (short)0);
                }
                else
                {
                    // Here the right section is no longer than the left, so the oldest items are
                    // saved and the newest shift up.
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, (short)0);
                }

                // Marks the array as normalized so later index mapping is the identity.
                startIndex = -1;
            }

            return items;
        }
        
        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, short[] sourceItems, int sourceLength)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, short item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final short[] items, final int length)
        {
            // Resolves the first write slot; wrapped or full buffers have their marker stepped
            // here.
            final int nextIndex = nextWriteIndex();
            final int bufferEndBounds = capacity - nextIndex;
            // Example: capacity 5 with 8 incoming shorts keeps source items 3 to 7, so the oldest
            // incoming values are dropped.
            if (length > capacity)
            {
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // Example: capacity 8, empty, adding 5 fills slots 0 to 4 and sets startIndex 4.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // The part that does not fit before the array end.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                // The overflow goes to the head of the array, over the oldest items.
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                // The newest item lies at the last head slot written.
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, short[] sourceItems, int length)
        {
            // Start and end of the range in array slots.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            // An end slot not above the start slot marks a copy that wraps.
            if (endBufferIndex <= startBufferIndex)
            {
                // Items that fit from the start slot to slot size - 1.
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // Logical bounds of the gap become array slots.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            final int newCount = size - length;
            
            if (endBufferIndex <= startBufferIndex)
            {
                // Example: size 5, startIndex 2, removing logical 0 length 2: end slot 0, so
                // startIndex stays 2.
                this.startIndex -= endBufferIndex;
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // Closes the gap by pulling the items after it down.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                if (startBufferIndex <= this.startIndex)
                {
                    // The newest slot moved down with the items after the gap.
                    this.startIndex -= length;
                }
            }

            // Cleared with the (short) cast for the short[] overload, before size is lowered.
            Arrays.fill(items, newCount, size, (short)0);

            size = newCount;
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // The field startIndex carries the ring offset, and the parameter of the same name the
            // logical start.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            final int length = indexes.size();
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            final int[] indexesItems = indexes.getItemsArray();
            // Passes the logical indexes with the ring offset.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Short> subList(final int start, final int length)
        {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }

    /**
     * Sorted-search variant of IntegerFifoBuffer; apart from the search and the flags, each
     * override only calls super.
     */
    static class SmartIntegerFifoBuffer extends IntegerFifoBuffer implements ISmartList<Integer>
    {
        public static final Parcelable.Creator<SmartIntegerFifoBuffer> CREATOR = new Parcelable.Creator<SmartIntegerFifoBuffer>()
        {
            public SmartIntegerFifoBuffer[] newTypedArray(int size)
            {
                return new SmartIntegerFifoBuffer[size];
            }

            protected SmartIntegerFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public SmartIntegerFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartIntegerFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartIntegerFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Fixed true; the values are never examined.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return true;
        }

        @Override
        public int findIndex(final Integer item, final SearchMode searchMode)
        {
            return findIntegerIndex(item, searchMode);
        }

        public int findIntegerIndex(final Integer item, final SearchMode searchMode)
        {
            // intValue() unboxes, so a null item throws NullPointerException; the search covers
            // size slots from slot 0 of getItemsArray().
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.intValue(), searchMode);
        }

        @Override
        protected int set(int index, int item)
        {
            return super.set(index, item);
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected boolean insert(int index, int item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, int[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(int[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(int item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of ints on IntegerBaseList, with the same startIndex convention as the other
     * buffers.
     */
    static class IntegerFifoBuffer extends IntegerBaseList
    {
        public static final Parcelable.Creator<IntegerFifoBuffer> CREATOR = new Parcelable.Creator<IntegerFifoBuffer>()
        {
            public IntegerFifoBuffer[] newTypedArray(int size)
            {
                return new IntegerFifoBuffer[size];
            }

            protected IntegerFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public IntegerFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public IntegerFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        private final int capacity;
        private int startIndex = -1;
        private int[] tempArray;
        
        public IntegerFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Scratch sized to half the capacity, enough for the shorter rotation section.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            if (startIndex >= 0 || size == capacity)
            {
                // Example: capacity 4, startIndex 3 steps to 0.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // Clamps the write slot to size after shrinking removals.
                    startIndex = size;                
                }
            }
            else
            {
                // Appending at slot size while not full and not wrapped.
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(int item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Size grows until capacity and then stays fixed as the oldest items are overwritten.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected int getItem(int index)
        {
            // Example: size 5, startIndex 0; logical 4 maps to (0 + 1 + 4) % 5 = 0, the newest
            // slot.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected int set(int index, int item)
        {
            // The logical index is mapped before the swap.
            index = toBufferIndex(index, size, startIndex);
            final int currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            if (size > 0)
            {
                // Zeroes the live slots and resets the ring so the next add goes to slot 0.
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            // Written after the base data so that a reader gets capacity first and then
            // startIndex.
            dest.writeInt(capacity);
            dest.writeInt(startIndex);
        }
        
        @Override
        public int[] getItemsArray(boolean normalize)
        {
            if (normalize && startIndex >= 0)
            {
                // Example: size 4, startIndex 2 gives left 3, right 1.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                if (leftSectionLength < rightSectionLength)
                {
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, 0);
                }
                else
                {
                    // In that example slot 3 goes to temp, slots 0 to 2 shift to 1 to 3, and temp
                    // fills slot 0.
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, 0);
                }

                // Slots now run in logical order.
                startIndex = -1;
            }

            return items;
        }

        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, int[] sourceItems, int sourceLength)
        {
            // Insertion at any position is refused for every argument.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, int item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final int[] items, final int length)
        {
            // The marker may be advanced here; the branches set it again.
            final int nextIndex = nextWriteIndex();
            final int bufferEndBounds = capacity - nextIndex;
            if (length > capacity)
            {
                // Example: capacity 3 and 7 incoming ints: source items 4 to 6 remain.
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // Fits before the array end, so one copy is enough.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                // The last written slot becomes the newest slot.
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // Example: capacity 5, full, startIndex 2: write slot 3, bufferEndBounds 2; adding
                // 4 gives infringement 2, filling slots 3 and 4 and then 0 and 1, with startIndex
                // 1.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, int[] sourceItems, int length)
        {
            // Example: size 6, startIndex -1, destination 2, length 3: start slot 2, end slot 5.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            if (endBufferIndex <= startBufferIndex)
            {
                // Items that fit between the start slot and slot size - 1.
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                // In that example slots 2 to 4 are overwritten in one copy.
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // Start and end of the gap as array slots.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            final int newCount = size - length;

            if (endBufferIndex <= startBufferIndex)
            {
                // Moving the marker back by the number of head items shifted down to slot 0.
                this.startIndex -= endBufferIndex;
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // Example: size 5, startIndex -1, removing index 1 length 2: slots 3 and 4 move to
                // 1 and 2, the marker stays -1, and size becomes 3.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                if (startBufferIndex <= this.startIndex)
                {
                    // Applies only when the gap sits at or before the newest slot.
                    this.startIndex -= length;
                }
            }

            // Vacated high slots are zeroed using the old size.
            Arrays.fill(items, newCount, size, 0);

            size = newCount;
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // Logical start and length go over together with the ring offset held in the field.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            final int length = indexes.size();
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            final int[] indexesItems = indexes.getItemsArray();
            // One output value per index, each resolved against the ring offset.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Integer> subList(final int start, final int length)
        {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }

    /**
     * Sorted-search variant of LongFifoBuffer; all of its other overrides simply call super.
     */
    static class SmartLongFifoBuffer extends LongFifoBuffer implements ISmartList<Long>
    {
        public static final Parcelable.Creator<SmartLongFifoBuffer> CREATOR = new Parcelable.Creator<SmartLongFifoBuffer>()
        {
            public SmartLongFifoBuffer[] newTypedArray(int size)
            {
                return new SmartLongFifoBuffer[size];
            }

            protected SmartLongFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public SmartLongFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartLongFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartLongFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Fixed true regardless of content.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return true;
        }

        @Override
        public int findIndex(final Long item, final SearchMode searchMode)
        {
            return findLongIndex(item, searchMode);
        }

        public int findLongIndex(final Long item, final SearchMode searchMode)
        {
            // longValue() unboxes, so a null item throws NullPointerException; the search covers
            // slots 0 to size - 1.
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.longValue(), searchMode);
        }

        @Override
        protected long set(int index, long item)
        {
            return super.set(index, item);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        protected boolean insert(int index, long item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, long[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(long[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(long item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of longs on LongBaseList, with the same behaviour as the Date buffer.
     */
    static class LongFifoBuffer extends LongBaseList
    {
        public static final Parcelable.Creator<LongFifoBuffer> CREATOR = new Parcelable.Creator<LongFifoBuffer>()
        {
            public LongFifoBuffer[] newTypedArray(int size)
            {
                return new LongFifoBuffer[size];
            }

            protected LongFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public LongFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public LongFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        private final int capacity;
        private int startIndex = -1;
        private long[] tempArray;
        
        public LongFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Half the capacity suffices for the rotation's shorter section.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            if (startIndex >= 0 || size == capacity)
            {
                // Example: capacity 5, full, startIndex 4 wraps to 0.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // Clamped back to size after removals.
                    startIndex = size;                
                }
            }
            else
            {
                // Still filling: append at slot size.
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(long item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Example: capacity 4, size 3, startIndex -1: add writes slot 3 and size becomes 4,
            // still unwrapped.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected long getItem(int index)
        {
            // Example: size 3, startIndex 1; logical 0 maps to slot 2, the oldest.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected long set(int index, long item)
        {
            index = toBufferIndex(index, size, startIndex);
            // The old value at the mapped slot is returned after the overwrite.
            final long currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            if (size > 0)
            {
                // Zeroes the used slots; startIndex goes back to -1.
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(capacity);
            // The ring offset follows capacity in the parcel.
            dest.writeInt(startIndex);
        }
        
        @Override
        public long[] getItemsArray(boolean normalize)
        {
            if (normalize && startIndex >= 0)
            {
                // Example: size 5, startIndex 3 gives left 4, right 1.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                if (leftSectionLength < rightSectionLength)
                {
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, 0L);
                }
                else
                {
                    // In that example slot 4 goes to temp, slots 0 to 3 move to 1 to 4, and temp
                    // fills slot 0.
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, 0L);
                }

                // Normalized: logical index and slot now coincide.
                startIndex = -1;
            }

            return items;
        }

        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, long[] sourceItems, int sourceLength)
        {
            // Positional insertion is never allowed here.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, long item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final long[] items, final int length)
        {
            // The first write slot; the branch below resets startIndex.
            final int nextIndex = nextWriteIndex();
            final int bufferEndBounds = capacity - nextIndex;
            if (length > capacity)
            {
                // Keeps only the last capacity items of the input.
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // Example: capacity 6, empty, length 4: slots 0 to 3, startIndex 3.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // The items past the array end.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                // The remainder wraps to slot 0 and overwrites the oldest items.
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, long[] sourceItems, int length)
        {
            // Logical destination converted to an array slot.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            // The range wraps past the array end.
            if (endBufferIndex <= startBufferIndex)
            {
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                // The rest of the source goes to the head of the array.
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // Array slots bounding the gap.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            final int newCount = size - length;

            if (endBufferIndex <= startBufferIndex)
            {
                // The marker moves back by the count of head items shifted.
                this.startIndex -= endBufferIndex;
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // Example: size 6, startIndex 4, removing logical 2 length 2: start slot 1, end
                // slot 3; slots 3 to 5 move to 1 to 3.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                if (startBufferIndex <= this.startIndex)
                {
                    // In that example startIndex goes from 4 to 2, keeping the newest item as the
                    // last in logical order.
                    this.startIndex -= length;
                }
            }

            // Clears slots newCount to size - 1.
            Arrays.fill(items, newCount, size, 0L);

            size = newCount;
        }
        
        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // Ring offset and logical start are passed separately.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            final int length = indexes.size();
            xValues.setSize(length);
            // One value per index; the index array is fetched on the same line.
            final double[] xValuesItems = xValues.getItemsArray();        final int[] indexesItems = indexes.getItemsArray();
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Long> subList(final int start, final int length)
        {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }

    /**
     * Sorted-search variant of FloatFifoBuffer; the rest only delegates.
     */
    static class SmartFloatFifoBuffer extends FloatFifoBuffer implements ISmartList<Float>
    {
        public static final Parcelable.Creator<SmartFloatFifoBuffer> CREATOR = new Parcelable.Creator<SmartFloatFifoBuffer>()
        {
            public SmartFloatFifoBuffer[] newTypedArray(int size)
            {
                return new SmartFloatFifoBuffer[size];
            }

            protected SmartFloatFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public SmartFloatFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartFloatFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartFloatFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Always true; order is not verified.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return true;
        }

        @Override
        public int findIndex(final Float item, final SearchMode searchMode)
        {
            return findFloatIndex(item, searchMode);
        }

        public int findFloatIndex(final Float item, final SearchMode searchMode)
        {
            // floatValue() unboxes, so a null item throws NullPointerException; the search covers
            // size slots.
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.floatValue(), searchMode);
        }

        @Override
        protected float set(int index, float item)
        {
            return super.set(index, item);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        protected boolean insert(int index, float item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, float[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(float[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(float item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of floats on FloatBaseList, following the same ring rules.
     */
    static class FloatFifoBuffer extends FloatBaseList
    {
        public static final Parcelable.Creator<FloatFifoBuffer> CREATOR = new Parcelable.Creator<FloatFifoBuffer>()
        {
            public FloatFifoBuffer[] newTypedArray(int size)
            {
                return new FloatFifoBuffer[size];
            }

            protected FloatFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public FloatFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public FloatFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        private final int capacity;
        private int startIndex = -1;
        private float[] tempArray;
        
        public FloatFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Scratch of capacity / 2 floats, enough for the shorter section.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            if (startIndex >= 0 || size == capacity)
            {
                // Advances the newest-slot marker modulo capacity.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // Clamped to size after removals.
                    startIndex = size;                
                }
            }
            else
            {
                // Append at size while still filling.
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(float item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Size stays at capacity once the ring overwrites.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected float getItem(int index)
        {
            // Logical index to slot via the shared mapping.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected float set(int index, float item)
        {
            index = toBufferIndex(index, size, startIndex);
            // The previous value is returned.
            final float currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            if (size > 0)
            {
                // An int 0 widens to float, so no cast is needed for this overload.
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(capacity);
            // Capacity and then startIndex, after the base fields.
            dest.writeInt(startIndex);
        }
        
        @Override
        public float[] getItemsArray(boolean normalize)
        {
            if (normalize && startIndex >= 0)
            {
                // Example: size 8, startIndex 5 gives left 6, right 2.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                if (leftSectionLength < rightSectionLength)
                {
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, 0);
                }
                else
                {
                    // In that example slots 6 and 7 go to temp, slots 0 to 5 shift to 2 to 7, and
                    // temp fills slots 0 and 1.
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, 0);
                }

                // Back to the identity mapping.
                startIndex = -1;
            }

            return items;
        }

        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, float[] sourceItems, int sourceLength)
        {
            // Insertion is refused for every position.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, float item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final float[] items, final int length)
        {
            // Finds the write slot, stepping the marker if the buffer is wrapped or full.
            final int nextIndex = nextWriteIndex();
            final int bufferEndBounds = capacity - nextIndex;
            if (length > capacity)
            {
                // Longer than the capacity: only the trailing capacity items survive.
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // Contiguous copy when the items fit before the array end.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // Overflow count written from slot 0.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, float[] sourceItems, int length)
        {
            // Example: size 4, startIndex 1, destination 1, length 2: start slot 3, end slot 1.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            // That example wraps: one item fills slot 3 and the next fills slot 0.
            if (endBufferIndex <= startBufferIndex)
            {
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // Gap bounds converted to array slots.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            final int newCount = size - length;
            
            if (endBufferIndex <= startBufferIndex)
            {
                // Marker corrected for the head shift.
                this.startIndex -= endBufferIndex;
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // Items after the gap move down.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                if (startBufferIndex <= this.startIndex)
                {
                    // Newest slot moved down by length.
                    this.startIndex -= length;
                }
            }

            // Zeroes slots from newCount up to the old size.
            Arrays.fill(items, newCount, size, 0);

            size = newCount;
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // Ring offset from the field, logical start from the parameter.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            final int length = indexes.size();
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            final int[] indexesItems = indexes.getItemsArray();
            // Indexes are sent as logical positions with the offset.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Float> subList(final int start, final int length)
        {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }

    /**
     * Sorted-search variant of DoubleFifoBuffer; the other overrides only call super.
     */
    static class SmartDoubleFifoBuffer extends DoubleFifoBuffer implements ISmartList<Double>
    {
        public static final Parcelable.Creator<SmartDoubleFifoBuffer> CREATOR = new Parcelable.Creator<SmartDoubleFifoBuffer>()
        {
            public SmartDoubleFifoBuffer[] newTypedArray(int size)
            {
                return new SmartDoubleFifoBuffer[size];
            }

            protected SmartDoubleFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public SmartDoubleFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public SmartDoubleFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        public SmartDoubleFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Always true; the data is not checked.
            return true;
        }

        @Override
        public boolean isDataEvenlySpaced()
        {
            return true;
        }

        @Override
        public int findIndex(final Double item, final SearchMode searchMode)
        {
            return findDoubleIndex(item, searchMode);
        }

        public int findDoubleIndex(final Double item, final SearchMode searchMode)
        {
            // doubleValue() unboxes, so a null item throws NullPointerException; the search covers
            // slots 0 to size - 1.
            return SciListUtil.instance().findIndex(getItemsArray(), 0, size, isDataSortedAscending(), item.doubleValue(), searchMode);
        }

        @Override
        protected double set(int index, double item)
        {
            return super.set(index, item);
        }

        @Override
        public void clear()
        {
            super.clear();
        }

        @Override
        protected void removeRange(int index, int length)
        {
            super.removeRange(index, length);
        }

        @Override
        protected boolean insert(int index, double item)
        {
            return super.insert(index, item);
        }

        @Override
        protected boolean insertAll(int index, double[] items, int length)
        {
            return super.insertAll(index, items, length);
        }

        @Override
        protected boolean addAll(double[] items, int length)
        {
            return super.addAll(items, length);
        }

        @Override
        protected boolean add(double item)
        {
            return super.add(item);
        }
    }

    /**
     * Ring buffer of doubles on DoubleBaseList, the Double entry of the factory map.
     */
    static class DoubleFifoBuffer extends DoubleBaseList
    {
        public static final Parcelable.Creator<DoubleFifoBuffer> CREATOR = new Parcelable.Creator<DoubleFifoBuffer>()
        {
            public DoubleFifoBuffer[] newTypedArray(int size)
            {
                return new DoubleFifoBuffer[size];
            }

            protected DoubleFifoBuffer readFromParcel(Parcel in)
            {
                return null;
            }

            @Override
            public DoubleFifoBuffer[] newArray(final int size)
            {
                return newTypedArray(size);
            }

            @Override
            public DoubleFifoBuffer createFromParcel(final Parcel source)
            {
                return readFromParcel(source);
            }
        };

        private final int capacity;
        private int startIndex = -1;
        private double[] tempArray;
        
        public DoubleFifoBuffer(int initialCapacity)
        {
            super(initialCapacity);
            capacity = initialCapacity;
            // Scratch of half the capacity for the rotation.
            tempArray = allocate(initialCapacity / 2);
        }

        // Returns the slot for the next item, advancing the start index once the buffer is wrapped or full
        private int nextWriteIndex()
        {
            if (startIndex >= 0 || size == capacity)
            {
                // Example: capacity 2, full, startIndex 0 steps to 1.
                startIndex = (startIndex + 1) % capacity;
                if (startIndex > size)
                {
                    // Pulled back to size after shrinking removals.
                    startIndex = size;                
                }
            }
            else
            {
                // Append while filling.
                return size;
            }

            return startIndex;
        }

        @Override
        protected boolean add(double item)
        {
            final int nextIndex = nextWriteIndex();
            items[nextIndex] = item;
            // Size capped at capacity.
            size = Math.min(size + 1, capacity);
            modCount++;
            return true;
        }
        
        @Override
        protected double getItem(int index)
        {
            // Example: size 4, startIndex 3: the mapping is the identity because (4 + i) % 4 = i.
            index = toBufferIndex(index, size, startIndex);
            return items[index];
        }

        @Override
        protected double set(int index, double item)
        {
            index = toBufferIndex(index, size, startIndex);
            // Old value kept for return.
            final double currentItem = items[index];
            items[index] = item;
            modCount++;
            return currentItem;
        }

        @Override
        public void clear()
        {
            if (size > 0)
            {
                // Zeroes the live slots and resets the marker.
                Arrays.fill(items, 0, size, 0);
                size = 0;
                startIndex = -1;
                modCount++;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(capacity);
            // The ring state is appended after the base fields.
            dest.writeInt(startIndex);
        }
        
        @Override
        public double[] getItemsArray(boolean normalize)
        {
            if (normalize && startIndex >= 0)
            {
                // Example: size 3, startIndex 0 gives left 1, right 2.
                final int leftSectionLength = startIndex + 1;
                final int rightSectionLength = size - leftSectionLength;
                if (leftSectionLength < rightSectionLength)
                {
                    // In that example slot 0 goes to temp, slots 1 and 2 move to 0 and 1, and temp
                    // fills slot 2.
                    System.arraycopy(items, 0, tempArray, 0, leftSectionLength);
                    System.arraycopy(items, leftSectionLength, items, 0, rightSectionLength);
                    System.arraycopy(tempArray,0, items, rightSectionLength, leftSectionLength);
                    Arrays.fill(tempArray, 0, leftSectionLength, 0);
                }
                else
                {
                    System.arraycopy(items, leftSectionLength, tempArray, 0, rightSectionLength);
                    System.arraycopy(items, 0, items, rightSectionLength, leftSectionLength);
                    System.arraycopy(tempArray, 0, items, 0, rightSectionLength);
                    Arrays.fill(tempArray, 0, rightSectionLength, 0);
                }

                // The array is in logical order again.
                startIndex = -1;
            }

            return items;
        }

        @Override
        public int getStartIndex()
        {
            return startIndex;
        }

        @Override
        protected boolean insertAll(int destIndex, double[] sourceItems, int sourceLength)
        {
            // No positional insertion.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean insert(int index, double item)
        {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addAll(final double[] items, final int length)
        {
            // Write slot for the batch.
            final int nextIndex = nextWriteIndex();
            final int bufferEndBounds = capacity - nextIndex;
            if (length > capacity)
            {
                // Only the last capacity doubles are kept.
                System.arraycopy(items, length - capacity, this.items, 0, capacity);
                startIndex = -1;
                size = capacity;
                modCount++;
            }
            else if (length < bufferEndBounds)
            {
                // Single copy when the batch fits.
                System.arraycopy(items, 0, this.items, nextIndex, length);
                size = Math.min(size + length, capacity);
                startIndex = nextIndex + length - 1;
                modCount++;
            }
            else
            {
                // Items that overflow past the array end.
                final int infringementLength = length - bufferEndBounds;
                System.arraycopy(items, 0, this.items, nextIndex, bufferEndBounds);
                System.arraycopy(items, bufferEndBounds, this.items, 0, infringementLength);
                size = Math.min(size + length, capacity);
                startIndex = infringementLength - 1;
                modCount++;
            }

            return true;
        }

        @Override
        protected void setRange(int destStartIndex, double[] sourceItems, int length)
        {
            // Start slot of the range.
            final int startBufferIndex = toBufferIndex(destStartIndex, size, startIndex);
            final int endBufferIndex = toBufferIndex(destStartIndex + length, size, startIndex);

            if (endBufferIndex <= startBufferIndex)
            {
                // Tail part of a wrapping copy.
                final int sectionLength = size - startBufferIndex;
                System.arraycopy(sourceItems, 0, items, startBufferIndex, sectionLength);
                System.arraycopy(sourceItems, sectionLength, items, 0, endBufferIndex);
            }
            else
            {
                System.arraycopy(sourceItems, 0, items, startBufferIndex, length);
            }

            modCount++;
        }

        @Override
        protected void removeRange(int startIndex, int length)
        {
            // Gap start and end as slots.
            final int startBufferIndex = toBufferIndex(startIndex, size, this.startIndex);
            final int endBufferIndex = toBufferIndex(startIndex + length, size, this.startIndex);
            final int newCount = size - length;
            
            if (endBufferIndex <= startBufferIndex)
            {
                // Marker adjusted for items shifted down to slot 0.
                this.startIndex -= endBufferIndex;
                System.arraycopy(items, endBufferIndex, items, 0, newCount);
            }
            else
            {
                // Gap closed by moving the later items down.
                System.arraycopy(items, endBufferIndex, items, startBufferIndex, size - endBufferIndex);
                if (startBufferIndex <= this.startIndex)
                {
                    // Newest slot moved down by length.
                    this.startIndex -= length;
                }
            }

            // Vacated slots zeroed before size drops.
            Arrays.fill(items, newCount, size, 0);

            size = newCount;
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final int startIndex, final int length)
        {
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            // Ring offset and logical start go over together.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, startIndex, length);
        }

        @Override
        public void getDoubleValues(final DoubleValues xValues, final IntegerValues indexes)
        {
            final int length = indexes.size();
            xValues.setSize(length);
            final double[] xValuesItems = xValues.getItemsArray();
            final int[] indexesItems = indexes.getItemsArray();
            // Logical indexes with the ring offset.
            SciListUtil.instance().getValues(items, this.startIndex, xValuesItems, indexesItems, length);
        }

        @Override
        public List<Double> subList(final int start, final int length)
        {
            // Refused for every start and length.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }
    }
}
