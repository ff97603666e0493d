// Stand-in for the IxveVio charting library (outside code, not served by any registry): SciListUtil.
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

/** Array helpers used by the typed lists and by hit testing. */
public final class SciListUtil {
    public interface ISciListUtilProvider {
        void getValues(double[] items, int ringStartIndex, double[] result, int startIndex, int count);
        void getValues(double[] items, int ringStartIndex, double[] result, int[] indexes, int count);
        int findIndex(double[] items, int startIndex, int count, boolean isSorted, double value, SearchMode searchMode);
        boolean isSortedAscending(double[] items, int startIndex, int count);
        double calculateIsEvenlySpaced(double[] items, int startIndex, int count, double tolerance);
        void getValues(float[] items, int ringStartIndex, double[] result, int startIndex, int count);
        void getValues(float[] items, int ringStartIndex, double[] result, int[] indexes, int count);
        int findIndex(float[] items, int startIndex, int count, boolean isSorted, float value, SearchMode searchMode);
        boolean isSortedAscending(float[] items, int startIndex, int count);
        double calculateIsEvenlySpaced(float[] items, int startIndex, int count, double tolerance);
        void getValues(long[] items, int ringStartIndex, double[] result, int startIndex, int count);
        void getValues(long[] items, int ringStartIndex, double[] result, int[] indexes, int count);
        int findIndex(long[] items, int startIndex, int count, boolean isSorted, long value, SearchMode searchMode);
        boolean isSortedAscending(long[] items, int startIndex, int count);
        double calculateIsEvenlySpaced(long[] items, int startIndex, int count, double tolerance);
        void getValues(int[] items, int ringStartIndex, double[] result, int startIndex, int count);
        void getValues(int[] items, int ringStartIndex, double[] result, int[] indexes, int count);
        int findIndex(int[] items, int startIndex, int count, boolean isSorted, int value, SearchMode searchMode);
        boolean isSortedAscending(int[] items, int startIndex, int count);
        double calculateIsEvenlySpaced(int[] items, int startIndex, int count, double tolerance);
        void getValues(short[] items, int ringStartIndex, double[] result, int startIndex, int count);
        void getValues(short[] items, int ringStartIndex, double[] result, int[] indexes, int count);
        int findIndex(short[] items, int startIndex, int count, boolean isSorted, short value, SearchMode searchMode);
        boolean isSortedAscending(short[] items, int startIndex, int count);
        double calculateIsEvenlySpaced(short[] items, int startIndex, int count, double tolerance);
        void getValues(byte[] items, int ringStartIndex, double[] result, int startIndex, int count);
        void getValues(byte[] items, int ringStartIndex, double[] result, int[] indexes, int count);
        int findIndex(byte[] items, int startIndex, int count, boolean isSorted, byte value, SearchMode searchMode);
        boolean isSortedAscending(byte[] items, int startIndex, int count);
        double calculateIsEvenlySpaced(byte[] items, int startIndex, int count, double tolerance);
        float maximum(float[] items, int startIndex, int count);
    }

    private static final ISciListUtilProvider INSTANCE = new Provider();

    private SciListUtil() {
    }

    public static ISciListUtilProvider instance() {
        return INSTANCE;
    }

    /** Logical index to array slot; a ring start of -1 means the items are in order from slot 0. */
    static int slot(int index, int ringStartIndex, int length) {
        return ringStartIndex < 0 ? index : (ringStartIndex + 1 + index) % length;
    }

    /** Index of value (or -1): exact match, nearest, or the neighbour below/above. Unsorted data is scanned. */
    static int find(double[] a, boolean isSorted, double value, SearchMode mode) {
        final int n = a.length;
        if (n == 0) return -1;
        if (!isSorted) {
            int best = -1;
            double bestDistance = Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (a[i] == value) return i;
                final double d = Math.abs(a[i] - value);
                if (mode != SearchMode.Exact && d < bestDistance) {
                    bestDistance = d;
                    best = i;
                }
            }
            return best;
        }
        int lo = 0, hi = n - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            if (a[mid] < value) lo = mid + 1;
            else if (a[mid] > value) hi = mid - 1;
            else return mid;
        }
        // lo is the insertion point: a[lo - 1] < value < a[lo]
        switch (mode) {
            case RoundDown:
                return Math.max(0, lo - 1);
            case RoundUp:
                return Math.min(n - 1, lo);
            case Nearest:
                if (lo <= 0) return 0;
                if (lo >= n) return n - 1;
                return value - a[lo - 1] <= a[lo] - value ? lo - 1 : lo;
            default:
                return -1;
        }
    }

    private static final class Provider implements ISciListUtilProvider {
        @Override
        public void getValues(double[] items, int ringStartIndex, double[] result, int startIndex, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(startIndex + i, ringStartIndex, items.length)];
        }

        @Override
        public void getValues(double[] items, int ringStartIndex, double[] result, int[] indexes, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(indexes[i], ringStartIndex, items.length)];
        }

        @Override
        public int findIndex(double[] items, int startIndex, int count, boolean isSorted, double value, SearchMode searchMode) {
            final double[] a = new double[count];
            for (int i = 0; i < count; i++) a[i] = items[startIndex + i];
            final int index = find(a, isSorted, value, searchMode);
            return index < 0 ? index : index + startIndex;
        }

        @Override
        public boolean isSortedAscending(double[] items, int startIndex, int count) {
            for (int i = startIndex + 1; i < startIndex + count; i++) if (items[i] < items[i - 1]) return false;
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(double[] items, int startIndex, int count, double tolerance) {
            if (count < 2) return 1;
            final double step = (double) items[startIndex + 1] - items[startIndex];
            for (int i = startIndex + 2; i < startIndex + count; i++)
                if (Math.abs(((double) items[i] - items[i - 1]) - step) > tolerance) return 0;
            return step;
        }

        @Override
        public void getValues(float[] items, int ringStartIndex, double[] result, int startIndex, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(startIndex + i, ringStartIndex, items.length)];
        }

        @Override
        public void getValues(float[] items, int ringStartIndex, double[] result, int[] indexes, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(indexes[i], ringStartIndex, items.length)];
        }

        @Override
        public int findIndex(float[] items, int startIndex, int count, boolean isSorted, float value, SearchMode searchMode) {
            final double[] a = new double[count];
            for (int i = 0; i < count; i++) a[i] = items[startIndex + i];
            final int index = find(a, isSorted, value, searchMode);
            return index < 0 ? index : index + startIndex;
        }

        @Override
        public boolean isSortedAscending(float[] items, int startIndex, int count) {
            for (int i = startIndex + 1; i < startIndex + count; i++) if (items[i] < items[i - 1]) return false;
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(float[] items, int startIndex, int count, double tolerance) {
            if (count < 2) return 1;
            final double step = (double) items[startIndex + 1] - items[startIndex];
            for (int i = startIndex + 2; i < startIndex + count; i++)
                if (Math.abs(((double) items[i] - items[i - 1]) - step) > tolerance) return 0;
            return step;
        }

        @Override
        public void getValues(long[] items, int ringStartIndex, double[] result, int startIndex, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(startIndex + i, ringStartIndex, items.length)];
        }

        @Override
        public void getValues(long[] items, int ringStartIndex, double[] result, int[] indexes, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(indexes[i], ringStartIndex, items.length)];
        }

        @Override
        public int findIndex(long[] items, int startIndex, int count, boolean isSorted, long value, SearchMode searchMode) {
            final double[] a = new double[count];
            for (int i = 0; i < count; i++) a[i] = items[startIndex + i];
            final int index = find(a, isSorted, value, searchMode);
            return index < 0 ? index : index + startIndex;
        }

        @Override
        public boolean isSortedAscending(long[] items, int startIndex, int count) {
            for (int i = startIndex + 1; i < startIndex + count; i++) if (items[i] < items[i - 1]) return false;
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(long[] items, int startIndex, int count, double tolerance) {
            if (count < 2) return 1;
            final double step = (double) items[startIndex + 1] - items[startIndex];
            for (int i = startIndex + 2; i < startIndex + count; i++)
                if (Math.abs(((double) items[i] - items[i - 1]) - step) > tolerance) return 0;
            return step;
        }

        @Override
        public void getValues(int[] items, int ringStartIndex, double[] result, int startIndex, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(startIndex + i, ringStartIndex, items.length)];
        }

        @Override
        public void getValues(int[] items, int ringStartIndex, double[] result, int[] indexes, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(indexes[i], ringStartIndex, items.length)];
        }

        @Override
        public int findIndex(int[] items, int startIndex, int count, boolean isSorted, int value, SearchMode searchMode) {
            final double[] a = new double[count];
            for (int i = 0; i < count; i++) a[i] = items[startIndex + i];
            final int index = find(a, isSorted, value, searchMode);
            return index < 0 ? index : index + startIndex;
        }

        @Override
        public boolean isSortedAscending(int[] items, int startIndex, int count) {
            for (int i = startIndex + 1; i < startIndex + count; i++) if (items[i] < items[i - 1]) return false;
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(int[] items, int startIndex, int count, double tolerance) {
            if (count < 2) return 1;
            final double step = (double) items[startIndex + 1] - items[startIndex];
            for (int i = startIndex + 2; i < startIndex + count; i++)
                if (Math.abs(((double) items[i] - items[i - 1]) - step) > tolerance) return 0;
            return step;
        }

        @Override
        public void getValues(short[] items, int ringStartIndex, double[] result, int startIndex, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(startIndex + i, ringStartIndex, items.length)];
        }

        @Override
        public void getValues(short[] items, int ringStartIndex, double[] result, int[] indexes, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(indexes[i], ringStartIndex, items.length)];
        }

        @Override
        public int findIndex(short[] items, int startIndex, int count, boolean isSorted, short value, SearchMode searchMode) {
            final double[] a = new double[count];
            for (int i = 0; i < count; i++) a[i] = items[startIndex + i];
            final int index = find(a, isSorted, value, searchMode);
            return index < 0 ? index : index + startIndex;
        }

        @Override
        public boolean isSortedAscending(short[] items, int startIndex, int count) {
            for (int i = startIndex + 1; i < startIndex + count; i++) if (items[i] < items[i - 1]) return false;
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(short[] items, int startIndex, int count, double tolerance) {
            if (count < 2) return 1;
            final double step = (double) items[startIndex + 1] - items[startIndex];
            for (int i = startIndex + 2; i < startIndex + count; i++)
                if (Math.abs(((double) items[i] - items[i - 1]) - step) > tolerance) return 0;
            return step;
        }

        @Override
        public void getValues(byte[] items, int ringStartIndex, double[] result, int startIndex, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(startIndex + i, ringStartIndex, items.length)];
        }

        @Override
        public void getValues(byte[] items, int ringStartIndex, double[] result, int[] indexes, int count) {
            for (int i = 0; i < count; i++) result[i] = items[slot(indexes[i], ringStartIndex, items.length)];
        }

        @Override
        public int findIndex(byte[] items, int startIndex, int count, boolean isSorted, byte value, SearchMode searchMode) {
            final double[] a = new double[count];
            for (int i = 0; i < count; i++) a[i] = items[startIndex + i];
            final int index = find(a, isSorted, value, searchMode);
            return index < 0 ? index : index + startIndex;
        }

        @Override
        public boolean isSortedAscending(byte[] items, int startIndex, int count) {
            for (int i = startIndex + 1; i < startIndex + count; i++) if (items[i] < items[i - 1]) return false;
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(byte[] items, int startIndex, int count, double tolerance) {
            if (count < 2) return 1;
            final double step = (double) items[startIndex + 1] - items[startIndex];
            for (int i = startIndex + 2; i < startIndex + count; i++)
                if (Math.abs(((double) items[i] - items[i - 1]) - step) > tolerance) return 0;
            return step;
        }

        @Override
        public float maximum(float[] items, int startIndex, int count) {
            float max = -Float.MAX_VALUE;
            for (int i = startIndex; i < startIndex + count; i++) if (items[i] > max) max = items[i];
            return max;
        }
    }
}
