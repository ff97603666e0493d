/*
 * Forwards a non-null seek bar's progress and its fromUser flag to onSeekBarInteracted, only in
 * FINE track mode.
 */
package com.ixlera.sdk.event.aspect;

import android.widget.SeekBar;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings("ALL")
public final class TrackSeekAspect extends BaseViewAspect {

    public void trackProgressChanged(SeekBar v, int progress, boolean fromUser) {
        if (null == v) {
            return;
        }
        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onSeekBarInteracted(v, progress, fromUser);
        }
    }
}
