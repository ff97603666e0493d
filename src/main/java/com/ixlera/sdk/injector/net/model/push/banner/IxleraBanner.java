/*
 * Parses a banner push payload from a string map and checks it before use. fromJson reads only the
 * map's "content" entry, wraps it under a "content" key and lets Gson fill the nested
 * TemplateBanner. validate first checks the inherited issuer and type fields and then delegates to
 * the template's own check.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import java.io.Serializable;
import java.util.Map;

public class IxleraBanner extends IxleraData implements Serializable, Validable {

    @SerializedName("content")
    private TemplateBanner templateBanner;

    public static IxleraBanner fromJson(Map<String, String> bannerData, Gson gson) {
        IxleraBanner ixleraBanner = null;
        try {
            // The content value is spliced in unquoted, so it must already be JSON; a missing
            // entry yields {"content": null} and a null template.
            String json = "{\"content\": " + bannerData.get("content") + "}";
            ixleraBanner = gson.fromJson(json, IxleraBanner.class);
            // The object is assigned before validation, so a failed validate still returns the
            // parsed instance; only a parse failure leaves null.
            ixleraBanner.validate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ixleraBanner;
    }

    public TemplateBanner getTemplateBanner() {
        return templateBanner;
    }

    /**
     * All four conditions must hold; a type string that maps to UNKNOWN rejects the banner.
     */
    public boolean isBannerValid() {
        return isIxleraIssuer() && getContentType() != ContentType.UNKNOWN && getMessageType() != MessageType.UNKNOWN && getTemplateBanner() != null;
    }

    public boolean isIxleraIssuer() {
        return IxleraPushKeys.IXLERA_ISSUER.getApiKey().equals(issuer);
    }

    @Override
    public void validate() throws ValidationException {
        if (!isBannerValid()) {
            throw new ValidationException("Banner is invalid");
        }
        // Runs only after the banner-level checks, so templateBanner is non-null here.
        templateBanner.validate();
    }
}
