// Stand-in for the IxveVio charting library (outside code, not served by any registry): AnnotationCollection.
package com.ixvevio.charting.model;

import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.core.observable.ObservableCollection;

public class AnnotationCollection extends ObservableCollection<IAnnotation> {
}
