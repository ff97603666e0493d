// Stand-in for the IxveVio charting library (outside code, not served by any registry): ModifierBehavior.
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;
import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.utility.Guard;

/** A part of a chart modifier (tooltips, drawn overlays) that attaches through the modifier's services. */
public abstract class ModifierBehavior<T extends IChartModifier> implements IAttachable, IThemeable {
    protected final Class<T> modifierType;
    protected final PointF lastUpdatePoint = new PointF(Float.NaN, Float.NaN);
    protected T modifier;
    protected IIxveVioSurface parentSurface;
    protected IServiceContainer services;
    private boolean isEnabled = true;

    protected ModifierBehavior(Class<T> modifierType) {
        this.modifierType = modifierType;
    }

    public static void attachTo(ModifierBehavior<?> behavior, IChartModifier modifier, boolean attach) {
        if (behavior.isAttached()) behavior.detach();
        if (attach) behavior.attachTo(modifier.getServices());
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.services = services;
        this.modifier = Guard.instanceOf(services.getService(IChartModifier.class), modifierType);
        this.parentSurface = services.getService(IIxveVioSurface.class);
    }

    @Override
    public void detach() {
        modifier = null;
        parentSurface = null;
        services = null;
    }

    @Override
    public boolean isAttached() {
        return services != null;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
    }

    public final boolean getIsEnabled() {
        return isEnabled;
    }

    public final void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void onBeginUpdate(PointF point, boolean isMaster) {
        lastUpdatePoint.set(point);
    }

    public void onUpdate(PointF point, boolean isMaster) {
        lastUpdatePoint.set(point);
    }

    public void onEndUpdate(PointF point, boolean isMaster) {
        lastUpdatePoint.set(point);
    }

    public void clear() {
    }

    protected final boolean isLastPointValid() {
        return !Float.isNaN(lastUpdatePoint.x) && !Float.isNaN(lastUpdatePoint.y);
    }

    protected final void resetLastUpdatePoint() {
        lastUpdatePoint.set(Float.NaN, Float.NaN);
    }
}
