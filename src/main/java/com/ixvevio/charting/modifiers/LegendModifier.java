/*
 * Shows a legend inside a ScrollView placeholder that is added to the renderable series area on
 * attach when showLegend is true and removed on detach. The legend's rows come from a
 * SeriesInfoLegendAdapter. updateLegend filters the surface's series through isSeriesValid,
 * expands stacked series into their sub-series and replaces the adapter's data set. It runs on
 * attach, on series collection or selection changes, and when orientation or source mode change.
 * After each render, onRenderSurfaceRendered refreshes the entries already in the adapter without
 * rebuilding the list.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.legend.IxveVioLegend;
import com.ixvevio.charting.visuals.legend.SeriesInfoLegendAdapter;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.StackedSeriesCollectionBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedSeriesInfo;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ChartModifier which shows a {@link IxveVioLegend} over the Chart
 *
 */
public class LegendModifier extends ChartModifierBase {

    /**
     * Shared layout object that setLegendPosition mutates before requesting a layout. It is
     * assigned to the legend only when the constructor's addToParent is true.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Inflated without a parent; this view, not the legend, is what gets added to and removed from
     * the series area.
     */
    private final ScrollView legendPlaceholder;
    private final IxveVioLegend legend;
    private final SeriesInfoLegendAdapter legendAdapter;

    private boolean showLegend = true;
    private SourceMode sourceMode = SourceMode.AllVisibleSeries;

    /**
     * Delegates to isSeriesValid, so ListUtil.where picks up subclass overrides.
     */
    private final Predicate<IRenderableSeries> seriesPredicate = new Predicate<IRenderableSeries>() {
        @Override
        public boolean select(IRenderableSeries observable) {
            return isSeriesValid(observable);
        }
    };

    public LegendModifier(Context context) {
        // Creates its own legend and places it in the placeholder, whereas the constructor taking
        // a legend leaves placement to the caller.
        this(new IxveVioLegend(context), true);
    }

    public LegendModifier(IxveVioLegend ixvevioLegend) {
        this(ixvevioLegend, false);
    }

    public LegendModifier(IxveVioLegend ixvevioLegend, boolean addToParent) {
        LayoutInflater layoutInflater = (LayoutInflater) ixvevioLegend.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.legendPlaceholder = (ScrollView) layoutInflater.inflate(R.layout.legend_placeholder_layout, null, false);
        this.legend = ixvevioLegend;
        legendAdapter = new SeriesInfoLegendAdapter();
        this.legend.setAdapter(legendAdapter);
        if (addToParent) {
            this.legend.setLayoutParams(layoutParams);
            // The add is posted through Dispatcher.runOnUiThread, so the legend may join the
            // placeholder after the constructor returns.
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    legendPlaceholder.addView(legend);
                }
            });
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        this.legend.setTheme(themeProvider.getThemeId());
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        IViewContainer surface = getRenderableSeriesArea();
        // Adds only when showLegend is true; later changes go through setShowLegend.
        if (showLegend && surface != null) {
            surface.safeAdd(legendPlaceholder);
        }

        // Fills the legend at once so series already on the surface appear without waiting for a
        // change event.
        updateLegend();
    }

    @Override
    public void detach() {
        // The adapter is emptied and the area is fetched before super.detach, because
        // getRenderableSeriesArea returns null once detached.
        legendAdapter.getDataSet().clear();

        IViewContainer renderableSeriesArea = getRenderableSeriesArea();
        if (renderableSeriesArea != null) {
            renderableSeriesArea.safeRemove(legendPlaceholder);
        }

        super.detach();
    }

    /**
     * Builds a fresh collection, and a null input yields an empty one. A StackedSeriesInfo adds
     * one entry per sub-series and none for itself, while any other info adds itself, each updated
     * first. For example, one plain series plus a stack of three gives four entries.
     */
    private ObservableCollection<SeriesInfo> collectSeriesInfo(List<IRenderableSeries> seriesCollection) {
        ObservableCollection<SeriesInfo> seriesInfoList = new ObservableCollection<>();
        if (seriesCollection != null) {
            final int seriesCount = seriesCollection.size();
            for (int i = 0; i < seriesCount; i++) {
                IRenderableSeries series = seriesCollection.get(i);
                SeriesInfo seriesInfo = series.getSeriesInfoProvider().getSeriesInfo();
                if (seriesInfo instanceof StackedSeriesInfo) {
                    // These casts require the stacked info's renderableSeries to be a
                    // StackedSeriesCollectionBase of IStackedRenderableSeries; anything else
                    // throws ClassCastException.
                    StackedSeriesCollectionBase subSeriesCollection = (StackedSeriesCollectionBase) ((StackedSeriesInfo) seriesInfo).renderableSeries;
                    for (int j = 0; j < subSeriesCollection.size(); j++) {
                        IStackedRenderableSeries subSeries = (IStackedRenderableSeries) subSeriesCollection.get(j);
                        SeriesInfo subSeriesInfo = subSeries.getSeriesInfoProvider().getSeriesInfo();
                        subSeriesInfo.update();
                        seriesInfoList.add(subSeriesInfo);
                    }
                } else {
                    seriesInfo.update();
                    seriesInfoList.add(seriesInfo);
                }
            }
        }

        return seriesInfoList;
    }

    /**
     * A series passes only when it is non-null, matches the source mode and has a data series.
     */
    protected boolean isSeriesValid(IRenderableSeries series) {
        return series != null && matchesSourceMode(series) && series.hasDataSeries();
    }

    private boolean matchesSourceMode(IRenderableSeries series) {
        // Visibility is checked only for AllVisibleSeries. Under SelectedSeries, for example, a
        // hidden but selected series still passes.
        return sourceMode == SourceMode.AllSeries ||
                (series.getIsVisible() && sourceMode == SourceMode.AllVisibleSeries) ||
                (series.getIsSelected() && sourceMode == SourceMode.SelectedSeries) ||
                (!series.getIsSelected() && sourceMode == SourceMode.UnselectedSeries);

    }

    @Override
    public void onRenderSurfaceRendered(RenderedMessage renderedMessage) {
        super.onRenderSurfaceRendered(renderedMessage);
        // Only refreshes existing entries and does not re-filter, so series added or hidden show
        // up only after one of updateLegend's triggers.
        ArrayList<SeriesInfo> dataSet = legendAdapter.getDataSet();
        final int size = dataSet.size();
        for (int i = 0; i < size; i++) {
            SeriesInfo seriesInfo = dataSet.get(i);
            seriesInfo.update();
        }

        legendAdapter.notifyDataSetUpdated();
    }

    @Override
    public void onRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args) {
        super.onRenderableSeriesCollectionChanged(args);
        updateLegend();
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged(IIxveVioSurface parentSurface) {
        super.onRenderableSeriesDrasticallyChanged(parentSurface);
        updateLegend();
    }

    @Override
    public void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> e) {
        super.onSelectedSeriesCollectionChanged(e);
        updateLegend();

    }

    public void setLegendPosition(int position, int allMargins) {
        setLegendPosition(position, allMargins, allMargins, allMargins, allMargins);
    }

    public void setLegendPosition(int position, int startMargins, int topMargins, int endMargins, int bottomMargins) {
        // Margins go to setMargins, which takes left, top, right and bottom, so start and end are
        // applied as left and right.
        layoutParams.gravity = position;
        layoutParams.setMargins(startMargins, topMargins, endMargins, bottomMargins);

        legend.requestLayout();
    }

    public final void setOrientation(int orientation) {
        legend.setLegendOrientation(orientation);
        updateLegend();
    }

    public final void setShowCheckboxes(boolean showCheckboxes) {
        legend.setShowCheckboxes(showCheckboxes);
    }

    public final void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        // Applies at once in both directions, unlike attachTo, which only adds.
        updateLegendContainer();
    }

    public final void setShowSeriesMarkers(boolean showSeriesMarkers) {
        this.legend.setShowSeriesMarkers(showSeriesMarkers);
    }

    public final void setSourceMode(SourceMode sourceMode) {
        this.sourceMode = sourceMode;
        updateLegend();
    }

    private void updateLegendContainer() {
        IViewContainer renderableSeriesArea = getRenderableSeriesArea();
        // Does nothing while detached; attachTo applies showLegend again on the next attach.
        if (renderableSeriesArea != null) {
            if (showLegend) {
                renderableSeriesArea.safeAdd(legendPlaceholder);
            } else {
                renderableSeriesArea.safeRemove(legendPlaceholder);
            }
        }
    }

    public void updateLegend() {
        IIxveVioSurface parentSurface = getParentSurface();
        // All four conditions must hold; otherwise the adapter keeps its previous data set, so a
        // disabled modifier keeps showing its last list.
        if (getIsEnabled()&&
                isAttached() &&
                parentSurface != null &&
                parentSurface.getRenderSurface() != null) {

            List<IRenderableSeries> renderableSeries = parentSurface.getRenderableSeries();
            ObservableCollection<SeriesInfo> seriesInfoList = collectSeriesInfo(ListUtil.where(renderableSeries, seriesPredicate));
            // Replaces the adapter's whole data set rather than editing it entry by entry.
            legendAdapter.setDataSet(seriesInfoList);
        }
    }
}
