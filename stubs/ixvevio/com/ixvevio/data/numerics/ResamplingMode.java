// Stand-in for the IxveVio charting library (outside code, not served by any registry): ResamplingMode.
package com.ixvevio.data.numerics;

public enum ResamplingMode {
    None, Auto, MinMax, Min, Max, Mid
}
