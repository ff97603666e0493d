// Stand-in for the IxveVio charting library (outside code, not served by any registry): SeriesProviderBase.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.utility.Guard;

/** A helper of a renderable series, bound to the series found in the services it attaches to. */
abstract class SeriesProviderBase<T extends IRenderableSeries> implements IAttachable {
    protected T renderableSeries;
    private final Class<T> seriesType;

    SeriesProviderBase(Class<T> seriesType) {
        this.seriesType = seriesType;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        renderableSeries = Guard.instanceOf(services.getService(IRenderableSeries.class), seriesType);
    }

    @Override
    public void detach() {
        renderableSeries = null;
    }

    @Override
    public boolean isAttached() {
        return renderableSeries != null;
    }
}
