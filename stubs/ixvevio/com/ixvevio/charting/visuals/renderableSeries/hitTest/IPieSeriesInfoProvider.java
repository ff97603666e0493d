// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieSeriesInfoProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.core.framework.IAttachable;

public interface IPieSeriesInfoProvider extends IAttachable {
    IPieSeriesTooltip getSeriesTooltip(Class<?> modifierType);
}
