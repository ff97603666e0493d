// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieChartModifier.
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.charting.visuals.ISciPieChartSurfaceProvider;
import com.ixvevio.charting.visuals.PieChartRenderedMessage;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.touch.IReceiveMotionEvents;
import java.util.List;

public interface IPieChartModifier extends IReceiveMotionEvents, IAttachable, IThemeable, ISciPieChartSurfaceProvider {
    String getEventsGroupTag();
    IChartModifierSurface getModifierSurface();
    IServiceContainer getServices();
    List<IPieRenderableSeries> getRenderableSeries();
    void onPieRenderSurfaceRendered(PieChartRenderedMessage message);
    void onParentPieSurfaceResized(ResizedMessage message);
    void onPieRenderableSeriesDrasticallyChanged(ISciPieChartSurface surface);
    void onPieRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IPieRenderableSeries> args);
    void onSelectedPieSeriesCollectionChanged(CollectionChangedEventArgs<IPieRenderableSeries> args);
    void onSegmentCollectionDrasticallyChanged(IPieRenderableSeries series);
    void onSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args);
    void onSelectedSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args);
}
