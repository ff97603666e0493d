// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISciPieChartSurfaceProvider.
package com.ixvevio.charting.visuals;

import com.ixvevio.core.framework.IContextProvider;

public interface ISciPieChartSurfaceProvider extends IContextProvider {
    ISciPieChartSurface getParentSurface();
}
