package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.model.PieSegmentCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.legend.PieSegmentsLegendAdapter;
import com.ixvevio.charting.visuals.legend.IxveVioLegend;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.Dispatcher;

/**
 * Shows a IxveVioLegend for the segments of one pie series. The legend sits inside an inflated
 * ScrollView container, and that container is what gets added to or removed from the parent
 * surface.
 */
public class PieChartLegendModifier extends PieChartModifierBase {
    private final ScrollView legendContainer;
    private final IxveVioLegend legend;
    private final PieSegmentsLegendAdapter legendAdapter;
    private final FrameLayout.LayoutParams legendLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private boolean showLegend = true;

    private IPieRenderableSeries sourceSeries;

    public PieChartLegendModifier(final Context context) {
        // This path builds its own legend and places it in the container.
        this(new IxveVioLegend(context), true);
    }

    public PieChartLegendModifier(final IxveVioLegend legend) {
        // A caller-supplied legend is not put into the container, so the caller must place it.
        this(legend, false);
    }

    public PieChartLegendModifier(final IxveVioLegend legend, final boolean addLegendToContainer) {
        LayoutInflater inflater = (LayoutInflater) legend.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root, so the container has no parent until attachTo or setShowLegend
        // adds it.
        this.legendContainer = (ScrollView) inflater.inflate(R.layout.legend_placeholder_layout, null, false);
        this.legend = legend;

        this.legendAdapter = new PieSegmentsLegendAdapter();
        // The adapter stays empty until setSourceSeries or updateLegend supplies a data set.
        legend.setAdapter(legendAdapter);

        if (addLegendToContainer) {
            // The legend holds this same params object, so later setLegendPosition calls change it
            // in place.
            this.legend.setLayoutParams(legendLayoutParams);

            // Posted to the UI thread, so the legend appears in the container only after this
            // runnable runs, not when the constructor returns.
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    legendContainer.addView(legend);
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

        IViewContainer parentSurface = getParentSurface();

        // With showLegend off, nothing is added here; a later setShowLegend(true) adds the
        // container.
        if (this.showLegend && parentSurface != null) {
            parentSurface.safeAdd(legendContainer);
        }

        // Must follow super.attachTo, because updateLegend does nothing unless attached.
        updateLegend();
    }

    @Override
    public void detach() {
        this.legendAdapter.getDataSet().clear();

        IViewContainer parentSurface = getParentSurface();
        if (parentSurface != null) {
            parentSurface.safeRemove(this.legendContainer);
        }

        // Runs last because getParentSurface returns null once the base class has detached.
        super.detach();
    }

    protected boolean isSeriesValid(IPieRenderableSeries modifierSourceSeries) {
        // A series without segments counts as invalid, and updateLegend then leaves the previous
        // data set in place.
        return modifierSourceSeries != null && modifierSourceSeries.hasSegments();
    }

    @Override
    public void onSegmentCollectionDrasticallyChanged(IPieRenderableSeries sourceSeries) {
        super.onSegmentCollectionDrasticallyChanged(sourceSeries);
        // Every segment or selection change rebinds the adapter through updateLegend.
        this.updateLegend();
    }

    @Override
    public void onSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args) {
        super.onSegmentsCollectionChanged(args);
        this.updateLegend();
    }

    @Override
    public void onSelectedSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args) {
        super.onSelectedSegmentsCollectionChanged(args);
        this.updateLegend();
    }

    /**
     * Sets the legend position with equal margins on all sides in pixels. The position parameters described one of 9
     * possible combinations:
     *
     * <ul>
     * <li>Gravity.LEFT | Gravity.TOP</li>
     * <li>Gravity.LEFT | Gravity.CENTER_VERTICAL</li>
     * <li>Gravity.LEFT | Gravity.BOTTOM</li>
     * <li>Gravity.CENTER_HORIZONTAL | Gravity.TOP</li>
     * <li>Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL</li>
     * <li>Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM</li>
     * <li>Gravity.RIGHT | Gravity.TOP</li>
     * <li>Gravity.RIGHT | Gravity.CENTER_VERTICAL</li>
     * <li>Gravity.RIGHT | Gravity.BOTTOM</li>
     * </ul>
     *
     * <p>
     * Default is Gravity.LEFT | Gravity.TOP
     *
     * @param position specifies on which side the parent is to be positioned
     */
    public void setLegendPosition(int position, int margin) {
        // Applies the same margin to all four sides.
        this.setLegendPosition(position, margin, margin, margin, margin);
    }

    /**
     * Sets the legend position with custom margins on all sides in pixels. The position parameters described one of 9
     * possible combinations:
     *
     * <ul>
     * <li>Gravity.LEFT | Gravity.TOP</li>
     * <li>Gravity.LEFT | Gravity.CENTER_VERTICAL</li>
     * <li>Gravity.LEFT | Gravity.BOTTOM</li>
     * <li>Gravity.CENTER_HORIZONTAL | Gravity.TOP</li>
     * <li>Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL</li>
     * <li>Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM</li>
     * <li>Gravity.RIGHT | Gravity.TOP</li>
     * <li>Gravity.RIGHT | Gravity.CENTER_VERTICAL</li>
     * <li>Gravity.RIGHT | Gravity.BOTTOM</li>
     * </ul>
     *
     * <p>
     * Default is Gravity.LEFT | Gravity.TOP
     *
     * @param position specifies on which side the parent is to be positioned
     * @param left left parent offset in pixels
     * @param top top parent offset in pixels
     * @param right right parent offset in pixels
     * @param bottom bottom parent offset in pixels
     */
    public void setLegendPosition(int position, int left, int top, int right, int bottom) {
        // Mutates the params the legend was given in the constructor. This has effect only when
        // the legend was added to the container by this modifier.
        legendLayoutParams.gravity = position;
        legendLayoutParams.setMargins(left, top, right, bottom);
        legend.requestLayout();
    }

    @SuppressWarnings("UnusedDeclaration")
    public final void setOrientation(final int orientation) {
        this.legend.setLegendOrientation(orientation);
        updateLegend();
    }

    /**
     * @param showCheckboxes if <code>true</code> checkbox "check" functionality is shown in this IxveVioLegend, which enables you to
     *                      hide/show series.
     */
    public final void setShowCheckboxes(final boolean showCheckboxes) {
        this.legend.setShowCheckboxes(showCheckboxes);
    }

    /**
     * @param showLegend if <code>true</code> the IxveVioLegend is shown. By default it's shown.
     */
    public final void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        // Takes effect immediately if attached; otherwise the flag is read on the next attachTo.
        this.updateLegendVisibility();
    }

    private void updateLegendVisibility() {
        IViewContainer parentSurface = getParentSurface();
        if (parentSurface != null) {
            if (this.showLegend) {
                parentSurface.safeAdd(this.legendContainer);

            } else {
                parentSurface.safeRemove(this.legendContainer);
            }
        }
    }

    /**
     * @param showSeriesMarkers if <code>true</code> series markers are shown instead of checkbox in this IxveVioLegend,
     *                         which enables you to hide/show series by clicking on series label.
     */
    public final void setShowSeriesMarkers(final boolean showSeriesMarkers) {
        this.legend.setShowSeriesMarkers(showSeriesMarkers);
    }

    public final void setSourceSeries(IPieRenderableSeries sourceSeries) {
        this.sourceSeries = sourceSeries;
        // Binds the data set even when detached or disabled, unlike updateLegend. A null series
        // throws NullPointerException here.
        this.legendAdapter.setDataSet(sourceSeries.getSegmentsCollection());
        this.updateLegend();
    }

    public void updateLegend() {
        // Rebinds only when enabled, attached and the series has segments.
        if (this.getIsEnabled() && this.isAttached() && this.isSeriesValid(this.sourceSeries)) {
            final PieSegmentCollection dataSeries = this.sourceSeries.getSegmentsCollection();

            this.legendAdapter.setDataSet(dataSeries);
        }
    }
}
