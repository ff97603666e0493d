/*
 * Holds an immutable price amount and currency code, which Gson writes under the "amount" and
 * "currency" keys.
 */
package com.ixlera.sdk.event.model.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Currency;

/**
 * Data model class representing price data within Event
 */
public final class UnitPrice implements Serializable {

    @SerializedName("amount")
    private final Float amount;

    @SerializedName("currency")
    private final String currency;

    public UnitPrice(float amount, Currency currency) {
        this.amount = amount;
        // Only the ISO code is stored, so a null currency throws NullPointerException here.
        this.currency = currency.getCurrencyCode();
    }

}
