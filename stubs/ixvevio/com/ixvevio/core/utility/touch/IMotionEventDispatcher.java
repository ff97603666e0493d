// Stand-in for the IxveVio charting library (outside code, not served by any registry): IMotionEventDispatcher.
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

public interface IMotionEventDispatcher {
    boolean onTouchEvent(MotionEvent e);
    boolean onGenericMotionEvent(MotionEvent e);
}
