// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDonutDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

public interface IDonutDrawingManager extends IPieDonutDrawingManager<PieDonutRenderPassDataBase> {
}
