// Stand-in for the IxveVio charting library (outside code, not served by any registry): SizingMode.
package com.ixvevio.charting;

public enum SizingMode {
    Absolute, Relative
}
