// Stand-in for the IxveVio charting library (outside code, not served by any registry): OnAnnotationCreatedListener.
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.visuals.annotations.IAnnotation;

public interface OnAnnotationCreatedListener {
    void onAnnotationCreated(IAnnotation annotation);
}
