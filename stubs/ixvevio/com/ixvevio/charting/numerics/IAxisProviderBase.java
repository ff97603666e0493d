// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisProviderBase.
package com.ixvevio.charting.numerics;

import com.ixvevio.core.framework.IAttachable;

public interface IAxisProviderBase extends IAttachable {
}
