// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAnnotationSurface.
package com.ixvevio.charting.visuals.annotations;

import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.core.framework.IViewContainer;

public interface IAnnotationSurface extends ILayoutable, IViewContainer {
}
