/*
 * Binds a provider to one axis: attachTo reads the IAxis service, checks it with Guard.instanceOf
 * against the class given to the constructor and sets the attached flag; detach clears both.
 */
package com.ixvevio.charting.numerics;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;

public abstract class AxisProviderBase <T extends IAxis> implements IAxisProviderBase {
	private final Class<T> axisType;
	private boolean attached;

	protected T axis;

	protected AxisProviderBase(final Class<T> axisType) {
		this.axisType = axisType;
	}

	@Override
	public void attachTo(final IServiceContainer services) {
		final IAxis axis = services.getService(IAxis.class);
		// When the same axis instance is already held there is nothing to redo, and the attached
		// flag is left as it is.
		if (this.axis == axis) {
			return;
		}

		this.axis = Guard.instanceOf(axis, axisType);
		attached = true;
	}

	@Override
	public void detach() {
		axis = null;
		attached = false;
	}

	@Override
	public final boolean isAttached() {
		return attached;
	}
}
