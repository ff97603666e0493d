// Stand-in for the IxveVio charting library (outside code, not served by any registry): ChartModifierCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.core.observable.ObservableCollection;

public class ChartModifierCollection extends ObservableCollection<IChartModifier> {
}
