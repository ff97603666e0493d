// Stand-in for the IxveVio charting library (outside code, not served by any registry): IChartModifier.
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.touch.IReceiveMotionEvents;
import java.util.List;

public interface IChartModifier extends IReceiveMotionEvents, IAttachable, IThemeable, IIxveVioSurfaceProvider {
    String getEventsGroupTag();
    IChartModifierSurface getModifierSurface();
    IServiceContainer getServices();
    List<IRenderableSeries> getRenderableSeries();
    List<IAxis> getXAxes();
    List<IAxis> getYAxes();
    IAxis getXAxis();
    IAxis getYAxis();
    void onAnnotationsCollectionChanged(CollectionChangedEventArgs<IAnnotation> args);
    void onAnnotationsDrasticallyChanged(IIxveVioSurface surface);
    void onParentSurfaceResized(ResizedMessage message);
    void onRenderSurfaceRendered(RenderedMessage message);
    void onRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args);
    void onRenderableSeriesDrasticallyChanged(IIxveVioSurface surface);
    void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args);
    void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);
    void onXAxesDrasticallyChanged(IIxveVioSurface surface);
    void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);
    void onYAxesDrasticallyChanged(IIxveVioSurface surface);
}
