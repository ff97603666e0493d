// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDisplayMetricsTransformer.
package com.ixvevio.charting.utility;

public interface IDisplayMetricsTransformer {
    float transformFromDeviceIndependentPixels(float dip);
}
