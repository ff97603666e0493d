/*
 * Public setters for Synalter settings that silently drop out-of-range values. A timeout must be
 * positive, while an update interval of zero is accepted.
 */
package com.ixlera.sdk.synalter;

import com.ixlera.sdk.synalter.persistence.SynalterAccountManager;

public abstract class Synalter {

    public static void setSynalterTimeout(long timeoutMillis) {
        if (timeoutMillis > 0) {
            BaseComponentAspect.setSynalterTimeout(timeoutMillis);
        }
    }

    public static void setSynalterUpdateInterval(int intervalInSeconds) {
        if (intervalInSeconds >= 0) {
            SynalterAccountManager.setSynalterUpdateInterval(intervalInSeconds);
        }
    }
}
