// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRenderableSeriesArea.
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.core.framework.IViewContainer;

public interface IRenderableSeriesArea extends ILayoutable, IViewContainer {
}
