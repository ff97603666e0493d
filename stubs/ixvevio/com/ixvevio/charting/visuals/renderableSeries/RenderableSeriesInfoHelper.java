// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderableSeriesInfoHelper.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.core.framework.IAttachable;

/** Attaches a series' helper objects (providers, point marker) while the series is attached. */
final class RenderableSeriesInfoHelper {
    private RenderableSeriesInfoHelper() {
    }

    static void attach(IRenderableSeries series, Object item) {
        if (series.isAttached() && item instanceof IAttachable && !((IAttachable) item).isAttached())
            ((IAttachable) item).attachTo(series.getServices());
    }

    static void detach(IRenderableSeries series, Object item) {
        if (item instanceof IAttachable && ((IAttachable) item).isAttached()) ((IAttachable) item).detach();
    }

    static void attachInfoProvider(IRenderableSeries series, ISeriesInfoProvider provider) {
        attach(series, provider);
    }

    static void detachInfoProvider(IRenderableSeries series, ISeriesInfoProvider provider) {
        detach(series, provider);
    }
}
