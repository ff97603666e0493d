// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderContextBase.
package com.ixvevio.drawing.common;

public abstract class RenderContextBase implements IRenderContext2D {
}
