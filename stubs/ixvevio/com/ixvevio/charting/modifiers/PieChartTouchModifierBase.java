// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieChartTouchModifierBase.
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public abstract class PieChartTouchModifierBase extends PieChartModifierBase {
    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        super.onTouch(args);
        final boolean handled;
        switch (args.e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                handled = onTouchDown(args);
                break;
            case MotionEvent.ACTION_MOVE:
                handled = onTouchMove(args);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                handled = onTouchUp(args);
                break;
            default:
                handled = false;
        }
        args.isHandled |= handled;
    }

    protected abstract boolean onTouchDown(ModifierTouchEventArgs args);
    protected abstract boolean onTouchMove(ModifierTouchEventArgs args);
    protected abstract boolean onTouchUp(ModifierTouchEventArgs args);
}
