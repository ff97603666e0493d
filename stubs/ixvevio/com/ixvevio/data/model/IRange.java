// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRange.
package com.ixvevio.data.model;

public interface IRange<T extends Comparable<T>> {
    T getMin();
    T getMax();
    void setMin(T min);
    void setMax(T max);
    double getMinAsDouble();
    double getMaxAsDouble();
    IRange<T> setMinMax(T min, T max);
    IRange<T> setMinMaxDouble(double min, double max);
    boolean getIsDefined();
    boolean getIsZero();
    T getDiff();
    boolean isValueWithinRange(T value);
    IRange<T> union(T min, T max);
    IRange<T> growBy(double minFraction, double maxFraction);
    void addRangeChangeObserver(IRangeChangeObserver<T> observer);
}
