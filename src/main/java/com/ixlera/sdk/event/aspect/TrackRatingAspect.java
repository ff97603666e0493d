/*
 * Forwards a non-null rating bar's new rating and its fromUser flag to onRatingBarInteracted, only
 * in FINE track mode.
 */
package com.ixlera.sdk.event.aspect;

import android.widget.RatingBar;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackRatingAspect extends BaseViewAspect {

    public void trackRatingChanged(RatingBar v, float rating, boolean fromUser) {
        if (null == v) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onRatingBarInteracted(v, rating, fromUser);
        }
    }
}
