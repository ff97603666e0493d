// Stand-in for the IxveVio charting library (outside code, not served by any registry): IStackedRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.common.Size;

public interface IStackedRenderableSeries extends IRenderableSeries {
    boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize);
    boolean hasValidRenderPassData();
}
