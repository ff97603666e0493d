/*
 * Campaign metadata deserialized by Gson and turned into tracking parameters; each buildParams
 * call starts from a fresh builder holding the id, variant, type and title.
 */
package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.event.TrackerParams;

import java.io.Serializable;

public class Campaign implements Serializable {

    @SerializedName("hash_id")
    private String hashId;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * This is a primitive field, so a variant_id missing from the JSON leaves 0.
     */
    @SerializedName("variant_id")
    private int variantId;

    /**
     * A new builder per call keeps the slide index from one buildParams(int) call out of later
     * parameter sets.
     */
    private TrackerParams.Builder createBuilder() {
        return new TrackerParams.Builder()
                .add("id", hashId)
                .add("variantId", variantId)
                .add("campaignType", type)
                .add("campaignTitle", title);
    }

    public TrackerParams buildParams() {
        return createBuilder().build();
    }

    public TrackerParams buildParams(int slideIndex) {
        return createBuilder().add("slideIndex", slideIndex).build();
    }

    public String getHashId() {
        return hashId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getVariantId() {
        return variantId;
    }
}
