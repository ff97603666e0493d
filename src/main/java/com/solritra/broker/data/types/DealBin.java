/*
 * Models a binary-option deal. Income is paid out only for won or tied deals, and the class
 * overrides isWon to rely on status alone instead of the income comparison in DealBase.
 */
package com.solritra.broker.data.types;

import com.google.gson.annotations.SerializedName;

public final class DealBin extends DealBase {

    public enum OptionType {
        binary, turbo
    }

    @SerializedName("option_type")
    public OptionType optionType;
    @SerializedName("payment_rate")
    public Long paymentRate;
    @SerializedName("payment")
    public Long payment;
    @SerializedName("win")
    public Long win = 0L;
    @SerializedName("tournament_id")
    public Long tournamentId;

    @Override
    public long getIncome() {
        // Both won and tie return the stored win amount; every other status, null included, yields
        // 0.
        if (Status.won.equals(status)) {
            return win;
        } else if (Status.tie.equals(status)) {
            return win;
        }
        return 0L;
    }

    /**
     * Gives the payout a deal would earn at the given close rate. Put pays when the close is below
     * open, and call pays when it is above. For example, put with open 1.1000 and close 1.0990
     * returns payment. Equal rates return 0, and trend and openRate must be non-null.
     */
    public long getProfit(double closeRate) {
        switch (trend) {
            case put:
                return openRate > closeRate ? payment : 0L;
            case call:
                return openRate < closeRate ? payment : 0L;
            default:
                return 0L;
        }
    }

    @Override
    public double getDealRate() {
        // Unboxes openRate, so a deal without an open rate throws here.
        return openRate;
    }

    @Override
    public DealTrading getTradingType() {
        return DealTrading.bin;
    }

    @Override
    public boolean isWon() {
        return Status.won.equals(status);
    }
}
