// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.widgets.layout.ContentWidgetBaseItemLayout (not served by any registry).
package com.ixlera.sdk.content.widgets.layout;

/**
 * Base of the item (card content) styles of a content widget.
 */
public abstract class ContentWidgetBaseItemLayout {
}
