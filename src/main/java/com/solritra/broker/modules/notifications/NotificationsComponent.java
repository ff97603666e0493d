package com.solritra.broker.modules.notifications;

/**
 * Component that injects NotificationsAdapter and also exposes a title string.
 */
public interface NotificationsComponent {
    void inject(NotificationsAdapter adapter);
    String getActivityTag();
}
