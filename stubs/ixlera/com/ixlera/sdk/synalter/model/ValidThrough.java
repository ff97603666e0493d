// Stand-in for the Ixlera SDK's com.ixlera.sdk.synalter.model.ValidThrough (not served by any registry).
package com.ixlera.sdk.synalter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Validity window of a rule. A missing start means "since always", a missing end "for ever".
 */
public class ValidThrough {

    @SerializedName("from")
    private Date validFrom;

    @SerializedName("to")
    private Date validTo;

    public long getValidFromMillis() {
        return validFrom == null ? Long.MIN_VALUE : validFrom.getTime();
    }

    public long getValidToMillis() {
        return validTo == null ? Long.MAX_VALUE : validTo.getTime();
    }
}
