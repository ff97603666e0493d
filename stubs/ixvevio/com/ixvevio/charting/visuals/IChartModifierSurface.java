// Stand-in for the IxveVio charting library (outside code, not served by any registry): IChartModifierSurface.
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IView;
import com.ixvevio.core.framework.IViewContainer;

public interface IChartModifierSurface extends IViewContainer, IHitTestable, ILayoutable, IView {
}
