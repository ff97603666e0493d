// Stand-in for the IxveVio charting library (outside code, not served by any registry): DonutDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;

public final class DonutDrawingManager extends PieDonutDrawingManagerBase<PieDonutRenderPassDataBase> implements IDonutDrawingManager {
}
