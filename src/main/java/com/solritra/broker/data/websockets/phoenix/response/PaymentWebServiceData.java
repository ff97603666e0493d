/*
 * Holds a payment update: its amount, status, reason, bonus amount, bonus leverage and whether it
 * is the first.
 */
package com.solritra.broker.data.websockets.phoenix.response;

import com.google.gson.annotations.SerializedName;

public class PaymentWebServiceData extends PhoenixWebServiceData {

    public long amount;
    public Status status;
    public Reason reason;
    public long bonus_amount;
    public long bonus_leverage;
    public boolean first;

    public enum Status {
        @SerializedName("rejected")
        REJECTED,
        /**
         * This constant has no SerializedName, so unlike the others only its exact constant name
         * maps to it.
         */
        REJECTED_WITH_NO_AMOUNT,
        @SerializedName("success")
        SUCCESS,
        @SerializedName("requested")
        REQUESTED,
        @SerializedName("pending")
        PENDING
    }

    public enum Reason {
        deposit,
        withdrawal
    }

}
