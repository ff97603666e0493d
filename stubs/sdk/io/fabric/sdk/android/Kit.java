// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is not served by the package registry):
// a component that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected void onStart(Context context) {
    }
}
