// Stand-in for the IxveVio charting library (outside code, not served by any registry): ServiceModule.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;

/** Gives the pen for each point: a palette provider's colour over the series pen. */
public class ServiceModule {
    public final IAssetManager2D assetManager;
    public final IPen2D defaultPen;

    public ServiceModule(IAssetManager2D assetManager, IPen2D defaultPen) {
        this.assetManager = assetManager;
        this.defaultPen = defaultPen;
    }
}
