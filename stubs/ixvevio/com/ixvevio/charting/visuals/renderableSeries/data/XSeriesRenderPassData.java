// Stand-in for the IxveVio charting library (outside code, not served by any registry): XSeriesRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IntegerValues;

/** The points of a series prepared for one render pass: X values, their pixel coordinates and data indices. */
public class XSeriesRenderPassData implements ISeriesRenderPassData {
    public final DoubleValues xValues = new DoubleValues();
    public final FloatValues xCoords = new FloatValues();
    public final IntegerValues indices = new IntegerValues();
    private final ReadWriteLock lock = new ReadWriteLock();
    private final Size viewportSize = new Size();
    private ICoordinateCalculator xCoordinateCalculator;
    private ICoordinateCalculator yCoordinateCalculator;
    private boolean isValid;
    public boolean isSortedAscending;
    public boolean isEvenlySpaced;

    @Override
    public final IReadWriteLock getLock() {
        return lock;
    }

    @Override
    public void clear() {
        xValues.clear();
        xCoords.clear();
        indices.clear();
        isValid = false;
    }

    @Override
    public void dispose() {
        clear();
        xCoordinateCalculator = yCoordinateCalculator = null;
    }

    @Override
    public final boolean isValid() {
        return isValid;
    }

    @Override
    public final boolean isVerticalChart() {
        return xCoordinateCalculator != null && !xCoordinateCalculator.isHorizontalAxisCalculator();
    }

    @Override
    public final ICoordinateCalculator getXCoordinateCalculator() {
        return xCoordinateCalculator;
    }

    @Override
    public final ICoordinateCalculator getYCoordinateCalculator() {
        return yCoordinateCalculator;
    }

    @Override
    public final Size getViewportSize() {
        return viewportSize;
    }

    @Override
    public boolean isValidForUpdate(IDataSeries dataSeries, ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        return dataSeries != null && xCalculator != null && yCalculator != null;
    }

    @Override
    public void onBeginDataUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize) {
        clear();
        this.xCoordinateCalculator = xCalculator;
        this.yCoordinateCalculator = yCalculator;
        this.viewportSize.set(viewportSize.width, viewportSize.height);
    }

    @Override
    public void onEndDataUpdate(boolean isSortedAscending, boolean isEvenlySpaced) {
        this.isSortedAscending = isSortedAscending;
        this.isEvenlySpaced = isEvenlySpaced;
        this.isValid = true;
    }

    @Override
    public int pointsCount() {
        return xCoords.size();
    }
}
