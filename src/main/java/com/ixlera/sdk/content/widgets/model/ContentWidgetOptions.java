/*
 * Carries the options for a content widget: the host Activity, a slug, and an open attribute map
 * whose product id entry uses the key constant below.
 */
package com.ixlera.sdk.content.widgets.model;

import android.app.Activity;

import java.util.HashMap;

public class ContentWidgetOptions {

    public static final String ContentWidgetOptionsAttributeKeyProductId = "productId";

    public HashMap<String, Object> attributes = new HashMap<>();

    public Activity activity;
    public String slug;

    public ContentWidgetOptions(Activity activity, String slug) {
        this.activity = activity;
        this.slug = slug;
    }
}
