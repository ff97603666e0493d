/*
 * Sends both date-changed and date-set callbacks through the same onDatePickerInteracted call,
 * only in FINE mode and only for a non-null picker.
 */
package com.ixlera.sdk.event.aspect;

import android.widget.DatePicker;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackDateAspect extends BaseViewAspect {

    public void trackDateChanged(DatePicker v, int year, int monthOfYear, int dayOfMonth) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onDatePickerInteracted(v, year, monthOfYear, dayOfMonth);
        }
    }

    /**
     * month and day fill the same positions as monthOfYear and dayOfMonth in trackDateChanged, so
     * both paths report the same shape of data.
     */
    public void trackDateSet(DatePicker v, int year, int month, int day) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onDatePickerInteracted(v, year, month, day);
        }
    }
}
