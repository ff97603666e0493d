// Stand-in for the Ixlera SDK's com.ixlera.sdk.synalter.model.SynalterModifiedData (not served by any registry).
package com.ixlera.sdk.synalter.model;

import com.google.gson.annotations.SerializedName;

/**
 * Target view id entry name and the new text and/or image url for it.
 */
public class SynalterModifiedData {

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public boolean hasText() {
        return text != null;
    }

    public boolean hasImage() {
        return image != null;
    }
}
