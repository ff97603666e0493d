/*
 * Supplies a PushConfig value on each call to provide.
 */
package com.solritra.broker.h.h1.notification;

import com.solritra.broker.h.tracking.PushConfig;

public interface ConfigProvider {
    PushConfig provide();
}
