/*
 * Groups the tooltips of a stacked series collection. The tooltips collection projects
 * seriesInfo.renderableSeries through this object's func, so each stacked series gets a child
 * tooltip built by the subclass. An observer keeps each child added through the projection
 * attached to one shared container, and detaches each child the projection removes. Theme and
 * update calls are passed on to every child. attachTo and detach on the group only attach or
 * detach the shared container.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedSeriesInfo;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;

public abstract class StackedSeriesTooltipBase implements ISeriesTooltip, Func1<IStackedRenderableSeries, ISeriesTooltip>
{
    /**
     * Container that tooltips added to the projection are attached to; the group's attachTo and
     * detach act only on this container, not on each child.
     */
    private final AttachableServiceContainer serviceContainer = new AttachableServiceContainer();
    protected final ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> tooltips;
    private final StackedSeriesInfo seriesInfo;

    protected StackedSeriesTooltipBase(StackedSeriesInfo seriesInfo)
    {
        this.seriesInfo = seriesInfo;
        // Passing this as the projection function makes the projection call func for each series,
        // so subclasses decide which tooltip every series gets; the raw cast is needed to hand the
        // series list to the projection.
        tooltips = new ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries>((ObservableCollection) this.seriesInfo.renderableSeries, this);
        tooltips.addObserver(new ICollectionObserver<ISeriesTooltip>()
        {
            @Override
            public void onCollectionChanged(ObservableCollection<ISeriesTooltip> sender, CollectionChangedEventArgs<ISeriesTooltip> args) throws Exception
            {
                // Old items are detached before new ones are attached, so a replaced series does
                // not leave its tooltip attached to the container.
                for(ISeriesTooltip tooltip : args.getOldItems())
                {
                    tooltip.detach();
                }

                for(ISeriesTooltip tooltip : args.getNewItems())
                {
                    tooltip.attachTo(serviceContainer);
                }
            }
        });

    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        final int size = tooltips.size();
        for (int i = 0; i < size; i++) {
            tooltips.get(i).applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void attachTo(IServiceContainer serviceContainer)
    {
        this.serviceContainer.attachTo(serviceContainer);
    }

    @Override
    public void clear()
    {
        seriesInfo.clear();
    }

    @Override
    public boolean containsHitRenderableSeries(IRenderableSeries rSeries)
    {
        return seriesInfo.renderableSeries.contains(rSeries);
    }

    @Override
    public void detach()
    {
        serviceContainer.detach();
    }

    @Override
    public IRenderableSeries getRenderableSeries()
    {
        return seriesInfo.getRenderableSeries();
    }

    @Override
    public SeriesInfo getSeriesInfo()
    {
        return seriesInfo;
    }

    @Override
    public final boolean isAttached()
    {
        return serviceContainer.isAttached();
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean pinTooltips)
    {
        // The group's own info is updated before any child, then each child is refreshed in turn.
        seriesInfo.update(hitTestInfo, pinTooltips);
        final int size = tooltips.size();
        for (int i = 0; i < size; i++) {
            ISeriesTooltip t = tooltips.get(i);

            IRenderableSeriesBase tooltipRs = t.getRenderableSeries();

            // A child with no series or a hidden series is cleared instead of updated, so it shows
            // nothing for this hit test.
            if (tooltipRs == null || !tooltipRs.getIsVisible()) {
                t.clear();
            } else {
                t.update(hitTestInfo, pinTooltips);
            }
        }
    }

    @Override
    public abstract ISeriesTooltip func(IStackedRenderableSeries rSeries);
}
