/*
 * Currency display helpers that look up a symbol by its exact code and trim trailing zeros after a
 * decimal point.
 */
package com.ixlera.sdk.core.utils;

public class CurrencyUtils {

    public static String getCurrencySymbol(String currencyCode) {
        for (CurrencySymbols currency : CurrencySymbols.values()) {
            // The match is case-sensitive against the constant name, so lowercase, unknown or null
            // codes return null.
            if (currency.name().equals(currencyCode)) {
                return currency.getCurrencySymbol();
            }
        }
        return null;
    }

    private enum CurrencySymbols {
        PLN("zł");

        private final String symbol;

        CurrencySymbols(String symbol) {
            this.symbol = symbol;
        }

        private String getCurrencySymbol() {
            return symbol;
        }
    }

    public static String zeroCutter(String itemValue) {
        // Example: "12.500" becomes "12.5" and "12.00" becomes "12", while "100" has no dot and
        // stays as it is.
        return itemValue.indexOf(".") >= 0 ? itemValue.replaceAll("0*$", "").replaceAll("\\.$", "") : itemValue;
    }
}
