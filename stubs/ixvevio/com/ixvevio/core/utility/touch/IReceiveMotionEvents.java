// Stand-in for the IxveVio charting library (outside code, not served by any registry): IReceiveMotionEvents.
package com.ixvevio.core.utility.touch;

public interface IReceiveMotionEvents {
    String TAG = "IxveVioModifier";

    boolean getIsEnabled();
    void setIsEnabled(boolean isEnabled);
    boolean getReceiveHandledEvents();
    String getName();
    void onTouch(ModifierTouchEventArgs args);
    void onGenericMotion(ModifierTouchEventArgs args);
}
