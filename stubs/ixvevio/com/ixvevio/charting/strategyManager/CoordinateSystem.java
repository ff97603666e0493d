// Stand-in for the IxveVio charting library (outside code, not served by any registry): CoordinateSystem.
package com.ixvevio.charting.strategyManager;

public enum CoordinateSystem {
    Absolute, Relative
}
