// Stand-in for the IxveVio charting library (outside code, not served by any registry): OnAnnotationCreatedListener.
package com.ixvevio.charting.modifiers;

public interface OnAnnotationCreatedListener {
    void onAnnotationCreated(IAnnotation annotation);
}
