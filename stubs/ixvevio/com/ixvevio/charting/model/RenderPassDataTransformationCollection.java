// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderPassDataTransformationCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.charting.visuals.animations.IRenderPassDataTransformation;
import com.ixvevio.core.observable.ObservableCollection;

public class RenderPassDataTransformationCollection extends ObservableCollection<IRenderPassDataTransformation> {
    private final ReadWriteLock lock = new ReadWriteLock();

    public IReadWriteLock getLock() {
        return lock;
    }
}
