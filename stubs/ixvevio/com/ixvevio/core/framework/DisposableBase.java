// Stand-in for the IxveVio charting library (outside code, not served by any registry): DisposableBase.
package com.ixvevio.core.framework;

public abstract class DisposableBase implements IDisposable {
}
