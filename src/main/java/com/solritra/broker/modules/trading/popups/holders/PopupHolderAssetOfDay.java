/*
 * Holds the views of one asset-of-the-day popup row and reports taps on the whole row to the
 * container's listener, passing the row's adapter position and the asset field.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.data.types.Asset;
import com.solritra.broker.modules.trading.popups.PopupsContainerLayout;
import com.solritra.tournaments.R;

public class PopupHolderAssetOfDay extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.image_view)
    protected ImageView image;

    @BindView(com.solritra.tournaments.R.id.text)
    protected TextView text;

    @BindView(R.id.iconContainer)
    protected ImageView container;

    @BindColor(R.color.colorDeepSpace)
    protected int colorDeepSpace;

    /**
     * Receives the tap callback. It is set once in the constructor and not null-checked, so a null
     * listener makes any tap throw NullPointerException.
     */
    private PopupsContainerLayout.Listener listener;

    private Asset asset;

    public PopupHolderAssetOfDay(View itemView, PopupsContainerLayout.Listener listener) {
        super(itemView);
        // ButterKnife.bind fills the @BindView and @BindColor fields before the click listener is
        // attached.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onAssetOfDay(getAdapterPosition(), asset);
    }
}
