// Stand-in for the Ixlera SDK's com.ixlera.sdk.synalter.model.SynalterRule (not served by any registry).
package com.ixlera.sdk.synalter.model;

import com.google.gson.annotations.SerializedName;

/**
 * One change: on the screen named componentPath (a class simple name), the view whose id entry
 * name is in the modified data gets the new text or image while the rule is valid.
 */
public class SynalterRule {

    @SerializedName("componentPath")
    private String componentPath;

    @SerializedName("validThrough")
    private ValidThrough validThrough;

    @SerializedName("data")
    private SynalterModifiedData synalterModifiedData;

    public String getComponentPath() {
        return componentPath;
    }

    public ValidThrough getValidThrough() {
        return validThrough;
    }

    public SynalterModifiedData getSynalterModifiedData() {
        return synalterModifiedData;
    }
}
