// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISeriesInfoProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.framework.IAttachable;

public interface ISeriesInfoProvider extends IAttachable {
    SeriesInfo getSeriesInfo();
    ISeriesTooltip getSeriesTooltip();
    ISeriesTooltip getSeriesTooltip(Class<?> modifierType);
}
