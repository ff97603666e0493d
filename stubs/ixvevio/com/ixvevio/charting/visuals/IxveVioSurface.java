// Stand-in for the IxveVio charting library (outside code, not served by any registry): IxveVioSurface.
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.model.ChartModifierCollection;
import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.DisplayMetricsTransformer;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisModifierSurface;
import com.ixvevio.charting.visuals.layout.FrameViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.ServiceContainer;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.messaging.EventAggregator;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.touch.IMotionEventDispatcher;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.core.utility.touch.MotionEventManager;
import com.ixvevio.drawing.common.IRenderSurface;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The chart surface: keeps the X and Y axes, renderable series, annotations and chart modifiers,
 * attaches each to the surface's services when it is added and detaches it when it is removed,
 * lays the axes out over the view's size and routes touches to the modifiers. It has no render
 * loop: this stand-in draws nothing (and a chart without a valid licence skips drawing anyway).
 */
public class IxveVioSurface extends FrameViewContainer implements IIxveVioSurface {
    private final ServiceContainer services = new ServiceContainer();
    private final AxisCollection xAxes = new AxisCollection();
    private final AxisCollection yAxes = new AxisCollection();
    private final RenderableSeriesCollection renderableSeries = new RenderableSeriesCollection();
    private final AnnotationCollection annotations = new AnnotationCollection();
    private final ChartModifierCollection chartModifiers = new ChartModifierCollection();
    private final ArrayList<IAxisModifierSurface> axisModifierSurfaces = new ArrayList<>();
    private final ArrayList<IMotionEventDispatcher> motionEventDispatchers = new ArrayList<>();
    private ChartModifierSurface modifierSurface;
    private int theme = ThemeManager.DEFAULT_THEME;

    public IxveVioSurface(Context context) {
        super(context);
        initialize(context);
    }

    public IxveVioSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public IxveVioSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /** Reads the licence key from the raw resource or asset of that name, if there is one, and sets it. */
    public static void setRuntimeLicenseKeyFromResource(Context context, String resourceName) {
        String key = null;
        try {
            final int id = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
            final InputStream in = id != 0 ? context.getResources().openRawResource(id) : context.getAssets().open(resourceName);
            try {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                key = out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("IxveVioSurface", "No licence key resource '" + resourceName + "'");
        }
        if (key != null) setRuntimeLicenseKey(key);
    }

    public static void setRuntimeLicenseKey(String key) {
        Credentials.setRuntimeLicenseKey(key);
    }

    private void initialize(Context context) {
        modifierSurface = new ChartModifierSurface(context);
        safeAdd(modifierSurface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        services.registerService(IIxveVioSurface.class, this);
        services.registerService(IMotionEventManager.class, new MotionEventManager());
        services.registerService(IEventAggregator.class, new EventAggregator());
        services.registerService(IDisplayMetricsTransformer.class, new DisplayMetricsTransformer(context));
        xAxes.addObserver(new AxesObserver(true));
        yAxes.addObserver(new AxesObserver(false));
        renderableSeries.addObserver(new ICollectionObserver<IRenderableSeries>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IRenderableSeries> sender, CollectionChangedEventArgs<IRenderableSeries> args) {
                for (IRenderableSeries rs : args.getOldItems()) if (rs.isAttached()) rs.detach();
                for (IRenderableSeries rs : args.getNewItems()) rs.attachTo(services);
                for (int i = 0; i < chartModifiers.size(); i++) chartModifiers.get(i).onRenderableSeriesCollectionChanged(args);
                invalidateElement();
            }
        });
        annotations.addObserver(new ICollectionObserver<IAnnotation>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IAnnotation> sender, CollectionChangedEventArgs<IAnnotation> args) {
                for (IAnnotation annotation : args.getOldItems()) if (annotation.isAttached()) annotation.detach();
                for (IAnnotation annotation : args.getNewItems()) annotation.attachTo(services);
                for (int i = 0; i < chartModifiers.size(); i++) chartModifiers.get(i).onAnnotationsCollectionChanged(args);
                invalidateElement();
            }
        });
        chartModifiers.addObserver(new ICollectionObserver<IChartModifier>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IChartModifier> sender, CollectionChangedEventArgs<IChartModifier> args) {
                final IMotionEventManager motionEventManager = services.getService(IMotionEventManager.class);
                for (IChartModifier modifier : args.getOldItems()) {
                    motionEventManager.unsubscribe(modifier);
                    if (modifier.isAttached()) modifier.detach();
                }
                for (IChartModifier modifier : args.getNewItems()) {
                    modifier.attachTo(services);
                    motionEventManager.subscribe(IxveVioSurface.this, modifier);
                }
            }
        });
    }

    private final class AxesObserver implements ICollectionObserver<IAxis> {
        private final boolean isXAxes;

        AxesObserver(boolean isXAxes) {
            this.isXAxes = isXAxes;
        }

        @Override
        public void onCollectionChanged(ObservableCollection<IAxis> sender, CollectionChangedEventArgs<IAxis> args) {
            for (IAxis axis : args.getOldItems()) if (axis.isAttached()) axis.detach();
            for (IAxis axis : args.getNewItems()) {
                axis.setIsXAxis(isXAxes);
                axis.setOrientation(isXAxes ? 0 : 1);
                axis.attachTo(services);
            }
            for (int i = 0; i < sender.size(); i++) if (sender.get(i).getIsPrimaryAxis() != (i == 0)) sender.get(i).setIsPrimaryAxis(i == 0);
            for (int i = 0; i < chartModifiers.size(); i++) {
                if (isXAxes) chartModifiers.get(i).onXAxesCollectionChanged(args);
                else chartModifiers.get(i).onYAxesCollectionChanged(args);
            }
            layoutAxes();
            invalidateElement();
        }
    }

    /** A chart has no content size of its own: like a plain View it takes the space it is offered, also under wrap_content. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutAxes();
    }

    /** X axes span the width along the bottom edge, Y axes the height along the right edge. */
    private void layoutAxes() {
        final int width = getWidth(), height = getHeight();
        modifierSurface.getLayoutRect().set(0, 0, width, height);
        for (int i = 0; i < xAxes.size(); i++) xAxes.get(i).layoutArea(0, height, width, height);
        for (int i = 0; i < yAxes.size(); i++) yAxes.get(i).layoutArea(width, 0, width, height);
    }

    @Override
    public final AxisCollection getXAxes() {
        return xAxes;
    }

    @Override
    public final AxisCollection getYAxes() {
        return yAxes;
    }

    @Override
    public final RenderableSeriesCollection getRenderableSeries() {
        return renderableSeries;
    }

    @Override
    public final AnnotationCollection getAnnotations() {
        return annotations;
    }

    @Override
    public final ChartModifierCollection getChartModifiers() {
        return chartModifiers;
    }

    @Override
    public final IRenderableSeriesArea getRenderableSeriesArea() {
        return modifierSurface;
    }

    @Override
    public final IChartModifierSurface getModifierSurface() {
        return modifierSurface;
    }

    @Override
    public final IRenderSurface getRenderSurface() {
        return null;
    }

    @Override
    public ILayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public void addAxisModifierSurface(IAxisModifierSurface axisModifierSurface) {
        if (!axisModifierSurfaces.contains(axisModifierSurface)) axisModifierSurfaces.add(axisModifierSurface);
    }

    @Override
    public void removeAxisModifierSurface(IAxisModifierSurface axisModifierSurface) {
        axisModifierSurfaces.remove(axisModifierSurface);
    }

    @Override
    public final int getTheme() {
        return theme;
    }

    @Override
    public final void setTheme(int themeId) {
        if (theme == themeId) return;
        theme = themeId;
        ThemeManager.applyTheme(this, themeId, getContext());
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        theme = themeProvider.getThemeId();
        for (int i = 0; i < renderableSeries.size(); i++) renderableSeries.get(i).applyThemeProvider(themeProvider);
        for (int i = 0; i < chartModifiers.size(); i++) chartModifiers.get(i).applyThemeProvider(themeProvider);
    }

    @Override
    public void zoomExtents() {
        final IUpdateSuspender suspender = suspendUpdates();
        try {
            zoomExtentsX();
            zoomExtentsY();
        } finally {
            suspender.dispose();
        }
    }

    @Override
    public void zoomExtentsX() {
        for (int i = 0; i < xAxes.size(); i++) xAxes.get(i).zoomExtents();
    }

    @Override
    public void zoomExtentsY() {
        for (int i = 0; i < yAxes.size(); i++) yAxes.get(i).zoomExtents();
    }

    @Override
    public Bitmap exportToBitmap() {
        return null;
    }

    @Override
    public void invalidateElement() {
        if (getIsSuspended()) return;
        postInvalidate();
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        invalidateElement();
    }

    @Override
    public void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.add(dispatcher);
        }
    }

    @Override
    public void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.remove(dispatcher);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        synchronized (motionEventDispatchers) {
            for (int i = 0; i < motionEventDispatchers.size(); i++) handled |= motionEventDispatchers.get(i).onTouchEvent(event);
        }
        return handled || !chartModifiers.isEmpty();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean handled = super.onGenericMotionEvent(event);
        synchronized (motionEventDispatchers) {
            for (int i = 0; i < motionEventDispatchers.size(); i++) handled |= motionEventDispatchers.get(i).onGenericMotionEvent(event);
        }
        return handled;
    }
}
