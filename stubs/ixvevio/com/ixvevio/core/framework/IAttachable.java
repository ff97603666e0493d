// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAttachable.
package com.ixvevio.core.framework;

import com.ixvevio.core.IServiceContainer;

public interface IAttachable {
    void attachTo(IServiceContainer services);
    void detach();
    boolean isAttached();
}
