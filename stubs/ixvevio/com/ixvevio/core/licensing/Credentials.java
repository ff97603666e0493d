// Stand-in for the IxveVio charting library (outside code, not served by any registry): Credentials.
package com.ixvevio.core.licensing;

/**
 * Decides whether the library is licensed. This stand-in carries no licence verification, so no
 * runtime key or setting makes a licence valid: isLicenseValid() is false and licensed parts
 * (series drawing, the GL surface) stay off. The key given at runtime is only kept.
 */
public abstract class Credentials {
    private static volatile String runtimeLicenseKey;

    public static void setRuntimeLicenseKey(String key) {
        runtimeLicenseKey = key;
    }

    protected final boolean isLicenseValid() {
        return false;
    }
}
