/*
 * Reports touches on a non-null view as "touch" interactions, but only in EAGER mode. In that mode
 * TrackClickAspect stays silent, so touch takes over from click reporting. The MotionEvent is not
 * read.
 */
package com.ixlera.sdk.event.aspect;

import android.view.MotionEvent;
import android.view.View;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackTouchAspect extends BaseViewAspect {

    private static final String LABEL_INTERACTION_TOUCH = "touch";

    public void trackTouch(View v, MotionEvent event) {
        if (null == v) {
            return;
        }
        if (BaseViewAspect.trackMode != TrackMode.EAGER) {
            return;
        }

        onClickOrTouchInteracted(v, LABEL_INTERACTION_TOUCH);
    }
}
