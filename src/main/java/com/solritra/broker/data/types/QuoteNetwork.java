/*
 * Represents one quote tick for an instrument, with ask, bid, rate, RIC code, timestamp and
 * display precision. Equality and hashing both use only the RIC, rate and timestamp, so ticks that
 * differ only in ask, bid or precision count as duplicates.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

import java.util.Date;

public class QuoteNetwork extends BaseResponse.BaseData {
    public Double ask;
    public Double bid;
    public Double rate;
    public String ric;
    public Date created_at;
    public Integer precision;

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof QuoteNetwork)) return false;
        QuoteNetwork other = (QuoteNetwork) o;
        // Any of the three fields being null on the other object makes the result false.
        return
                other.ric != null && other.ric.equals(this.ric) &&
                        other.rate != null && other.rate.equals(this.rate) &&
                        other.created_at != null && other.created_at.equals(this.created_at);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal quotes share a hash.
        int result = ric != null ? ric.hashCode() : 0;
        result = 31 * result + (rate != null ? rate.hashCode() : 0);
        result = 31 * result + (created_at != null ? created_at.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Assumes created_at is set, because a null timestamp throws here.
        return created_at.toString() + ": " + rate;
    }
}
