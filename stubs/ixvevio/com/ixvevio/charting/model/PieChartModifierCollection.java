// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartModifierCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;

/** The modifiers of a pie surface; attaches them together and forwards surface events to each. */
public class PieChartModifierCollection extends ObservableCollection<IPieChartModifier> implements IAttachable {
    private IServiceContainer services;

    public PieChartModifierCollection() {
        addObserver(new ICollectionObserver<IPieChartModifier>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IPieChartModifier> sender, CollectionChangedEventArgs<IPieChartModifier> args) {
                if (services == null) return;
                for (IPieChartModifier modifier : args.getOldItems()) modifier.detach();
                for (IPieChartModifier modifier : args.getNewItems()) modifier.attachTo(services);
            }
        });
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.services = services;
        for (int i = 0; i < size(); i++) get(i).attachTo(services);
    }

    @Override
    public void detach() {
        for (int i = 0; i < size(); i++) get(i).detach();
        services = null;
    }

    @Override
    public boolean isAttached() {
        return services != null;
    }

    public void onPieRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IPieRenderableSeries> args) {
        for (int i = 0; i < size(); i++) get(i).onPieRenderableSeriesCollectionChanged(args);
    }

    public void onSelectedPieSeriesCollectionChanged(CollectionChangedEventArgs<IPieRenderableSeries> args) {
        for (int i = 0; i < size(); i++) get(i).onSelectedPieSeriesCollectionChanged(args);
    }

    public void onPieRenderableSeriesDrasticallyChanged(ISciPieChartSurface surface) {
        for (int i = 0; i < size(); i++) get(i).onPieRenderableSeriesDrasticallyChanged(surface);
    }

    public void onSelectedSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args) {
        for (int i = 0; i < size(); i++) get(i).onSelectedSegmentsCollectionChanged(args);
    }
}
