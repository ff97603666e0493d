// Stand-in for the IxveVio charting library (outside code, not served by any registry): SourceMode.
package com.ixvevio.charting.modifiers;

public enum SourceMode {
    AllSeries, AllVisibleSeries, SelectedSeries, UnselectedSeries
}
