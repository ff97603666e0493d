// Stand-in for the IxveVio charting library (outside code, not served by any registry): ModifierTouchEventArgs.
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

public final class ModifierTouchEventArgs {
    public IReceiveMotionEvents source;
    public boolean isMaster;
    public boolean isInSourceBounds;
    public boolean isHandled;
    public MotionEvent e;

    public void clear() {
        source = null;
        isMaster = false;
        isInSourceBounds = false;
        isHandled = false;
        e = null;
    }
}
