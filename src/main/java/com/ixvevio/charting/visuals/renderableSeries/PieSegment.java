/*
 * Holds the value, title and drawing styles of one pie slice plus its selected state, and pushes
 * changes on to the pie series that owns it. Value, title and the three styles share one listener
 * object built around this segment. The selection property has its own listener: it applies or
 * removes the selected-segment style, invalidates the series, then notifies the registered change
 * listeners. attachTo takes the owning series from the service container and detach clears it.
 * Until the segment is attached, invalidation does nothing.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;

import java.util.ArrayList;

public class PieSegment implements IPieSegment
{
    /**
     * Shared by the value, title and style properties below, so all five report through one object
     * bound to this segment.
     */
    protected final PieSegmentInvalidateListener invalidatePieSegmentListener = new PieSegmentInvalidateListener(this);

    /**
     * Starts false. On each change it applies the current selected-segment style when the segment
     * becomes selected and discards it when deselected, so a style set later through
     * setSelectedSegmentStyle takes effect at the next toggle.
     */
    protected final SmartPropertyBoolean isSelectedProperty = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
            IStyle<IPieSegment> style = getSelectedSegmentStyle();
            if (style != null) {
                if (newValue) {
                    style.applyStyle(PieSegment.this);
                }
                else {
                    style.discardStyle(PieSegment.this);
                }
            }

            // The series is invalidated first and change listeners are told afterwards; with no
            // attached series only the listeners run.
            invalidateElement();
            notifyListeners(changeListeners);
        }
    }, false);

    protected final SmartPropertyDouble valueProperty = new SmartPropertyDouble(invalidatePieSegmentListener);
    protected final SmartProperty<String> titleProperty = new SmartProperty<String>(invalidatePieSegmentListener);
    protected final SmartProperty<PenStyle> strokeStyleProperty = new SmartProperty<PenStyle>(invalidatePieSegmentListener);
    protected final SmartProperty<BrushStyle> fillStyleProperty = new SmartProperty<BrushStyle>(invalidatePieSegmentListener);
    protected final SmartProperty<FontStyle> titleStyleProperty = new SmartProperty<FontStyle>(invalidatePieSegmentListener);

    private final AttachableServiceContainer serviceContainer = new AttachableServiceContainer();
    private final ArrayList<PieSegmentChangeListener> changeListeners = new ArrayList<PieSegmentChangeListener>();

    protected IPieRenderableSeries renderableSeries;

    @Override
    public final void addIsSelectedChangeListener(PieSegmentChangeListener listener)
    {
        // Null is rejected, and a listener already in the list is not added again, so each one is
        // called once per selection change.
        Guard.notNull(listener, "listener");

        synchronized (this)
        {
            if (!changeListeners.contains(listener))
            {
                changeListeners.add(listener);
            }
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        // Only the title font comes from the theme; it is stored with setWeakValue, whereas
        // setTitleStyle uses setStrongValue.
        titleStyleProperty.setWeakValue(themeProvider.getDefaultPieSegmentTitleStyle());
    }

    @Override
    public void attachTo(IServiceContainer services)
    {
        serviceContainer.attachTo(services);

        // The owning series comes from the container passed in here, not from serviceContainer;
        // invalidateElement depends on this field being set.
        renderableSeries = services.getService(IPieRenderableSeries.class);
    }

    @Override
    public void detach()
    {
        renderableSeries = null;

        serviceContainer.detach();
    }

    @Override
    public final BrushStyle getFillStyle()
    {
        return fillStyleProperty.getValue();
    }

    @Override
    public final boolean getIsSelected()
    {
        return isSelectedProperty.getValue();
    }

    @Override
    public final IStyle<IPieSegment> getSelectedSegmentStyle()
    {
        return selectedSegmentStyle;
    }

    @Override
    public final PenStyle getStrokeStyle()
    {
        return strokeStyleProperty.getValue();
    }

    @Override
    public final String getTitle()
    {
        return titleProperty.getValue();
    }

    @Override
    public final FontStyle getTitleStyle()
    {
        return titleStyleProperty.getValue();
    }

    @Override
    public final double getValue()
    {
        return valueProperty.getValue();
    }

    @Override
    public void invalidateElement()
    {
        // Copying the field to a local means a detach that nulls it between the check and the call
        // cannot cause a NullPointerException.
        IInvalidatableElement renderableSeries = this.renderableSeries;
        if (renderableSeries != null)
        {
            renderableSeries.invalidateElement();
        }
    }

    @Override
    public boolean isAttached()
    {
        return serviceContainer.isAttached();
    }

    @Override
    public final synchronized void removeIsSelectedChangeListener(PieSegmentChangeListener listener)
    {
        changeListeners.remove(listener);
    }

    @Override
    public void decrementSuspend()
    {
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender)
    {
        // Ending a suspension triggers one invalidation of the owning series.
        invalidateElement();
    }

    @Override
    public final void setFillStyle(BrushStyle fillStyle)
    {
        fillStyleProperty.setStrongValue(fillStyle);
    }

    @Override
    public final void setIsSelected(boolean isSelected)
    {
        isSelectedProperty.setStrongValue(isSelected);
    }

    private IStyle<IPieSegment> selectedSegmentStyle;

    @Override
    public void setSelectedSegmentStyle(IStyle<IPieSegment> style)
    {
        // Same style instance: there is nothing to discard or reapply, so no redraw is requested
        // either.
        if (this.selectedSegmentStyle == style)
        {
            return;
        }

        // Styles are touched only while the segment is selected: the old style is discarded before
        // the new one is applied, so both are never applied at once. When the segment is
        // deselected the field is simply replaced, and the new style is applied at the next
        // selection.
        boolean isSelected = isSelectedProperty.getValue();

        IStyle<IPieSegment> oldSelectedSegmentStyle = selectedSegmentStyle;
        if (oldSelectedSegmentStyle != null && isSelected)
        {
            oldSelectedSegmentStyle.discardStyle(this);
        }

        this.selectedSegmentStyle = style;

        IStyle<IPieSegment> newSelectedSegmentStyle = selectedSegmentStyle;
        if (newSelectedSegmentStyle != null && isSelected)
        {
            newSelectedSegmentStyle.applyStyle(PieSegment.this);
        }

        invalidateElement();
    }

    @Override
    public final void setStrokeStyle(PenStyle strokeStyle)
    {
        strokeStyleProperty.setStrongValue(strokeStyle);
    }

    @Override
    public final void setTitle(String title)
    {
        titleProperty.setStrongValue(title);
    }

    @Override
    public final void setTitleStyle(FontStyle penStyle)
    {
        titleStyleProperty.setStrongValue(penStyle);
    }

    @Override
    public final void setValue(double value)
    {
        valueProperty.setStrongValue(value);
    }

    @Override
    public IUpdateSuspender suspendUpdates()
    {
        return new UpdateSuspender(this);
    }

    @Override
    public boolean getIsSuspended()
    {
        return UpdateSuspender.getIsSuspended(this);
    }

    private synchronized void notifyListeners(ArrayList<PieSegmentChangeListener> listeners)
    {
        // Size is read once, and the loop holds this segment's lock, the same lock that add and
        // remove use, so calls to those from other threads wait until notification finishes.
        for (int i = 0, size = listeners.size(); i < size; i++)
        {
            listeners.get(i).onPieSegmentChanged(this);
        }
    }
}
