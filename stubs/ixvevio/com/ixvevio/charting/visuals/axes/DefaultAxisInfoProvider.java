// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultAxisInfoProvider.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.AxisProviderBase;

/** Gives axis tooltips; the stand-in shows none. */
class DefaultAxisInfoProvider extends AxisProviderBase<IAxis> implements IAxisInfoProvider {
    DefaultAxisInfoProvider() {
        super(IAxis.class);
    }

    @Override
    public IAxisTooltip getAxisTooltip() {
        return null;
    }
}
