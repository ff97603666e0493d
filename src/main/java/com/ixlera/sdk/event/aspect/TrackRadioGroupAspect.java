/*
 * Reports the checked id of a non-null radio group through onRadioGroupInteracted, only while the
 * track mode is FINE.
 */
package com.ixlera.sdk.event.aspect;

import android.widget.RadioGroup;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public class TrackRadioGroupAspect extends BaseViewAspect {

    public void trackRadioGroupCheckedChanged(RadioGroup v, int checkedId) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onRadioGroupInteracted(v, checkedId);
        }
    }
}
