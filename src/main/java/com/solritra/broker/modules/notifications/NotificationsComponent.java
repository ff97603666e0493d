package com.solritra.broker.modules.notifications;

/**
 * Screen that puts NotificationsAdapter into its list and also exposes a title string.
 */
public interface NotificationsComponent {
    void bindAdapter(NotificationsAdapter adapter);
    String getActivityTag();
}
