// Stand-in for the IxveVio charting library (outside code, not served by any registry): AttachableServiceContainer.
package com.ixvevio.core;

import com.ixvevio.core.framework.IAttachable;

/** Own services first, then those of the container it is attached to. */
public class AttachableServiceContainer extends ServiceContainer implements IAttachable {
    private IServiceContainer parent;

    @Override
    public <T> T getService(Class<T> type) {
        final T own = super.getService(type);
        if (own != null || parent == null) return own;
        return parent.getService(type);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        parent = services;
    }

    @Override
    public void detach() {
        parent = null;
    }

    @Override
    public boolean isAttached() {
        return parent != null;
    }
}
