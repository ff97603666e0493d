// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieRenderableSeriesCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.core.observable.ObservableCollection;

public class PieRenderableSeriesCollection extends ObservableCollection<IPieRenderableSeries> {
}
