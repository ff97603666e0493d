/*
 * Reports an adapter view's item selection with the selected view, position and item id, only in
 * FINE mode. The call is skipped when either the parent or the selected view is null.
 */
package com.ixlera.sdk.event.aspect;

import android.view.View;
import android.widget.AdapterView;

import com.ixlera.sdk.event.BaseViewAspect;

@SuppressWarnings({"unchecked", "ALL"})
public final class TrackSpinnerAspect extends BaseViewAspect {

    public void trackItemSelected(AdapterView<?> parent, View v, int position, long itemId) {
        if (null == v || null == parent) {
            return;
        }

        if (BaseViewAspect.trackMode == TrackMode.FINE) {
            onSpinnerInteracted(parent, v, position, itemId);
        }
    }
}
