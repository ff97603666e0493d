// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieDonutRenderPassDataBase.
package com.ixvevio.charting.visuals.renderableSeries.data;

import android.graphics.PointF;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;

public class PieDonutRenderPassDataBase implements IPieDonutRenderPassData {
    private final ReadWriteLock lock = new ReadWriteLock();
    private boolean isValid;
    public float degreesPerValue;
    public float startAngle;
    public final PointF center = new PointF();
    public float outerRadius;

    @Override
    public final IReadWriteLock getLock() {
        return lock;
    }

    @Override
    public void clear() {
        isValid = false;
    }

    @Override
    public void dispose() {
        clear();
    }

    @Override
    public final boolean isValid() {
        return isValid;
    }

    @Override
    public void onBeginDataUpdate() {
        isValid = false;
    }

    @Override
    public void onEndDataUpdate() {
        isValid = true;
    }
}
