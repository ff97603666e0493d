// Stand-in for the IxveVio charting library (outside code, not served by any registry): DonutDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

public final class DonutDrawingManager extends PieDonutDrawingManagerBase<PieDonutRenderPassDataBase> implements IDonutDrawingManager {
}
