// Stand-in for the IxveVio charting library (outside code, not served by any registry): IMath.
package com.ixvevio.data.numerics.math;

public interface IMath<T> {
    T fromDouble(double value);
    double toDouble(T value);
}
