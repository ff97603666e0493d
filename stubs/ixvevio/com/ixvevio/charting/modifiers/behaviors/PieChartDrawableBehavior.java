// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartDrawableBehavior.
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;

public abstract class PieChartDrawableBehavior<T extends IPieChartModifier> extends PieChartModifierBehavior<T> {
    private View overlay;

    protected PieChartDrawableBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        overlay = new View(parentSurface.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                onDrawOverlay(canvas);
            }
        };
        overlay.setWillNotDraw(false);
        parentSurface.getModifierSurface().safeAdd(overlay, new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void detach() {
        if (parentSurface != null) parentSurface.getModifierSurface().safeRemove(overlay);
        overlay = null;
        super.detach();
    }

    @Override
    public void onUpdate(PointF point, boolean isMaster) {
        super.onUpdate(point, isMaster);
        if (overlay != null) overlay.invalidate();
    }

    @Override
    public void clear() {
        super.clear();
        resetLastUpdatePoint();
        if (overlay != null) overlay.invalidate();
    }

    protected abstract void onDrawOverlay(Canvas canvas);
}
