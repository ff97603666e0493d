/*
 * Reports a non-null compound button's new checked state through onCompoundInteracted, but only
 * while the track mode is FINE.
 */
package com.ixlera.sdk.event.aspect;

import android.widget.CompoundButton;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackCompoundAspect extends BaseViewAspect {

    public void trackCheckedChanged(CompoundButton v, boolean isChecked) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onCompoundInteracted(v, isChecked);
        }
    }
}
