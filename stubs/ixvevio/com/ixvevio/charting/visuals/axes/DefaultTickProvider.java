// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultTickProvider.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.AxisProviderBase;

/** Computes tick positions for drawing; the stand-in draws no ticks, so there is nothing to compute. */
class DefaultTickProvider extends AxisProviderBase<IAxis> implements ITickProvider, ITickCoordinatesProvider {
    DefaultTickProvider() {
        super(IAxis.class);
    }

    @Override
    public void update() {
    }
}
