// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisDelta.
package com.ixvevio.charting.numerics.deltaCalculators;

public interface IAxisDelta<T> {
    T getMinorDelta();
    T getMajorDelta();
}
