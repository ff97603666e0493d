// Stand-in for the IxveVio charting library (outside code, not served by any registry): IInvalidatableElement.
package com.ixvevio.core.framework;

public interface IInvalidatableElement {
    void invalidateElement();
}
