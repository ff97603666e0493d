// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieSegmentCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.core.observable.ObservableCollection;

public class PieSegmentCollection extends ObservableCollection<IPieSegment> {
}
