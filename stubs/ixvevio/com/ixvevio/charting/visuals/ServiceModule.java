// Stand-in for the IxveVio charting library (outside code, not served by any registry): ServiceModule.
package com.ixvevio.charting.visuals;

import android.util.Log;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;

/** Checks the pie surface's licence. The stand-in finds no licence valid (see Credentials). */
final class ServiceModule extends Credentials implements ILicenseProvider {
    @Override
    public void validate(Object target) {
        if (!isLicenseValid()) Log.w("IxveVio", "No valid licence: " + target.getClass().getSimpleName() + " skips drawing");
    }
}
