/*
 * Holds the settings and rules shared by tooltip behaviors: which series take part (the source
 * mode), whether tooltips interpolate, and which hit results count. It also maps each renderable
 * series to its tooltip. Replacing the observed series collection is passed on to subclasses
 * through onObservableSeriesDrasticallyChanged.
 */
package com.ixvevio.charting.modifiers.behaviors;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.SourceMode;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;

public abstract class TooltipBehaviorBase<T extends IChartModifier> extends ModifierBehavior<T> implements Func1<IRenderableSeries, ISeriesTooltip> {

    /**
     * Pixel gap between the touch point and a tooltip box, used by the layouts that place the
     * boxes.
     */
    protected static final float CURSOR_XY_OFFSET = 6;

    private ObservableCollection<IRenderableSeries> observableSeries;
    private SourceMode sourceMode;
    private boolean useInterpolation;

    protected TooltipBehaviorBase(Class<T> modifierType) {
        super(modifierType);
        sourceMode = SourceMode.AllVisibleSeries;
    }

    public final SourceMode getSourceMode() {
        return sourceMode;
    }

    public final void setSourceMode(SourceMode sourceMode) {
        this.sourceMode = sourceMode;
    }

    public final boolean getUseInterpolation() {
        return useInterpolation;
    }

    public final void setUseInterpolation(boolean useInterpolation) {
        this.useInterpolation = useInterpolation;
    }

    public final ObservableCollection<IRenderableSeries> getObservableSeries() {
        return observableSeries;
    }

    public final void setObservableSeries(ObservableCollection<IRenderableSeries> observableSeries) {
        // Reference comparison: setting the same collection again does not notify subclasses.
        if (this.observableSeries == observableSeries) {
            return;
        }

        this.observableSeries = observableSeries;
        onObservableSeriesDrasticallyChanged();
    }

    @Override
    public ISeriesTooltip func(IRenderableSeries series) {
        // Serves as the projection function, so each series supplies its own tooltip through its
        // info provider.
        return series.getSeriesInfoProvider().getSeriesTooltip();
    }

    protected abstract void onObservableSeriesDrasticallyChanged();

    protected boolean isSeriesValid(IRenderableSeries series) {
        // A series qualifies only when it is non-null, matched by the source mode and holding a
        // data series.
        return series != null && isInSourceMode(series) && series.hasDataSeries();
    }

    protected boolean isHitPointValid(HitTestInfo info) {
        // A hit counts only when the info is non-empty, marked as a hit and inside the data
        // bounds.
        return !info.isEmpty() && info.isHit && info.isWithinDataBounds;
    }

    private boolean isInSourceMode(IRenderableSeries series) {
        final SourceMode sourceMode = getSourceMode();

        // For example, in SelectedSeries mode an unselected series is rejected, while AllSeries
        // accepts every series whatever its visibility.
        return sourceMode == SourceMode.AllSeries ||
                (series.getIsVisible() && sourceMode == SourceMode.AllVisibleSeries) ||
                (series.getIsSelected() && sourceMode == SourceMode.SelectedSeries) ||
                (!series.getIsSelected() && sourceMode == SourceMode.UnselectedSeries);
    }
}
