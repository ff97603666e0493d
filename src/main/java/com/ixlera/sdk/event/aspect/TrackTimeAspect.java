/*
 * Reports a non-null time picker's hour and minute through onTimePickerInteracted, and only while
 * the track mode is FINE.
 */
package com.ixlera.sdk.event.aspect;

import android.annotation.SuppressLint;
import android.widget.TimePicker;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings({"ALL", "ConstantConditions"})
public final class TrackTimeAspect extends BaseViewAspect {

    @SuppressLint("NewApi")
    public void trackTimeChanged(TimePicker v, int hour, int minute) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onTimePickerInteracted(v, hour, minute);
        }
    }
}
