// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.observable.ObservableCollection;
import java.util.Objects;

public class AxisCollection extends ObservableCollection<IAxis> {
    public IAxis getAxisById(String axisId) {
        return getAxisById(axisId, false);
    }

    public IAxis getAxisById(String axisId, boolean throwIfNotFound) {
        for (int i = 0, n = size(); i < n; i++) if (Objects.equals(get(i).getAxisId(), axisId)) return get(i);
        if (throwIfNotFound) throw new IllegalArgumentException("No axis with id " + axisId);
        return null;
    }
}
