// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultAnnotationFactory.
package com.ixvevio.charting.modifiers;

import android.content.Context;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.BoxAnnotation;
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.annotations.LineAnnotation;
import com.ixvevio.charting.visuals.annotations.VerticalLineAnnotation;

/** Type 1 line, 2 horizontal line, 3 vertical line, 4 box; anything else a line. */
public class DefaultAnnotationFactory implements IAnnotationFactory {
    @Override
    public IAnnotation createAnnotation(IIxveVioSurface parentSurface, int annotationType) {
        final Context context = parentSurface.getContext();
        switch (annotationType) {
            case 2: return new HorizontalLineAnnotation(context);
            case 3: return new VerticalLineAnnotation(context);
            case 4: return new BoxAnnotation(context);
            default: return new LineAnnotation(context);
        }
    }
}
