/*
 * Dispatches pie chart touch down, move and up events to master or slave handlers according to the
 * event's isMaster flag. processTouch runs each event through a receive check, writes the event
 * position into a single reused PointF, and validates that point against the modifier surface's
 * width and height. Only after both checks pass does it invoke the matching handler; otherwise it
 * calls clearAll. Subclasses implement the seven abstract handlers and may override how the point
 * is computed or validated.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IView;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * Base class for all ChartModifiers that touch events based upon event arguments, for example, controlling based on
 * TouchDown, TouchMove, TouchUp, etc events
 *
 */
public abstract class PieChartMasterSlaveTouchModifierBase extends PieChartTouchModifierBase {
    /**
     * Shared by all events and handed to handlers by reference, so later events overwrite what a
     * handler received. Both coordinates start as NaN.
     */
    private final PointF currentPoint = new PointF(Float.NaN, Float.NaN);

    /**
     * rightButton carries event.isMaster, and true chooses the master handler; the down and up
     * actions apply the same choice.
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
        return processTouch(modifierTouchEvent, touchUpAction);
    }

    /**
     * The handler runs only when both canReceiveTouch and isEnabledAt succeed, and the same
     * boolean is returned. Any failure triggers clearAll, so a rejected event also resets subclass
     * state.
     */
    private boolean processTouch(ModifierTouchEventArgs event, Action2<PointF, Boolean> handler) {
        final boolean rightMouseButtonPressed = event.isMaster;
        boolean result = canReceiveTouch(event);
        if (result) {
            // Updating first matters because isEnabledAt reads currentPoint and would otherwise
            // judge the previous event's position.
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
     * Assumes getModifierSurface() is non-null, which canReceiveTouch ensures before this runs. x
     * and y must both pass ComparableUtil.isDefined, and x must be within 0..getWidth(); the y
     * bounds apply only when rightMouseButtonPressed. On a 200-wide, 100-high surface, (50, -10)
     * is accepted for slave events and rejected for master events.
     */
    protected boolean isEnabledAt(PointF currentPoint, final boolean rightMouseButtonPressed) {
        IView modifierSurface = getModifierSurface();
        boolean inRange = ComparableUtil.isDefined(currentPoint.x) && ComparableUtil.isDefined(currentPoint.y)
                && currentPoint.x >= 0 && currentPoint.x <= modifierSurface.getWidth();
        if (rightMouseButtonPressed) {
            inRange &= currentPoint.y >= 0 && currentPoint.y <= modifierSurface.getHeight();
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
     * A slave event is accepted only inside the source bounds; a master event needs only a surface
     * and the enabled flag.
     */
    private boolean canReceiveTouch(ModifierTouchEventArgs event) {
        return getModifierSurface() != null && getIsEnabled() && (event.isMaster || event.isInSourceBounds);
    }
}
