/*
 * Turns a push payload into an Intent that launches the banner activity as a new task. Only
 * template banners are handled: any other content type, or a template that TemplateBanner.fromJson
 * returns as null, yields null.
 */
package com.ixlera.sdk.injector.resolver.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.ui.push.BannerActivity;

public class DynamicContentResolver {

    /**
     * Parser handed to TemplateBanner.fromJson for each template.
     */
    private final Gson gson;

    public DynamicContentResolver(Gson gson) {
        this.gson = gson;
    }

    public Intent resolve(Context context, ContentType contentType, String template) {
        switch (contentType) {
            case TEMPLATE_BANNER:
                TemplateBanner bannerData = TemplateBanner.fromJson(template, gson);
                if (bannerData == null) {
                    return null;
                }
                return BannerActivity.createNewTaskIntent(context, bannerData);
        }
        return null;
    }
}
