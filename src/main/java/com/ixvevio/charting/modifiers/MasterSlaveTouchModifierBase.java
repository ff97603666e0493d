/*
 * Routes touch down, move and up events to abstract handlers chosen by the event's isMaster flag:
 * master events go to the handleMaster methods and all others to the handleSlave methods. Each
 * event goes through processTouch. It checks that the modifier can receive the event, loads the
 * coordinates into one shared PointF, and tests that point against the modifier surface. Only then
 * does it call the handler, and any rejection calls clearAll instead.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * Base class for all ChartModifiers that touch events based upon event arguments, for example, controlling based on
 * TouchDown, TouchMove, TouchUp, etc events
 * 
 */
public abstract class MasterSlaveTouchModifierBase extends TouchModifierBase {
    /**
     * Reused for every event and passed to handlers by reference, so a handler that needs the
     * point after it returns must copy it. It starts as NaN on both axes.
     */
    private final PointF currentPoint = new PointF(Float.NaN, Float.NaN);

    /**
     * The Boolean argument is the event's isMaster flag, and true selects the master handler; the
     * down and up actions below follow the same rule.
     */
    private final Action2<PointF, Boolean> touchMoveAction = new Action2<PointF, Boolean>() {
        @Override
        public void execute(final PointF point, final Boolean rightButton) {
            if (rightButton) {
                handleMasterTouchMoveEvent(point);
            } else {
                handleSlaveTouchMoveEvent(point);
            }
        }
    };

    private final Action2<PointF, Boolean> touchDownAction = new Action2<PointF, Boolean>() {
        @Override
        public void execute(final PointF point, final Boolean rightButton) {
            if (rightButton) {
                handleMasterTouchDownEvent(point);
            } else {
                handleSlaveTouchDownEvent(point);
            }
        }
    };

    private final Action2<PointF, Boolean> touchUpAction = new Action2<PointF, Boolean>() {
        @Override
        public void execute(final PointF point, final Boolean rightButton) {
            if (rightButton) {
                handleMasterTouchUpEvent(point);
            } else {
                handleSlaveTouchUpEvent(point);
            }
        }
    };

    @Override
    protected boolean onTouchDown(ModifierTouchEventArgs modifierTouchEvent) {
        return processTouch(modifierTouchEvent, touchDownAction);
    }

    @Override
    protected boolean onTouchMove(ModifierTouchEventArgs modifierTouchEvent) {
        return processTouch(modifierTouchEvent, touchMoveAction);
    }

    @Override
    protected boolean onTouchUp(ModifierTouchEventArgs modifierTouchEvent) {
        return processTouch(modifierTouchEvent,touchUpAction);
    }

    /**
     * Returns true only when the event passed both checks and reached the handler. On false the
     * handler is skipped and clearAll runs, whether the receive check failed or the point was out
     * of range.
     */
    private boolean processTouch(ModifierTouchEventArgs event, Action2<PointF, Boolean> handler) {
        final boolean rightMouseButtonPressed = event.isMaster;
        boolean result = canReceiveTouch(event);
        if (result) {
            // The point must be refreshed before isEnabledAt, so the range test sees this event's
            // position and not the previous one.
            updateCurrentPoint(currentPoint, event);
            result = isEnabledAt(currentPoint, rightMouseButtonPressed);
            if (result) {
                handler.execute(currentPoint, rightMouseButtonPressed);
            }
        }
        if (!result) {
            clearAll();
        }
        return result;
    }

    /**
     * Needs a non-null modifier surface, which processTouch guarantees through canReceiveTouch.
     * Both coordinates must pass ComparableUtil.isDefined, and x must lie within 0..layout width;
     * y is range-checked only for master events. With a surface 100 high, (10, 120) passes for a
     * slave event but fails for a master one.
     */
    protected boolean isEnabledAt(PointF currentPoint, final boolean rightMouseButtonPressed) {
        ILayoutable modifierSurface = getModifierSurface();
        boolean inRange = ComparableUtil.isDefined(currentPoint.x) && ComparableUtil.isDefined(currentPoint.y)
                && currentPoint.x >= 0 && currentPoint.x <= modifierSurface.getLayoutWidth();
        if (rightMouseButtonPressed) {
            inRange &= currentPoint.y >= 0 && currentPoint.y <= modifierSurface.getLayoutHeight();
        }
        return inRange;
    }

    protected void updateCurrentPoint(final PointF currentPoint, ModifierTouchEventArgs event) {
        currentPoint.set(event.e.getX(), event.e.getY());
        getPointRelativeTo(currentPoint, getModifierSurface());
    }

    protected abstract void handleMasterTouchDownEvent(final PointF currentPoint);

    protected abstract void handleMasterTouchMoveEvent(final PointF currentPoint);

    protected abstract void handleMasterTouchUpEvent(final PointF currentPoint);

    protected abstract void clearAll();

    protected abstract void handleSlaveTouchDownEvent(final PointF currentPoint);

    protected abstract void handleSlaveTouchMoveEvent(final PointF currentPoint);

    protected abstract void handleSlaveTouchUpEvent(final PointF currentPoint);

    /**
     * Slave events must also report isInSourceBounds, while master events need only a surface and
     * an enabled modifier.
     */
    private boolean canReceiveTouch(ModifierTouchEventArgs event) {
        return getModifierSurface() != null && getIsEnabled() && (event.isMaster || event.isInSourceBounds);
    }
}
