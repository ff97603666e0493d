/*
 * Shows a hint telling the user to turn on autoscaling, choosing the zoom-in or zoom-out wording
 * from a ZoomThrottle event.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.tournaments.R;

public class PopupHolderAutoTimeFrame extends BaseViewHolder {

    @BindView(R.id.message_view)
    protected TextView messageView;

    public PopupHolderAutoTimeFrame(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only ZOOM_IN and ZOOM_OUT change the text. Any other event leaves the previous message on
     * screen, and a null event throws NullPointerException from the switch.
     */
    public void showAutoscalingHint(ZoomThrottle.ZoomEvent event) {
        switch (event) {
            case ZOOM_IN:
                messageView.setText(R.string.turn_on_autoscaling_to_zoom_in);
                break;
            case ZOOM_OUT:
                messageView.setText(R.string.turn_on_autoscaling_to_zoom_out);
                break;
        }
    }
}
