/*
 * Wraps a Recommendation with its campaign hash and id, gives a list row its display strings, and
 * sends click and seen events to Tracker. Price and currency symbol pass through CurrencyUtils,
 * and getPriceFormatted joins them through a string resource. The seen flag lets the seen event go
 * out once, until setSeen(false) clears it. Each click sends an event.
 */
package com.ixlera.sdk.content.widgets.viewModel;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.model.BaseModel;
import com.ixlera.sdk.content.model.recommendation.Recommendation;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.CurrencyUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.ai.RecommendationClickEvent;
import com.ixlera.sdk.event.model.ai.RecommendationSeenEvent;

public class RecommendationViewModel implements BaseViewModel {

    /**
     * Returned from getType as this view model's type id.
     */
    public static final int TYPE = 0;
    private Recommendation recommendation;

    private String campaignHash;
    private String campaignId;

    /**
     * Set by onSeen after the seen event is sent, and checked to keep it from being sent again.
     */
    private boolean isSeen = false;

    public RecommendationViewModel(Recommendation recommendation, String campaignHash, String campaignId) {
        this.recommendation = recommendation;
        this.campaignHash = campaignHash;
        this.campaignId = campaignId;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCurrency() {
        return CurrencyUtils.getCurrencySymbol(recommendation.getPriceCurrency());
    }

    public String getImage() {
        return recommendation.getImageLink();
    }

    @Override
    public BaseModel getModel() {
        return recommendation;
    }

    public String getPrice() {
        return CurrencyUtils.zeroCutter(recommendation.getPriceValue());
    }

    /**
     * Reads a resource through Ixlera.getApplicationContext(). This throws a
     * NullPointerException if no Builder has been created yet. The price is the first format
     * argument and the currency symbol is the second.
     */
    public String getPriceFormatted() {
        return Ixlera.getApplicationContext().getString(R.string.price_format, getPrice(), getCurrency());
    }

    public String getProductId() {
        return recommendation.getProductRetailerPartNo();
    }

    public String getTitle() {
        return recommendation.getTitle();
    }

    public boolean isSeen() {
        return isSeen;
    }

    @Override
    public void onClick() {
        // There is no seen-style guard here, so each call sends a new click event. The title fills
        // both the first and the third argument.
        Tracker.send(new RecommendationClickEvent(
                getTitle(),
                recommendation.getProductRetailerPartNo(),
                getTitle(),
                getCampaignId(),
                getCampaignHash()));
    }

    @Override
    public void onSeen() {
        // The check runs before the send and the flag is set only after it, so repeated binds of
        // the same row send one event. Calling setSeen(false) allows another.
        if (!isSeen()) {
            Tracker.send(new RecommendationSeenEvent(
                    getTitle(),
                    getProductId(),
                    getTitle(),
                    getCampaignId(),
                    getCampaignHash()));
            setSeen(true);
        }
    }

    public void setCampaignHash(String campaignHash) {
        this.campaignHash = campaignHash;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
