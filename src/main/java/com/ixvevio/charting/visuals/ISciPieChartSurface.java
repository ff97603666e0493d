/*
 * Declares a pie chart surface: a themeable view container that publishes motion events and
 * exposes its renderable series, the subset that is selected, its chart modifiers, the hole
 * radius, and the spacing between series in absolute or relative sizing. Callers can also request
 * a new layout and register a listener for finished renders.
 */
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.model.PieChartModifierCollection;
import com.ixvevio.charting.model.PieRenderableSeriesCollection;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.core.framework.IView;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;

public interface ISciPieChartSurface extends IThemeable, IIxveVioSurfaceBase, IView, IViewContainer, IPublishMotionEvents {
    PieChartModifierCollection getChartModifiers();

    float getHoleRadius();

    PieRenderableSeriesCollection getRenderableSeries();

    PieRenderableSeriesCollection getSelectedRenderableSeries();

    float getSeriesSpacing();

    SizingMode getSeriesSpacingMode();

    int getTheme();

    void invalidateLayout();

    void onIxveVioRendered(PieChartRenderedMessage pieChartRenderedMessage);

    void setHoleRadius(float value);

    void setRenderedListener(ISciPieChartSurfaceRenderedListener rendredListener);

    void setSeriesSpacing(float value);

    void setSeriesSpacingMode(SizingMode seriesSpacingMode);

}
