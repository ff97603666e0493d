// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisTooltipsBehaviorBase.
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;
import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisInfoProvider;
import com.ixvevio.charting.visuals.axes.IAxisTooltip;
import com.ixvevio.core.common.Func1;
import java.util.ArrayList;

/** Shows a tooltip on each axis at the touch point. */
public abstract class AxisTooltipsBehaviorBase<T extends IChartModifier> extends ModifierBehavior<T> implements Func1<IAxis, IAxisTooltip> {
    private final ArrayList<IAxisTooltip> tooltips = new ArrayList<>();

    protected AxisTooltipsBehaviorBase(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    public IAxisTooltip func(IAxis axis) {
        final IAxisInfoProvider provider = axis.getAxisInfoProvider();
        return provider != null ? provider.getAxisTooltip() : null;
    }

    protected final void tryAddTooltip(IAxisTooltip tooltip) {
        if (tooltip != null && !tooltips.contains(tooltip)) {
            tooltips.add(tooltip);
            tooltip.placeInto(tooltip.getAxis().getAxisModifierSurface());
        }
    }

    @Override
    public void onBeginUpdate(PointF point, boolean isMaster) {
        super.onBeginUpdate(point, isMaster);
        updateTooltips(point);
    }

    @Override
    public void onUpdate(PointF point, boolean isMaster) {
        super.onUpdate(point, isMaster);
        updateTooltips(point);
    }

    @Override
    public void onEndUpdate(PointF point, boolean isMaster) {
        super.onEndUpdate(point, isMaster);
        clear();
    }

    private void updateTooltips(PointF point) {
        if (!isAttached() || !getIsEnabled()) return;
        for (IAxis axis : modifier.getXAxes()) {
            final IAxisTooltip tooltip = func(axis);
            if (tooltip != null) updateXAxisTooltip(tooltip, point);
        }
        for (IAxis axis : modifier.getYAxes()) {
            final IAxisTooltip tooltip = func(axis);
            if (tooltip != null) updateYAxisTooltip(tooltip, point);
        }
    }

    @Override
    public void clear() {
        super.clear();
        for (IAxisTooltip tooltip : tooltips) tooltip.removeFrom(tooltip.getAxis().getAxisModifierSurface());
        tooltips.clear();
    }

    protected abstract void updateXAxisTooltip(IAxisTooltip tooltip, PointF point);
    protected abstract void updateYAxisTooltip(IAxisTooltip tooltip, PointF point);
}
