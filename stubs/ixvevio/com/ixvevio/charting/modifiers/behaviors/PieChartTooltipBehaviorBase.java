// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartTooltipBehaviorBase.
package com.ixvevio.charting.modifiers.behaviors;

import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;

public abstract class PieChartTooltipBehaviorBase<T extends IPieChartModifier> extends PieChartModifierBehavior<T> implements Func1<IPieRenderableSeries, IPieSeriesTooltip> {
    private ObservableCollection<IPieRenderableSeries> observableSeries;

    protected PieChartTooltipBehaviorBase(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        setObservableSeries(parentSurface.getRenderableSeries());
    }

    @Override
    public void detach() {
        setObservableSeries(null);
        super.detach();
    }

    public final ObservableCollection<IPieRenderableSeries> getObservableSeries() {
        return observableSeries;
    }

    public final void setObservableSeries(ObservableCollection<IPieRenderableSeries> observableSeries) {
        if (this.observableSeries == observableSeries) return;
        this.observableSeries = observableSeries;
        onObservableSeriesDrasticallyChanged();
    }

    @Override
    public IPieSeriesTooltip func(IPieRenderableSeries series) {
        return series.getSeriesInfoProvider().getSeriesTooltip(modifierType);
    }

    protected abstract void onObservableSeriesDrasticallyChanged();

    protected boolean isSeriesValid(IPieRenderableSeries series) {
        return series != null && series.getIsVisible() && series.hasSegments();
    }

    protected boolean isHitPointValid(PieHitTestInfo info) {
        return info.isHit;
    }
}
