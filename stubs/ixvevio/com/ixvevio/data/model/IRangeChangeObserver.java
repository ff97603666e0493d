// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRangeChangeObserver.
package com.ixvevio.data.model;

public interface IRangeChangeObserver<T extends Comparable<T>> {
    void onRangeChanged(IRange<T> range, T oldMin, T oldMax);
}
