// Stand-in for the IxveVio charting library (outside code, not served by any registry): FillBrushWrapper.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;

/** Gives the brush for each point: a palette provider's colour over the series brush. */
public class FillBrushWrapper {
    public final IAssetManager2D assetManager;
    public final IBrush2D defaultBrush;

    public FillBrushWrapper(IAssetManager2D assetManager, IBrush2D defaultBrush) {
        this.assetManager = assetManager;
        this.defaultBrush = defaultBrush;
    }
}
