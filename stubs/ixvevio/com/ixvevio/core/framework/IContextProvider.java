// Stand-in for the IxveVio charting library (outside code, not served by any registry): IContextProvider.
package com.ixvevio.core.framework;

import android.content.Context;

public interface IContextProvider {
    Context getContext();
}
