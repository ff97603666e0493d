/*
 * Turns click and long-click callbacks on a non-null view into interactions labelled "click" or
 * "longClick", but only in PLAIN and FINE track modes.
 */
package com.ixlera.sdk.event.aspect;

import android.view.View;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackClickAspect extends BaseViewAspect {

    private static final String LABEL_INTERACTION_CLICK = "click";
    private static final String LABEL_INTERACTION_LONG_CLICK = "longClick";

    public void trackClick(View v) {
        if (null == v) {
            return;
        }

        // It's handled by trackTouch method only for EAGER mode.
        if (BaseViewAspect.trackMode == TrackMode.PLAIN || BaseViewAspect.trackMode == TrackMode.FINE) {
            onClickOrTouchInteracted(v, LABEL_INTERACTION_CLICK);
        }
    }

    public void trackLongClick(View v) {
        if (null == v) {
            return;
        }
        // This uses the same mode rule as trackClick, so in EAGER mode a long click is not
        // reported here.
        if (BaseViewAspect.trackMode == TrackMode.PLAIN || BaseViewAspect.trackMode == TrackMode.FINE) {
            onClickOrTouchInteracted(v, LABEL_INTERACTION_LONG_CLICK);
        }
    }
}
