// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.model.PieSegmentCollection;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.ISciPieChartSurfaceProvider;
import com.ixvevio.charting.visuals.PieChartLayoutState;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IPieSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;

public interface IPieRenderableSeries extends IThemeable, IAttachable, IInvalidatableElement, ISciPieChartSurfaceProvider {
    void addIsSelectedChangeListener(PieRenderableSeriesChangeListener listener);
    void removeIsSelectedChangeListener(PieRenderableSeriesChangeListener listener);
    void addIsVisibleChangeListener(PieRenderableSeriesChangeListener listener);
    void removeIsVisibleChangeListener(PieRenderableSeriesChangeListener listener);
    void animate(long duration);
    void animate(long duration, TimeInterpolator interpolator);
    IPieDonutRenderPassData getCurrentRenderPassData();
    boolean getDrawLabels();
    void setDrawLabels(boolean value);
    float getHeight();
    void setHeight(float value);
    SizingMode getHeightSizingMode();
    void setHeightSizingMode(SizingMode value);
    boolean getIsSelected();
    void setIsSelected(boolean value);
    boolean getIsVisible();
    void setIsVisible(boolean value);
    float getScale();
    void setScale(float value);
    float getSegmentSpacing();
    void setSegmentSpacing(float value);
    PieSegmentCollection getSegmentsCollection();
    float getSelectedSegmentOffset();
    void setSelectedSegmentOffset(float value);
    PieSegmentCollection getSelectedSegmentsCollection();
    IPieSeriesInfoProvider getSeriesInfoProvider();
    void setSeriesInfoProvider(IPieSeriesInfoProvider provider);
    String getSeriesName();
    void setSeriesName(String seriesName);
    IServiceContainer getServices();
    float getStartAngle();
    void setStartAngle(float value);
    boolean hasSegments();
    void hitTest(PieHitTestInfo hitTestResult, float x, float y);
    void invalidateLayout();
    boolean isValidForDrawing();
    boolean isValidForUpdate();
    void onDraw(Canvas canvas);
    void updateLayoutPassData(PieChartLayoutState layoutState);
}
