/*
 * Value-style deal state holding one long start, with equality, hashing and its text form all
 * derived from that field.
 */
package com.solritra.broker.dealitem;

public final class ClosedDealState extends DealState {
    private final long start;

    public ClosedDealState(long start) {
        // start is the only state held here.
        super();
        this.start = start;
    }

    public final long getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClosedDealState) {
                ClosedDealState that = (ClosedDealState) other;
                // States match only when their start values are equal, so start 5 equals start 5
                // but not start 6.
                return this.start == that.start;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxing start gives the same hash as Long, so equal states always hash alike.
        return (new Long(this.start)).hashCode();
    }

    @Override
    public String toString() {
        return "ClosedDealState(start=" + this.start + ")";
    }
}
