// Stand-in for the IxveVio charting library (outside code, not served by any registry): SearchMode.
package com.ixvevio.data.numerics;

public enum SearchMode {
    Exact, Nearest, RoundDown, RoundUp
}
