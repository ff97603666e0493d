// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDonutDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;

public interface IDonutDrawingManager extends IPieDonutDrawingManager<PieDonutRenderPassDataBase> {
}
