// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDeltaCalculator.
package com.ixvevio.charting.numerics.deltaCalculators;

public interface IDeltaCalculator<T> {
    IAxisDelta<T> getDeltaFromRange(Comparable min, Comparable max, int minorsPerMajor, int maxTicks);
}
