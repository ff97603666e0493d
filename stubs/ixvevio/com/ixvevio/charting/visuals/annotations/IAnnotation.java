// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAnnotation.
package com.ixvevio.charting.visuals.annotations;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.ISuspendable;

public interface IAnnotation extends IAttachable, IInvalidatableElement, ISuspendable {
    Comparable getX1();
    void setX1(Comparable value);
    Comparable getY1();
    void setY1(Comparable value);
    Comparable getX2();
    void setX2(Comparable value);
    Comparable getY2();
    void setY2(Comparable value);
    String getXAxisId();
    void setXAxisId(String xAxisId);
    String getYAxisId();
    void setYAxisId(String yAxisId);
    IAxis getXAxis();
    IAxis getYAxis();
    AnnotationSurfaceEnum getAnnotationSurface();
    void setAnnotationSurface(AnnotationSurfaceEnum surface);
    void hide();
    void show();
    void update(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator);
}
