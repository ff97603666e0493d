/*
 * Defines the fields shared by every deal kind as Gson-mapped JSON fields. Identity, equals and
 * hashCode, depends only on id. Subclasses supply the rate, the income and the trading kind, and
 * isWon compares the subclass income against the stake.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public abstract class DealBase extends BaseResponse.BaseData {

    /**
     * When reading, Gson accepts either "id" or "uuid"; when writing it always uses "id".
     */
    @SerializedName(alternate = {"uuid"}, value = "id")
    public String id;

    @SerializedName("deal_type")
    public String dealType;

    /**
     * Reads from "asset_name" or "name" and writes as "asset_name".
     */
    @SerializedName(alternate = {"name"}, value = "asset_name")
    public String assetName;

    @SerializedName(alternate = {"ric"}, value = "asset_ric")
    public String assetRic;

    @SerializedName("trend")
    public Trend trend;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("close_quote_created_at")
    public Date finishedAt;

    @SerializedName("open_quote_created_at")
    public Date openQuoteCreatedAt;

    @SerializedName("open_rate")
    public Double openRate;

    @SerializedName("amount")
    public Long amount;

    @SerializedName("status")
    public Status status;

    /**
     * Marked final so that every subclass shares id-only identity; two deals of different
     * subclasses with the same id compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DealBase)) {
            return false;
        }

        DealBase dealBase = (DealBase) o;
        return Objects.equals(id, dealBase.id);
    }


    @Override
    public final int hashCode() {
        // Hashes only id, which keeps it consistent with equals; a null id hashes to a fixed
        // value.
        return Objects.hash(id);
    }
    /**
     * Won means income is strictly greater than the stake, for example income 180 against amount
     * 100. Equal values count as not won, and a null amount throws when it is unboxed.
     */
    public boolean isWon() {
        return getIncome() > amount;
    }

    public abstract double getDealRate();

    public abstract long getIncome();

    public abstract DealTrading getTradingType();

    /**
     * The constant names are lower case, so Gson's default enum mapping matches the JSON text
     * exactly.
     */
    public enum DealTrading {
        bin, cfd, digital,tournament,eds
    }

    public enum Trend {
        call, put
    }

    public enum Status {
        open, lost, won, tie, closed
    }
    /**
     * Holds the status values used when filtering request parameters, kept separate from the
     * per-deal Status.
     */
    public enum StatusForApiRequest {
        active,completed
    }
}
