/*
 * Reports number picker value changes for a non-null picker, only in FINE track mode.
 */
package com.ixlera.sdk.event.aspect;

import android.widget.NumberPicker;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackNumberAspect extends BaseViewAspect {

    public void trackValueChange(NumberPicker v, int oldVal, int newVal) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            // New value goes first and old value second, the reverse of this method's own
            // parameter order.
            onNumberPickerInteracted(v, newVal, oldVal);
        }
    }
}
