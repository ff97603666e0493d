// Stand-in for the IxveVio charting library (outside code, not served by any registry): DrawingContexts.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IDrawingContext;

/** The drawing contexts the series draw their primitives with. */
final class DrawingContexts {
    private static final IDrawingContext LINES = new IDrawingContext() { };
    private static final IDrawingContext BAND_AREA = new IDrawingContext() { };
    private static final IDrawingContext COLUMN_FILL = new IDrawingContext() { };
    private static final IDrawingContext COLUMN_STROKE = new IDrawingContext() { };
    private static final IDrawingContext COLUMN_LINES = new IDrawingContext() { };

    private DrawingContexts() {
    }

    static IDrawingContext getLinesContext() {
        return LINES;
    }

    static IDrawingContext getBandAreaContext() {
        return BAND_AREA;
    }

    static IDrawingContext getColumnFillContext() {
        return COLUMN_FILL;
    }

    static IDrawingContext getColumnStrokeContext() {
        return COLUMN_STROKE;
    }

    static IDrawingContext getColumnLinesContext() {
        return COLUMN_LINES;
    }
}
