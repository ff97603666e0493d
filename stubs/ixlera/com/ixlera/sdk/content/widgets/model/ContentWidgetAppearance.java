// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance (not served by any registry).
package com.ixlera.sdk.content.widgets.model;

import com.ixlera.sdk.content.widgets.layout.ContentWidgetBaseLayout;
import com.ixlera.sdk.content.widgets.layout.ContentWidgetBasicItemLayout;

/**
 * How a content widget looks: the card layout (size, background) and the item styles (title,
 * price, image).
 */
public class ContentWidgetAppearance {

    private final ContentWidgetBaseLayout layout;
    private final ContentWidgetBasicItemLayout itemLayout;

    public ContentWidgetAppearance(ContentWidgetBaseLayout layout, ContentWidgetBasicItemLayout itemLayout) {
        this.layout = layout;
        this.itemLayout = itemLayout;
    }

    public ContentWidgetBaseLayout getLayout() {
        return layout;
    }

    public ContentWidgetBasicItemLayout getItemLayout() {
        return itemLayout;
    }
}
