// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultAxisLayoutManager.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.drawing.common.IAssetManager2D;

/** Measures the axis; with nothing drawn the axis takes no room. */
class DefaultAxisLayoutManager extends AxisProviderBase<IAxis> implements IAxisLayoutManager {
    DefaultAxisLayoutManager() {
        super(IAxis.class);
    }

    @Override
    public void onAxisLayoutChanged() {
    }

    @Override
    public void measure(IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
        layoutState.clear();
    }

    @Override
    public void onLayout(IAssetManager2D assetManager, IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer) {
    }
}
