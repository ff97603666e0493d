// Stand-in for the IxveVio charting library (outside code, not served by any registry): FormatterLabelProviderBase.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.ILabelProvider;

/** A label provider that formats through an ILabelFormatter updated from its axis. */
public abstract class FormatterLabelProviderBase<T extends IAxis> extends AxisProviderBase<T> implements ILabelProvider {
    private final ILabelFormatter<T> labelFormatter;

    protected FormatterLabelProviderBase(Class<T> axisType, ILabelFormatter<T> labelFormatter) {
        super(axisType);
        this.labelFormatter = labelFormatter;
    }

    @Override
    public CharSequence formatLabel(Comparable dataValue) {
        return labelFormatter.formatLabel(dataValue);
    }

    @Override
    public CharSequence formatCursorLabel(Comparable dataValue) {
        return labelFormatter.formatCursorLabel(dataValue);
    }

    @Override
    public void update() {
        if (axis != null) labelFormatter.update(axis);
    }
}
