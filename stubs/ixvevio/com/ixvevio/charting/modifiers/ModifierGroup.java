// Stand-in for the IxveVio charting library (outside code, not served by any registry): ModifierGroup.
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.model.ChartModifierCollection;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import java.util.Collections;
import java.util.Objects;

/** A group of modifiers that attach through the group and get the group's touches. */
public class ModifierGroup extends ChartModifierBase {
    private final ChartModifierCollection childModifiers = new ChartModifierCollection();

    public ModifierGroup() {
        childModifiers.addObserver(new ICollectionObserver<IChartModifier>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IChartModifier> sender, CollectionChangedEventArgs<IChartModifier> args) {
                if (!isAttached()) return;
                for (IChartModifier modifier : args.getOldItems()) modifier.detach();
                for (IChartModifier modifier : args.getNewItems()) modifier.attachTo(getServices());
            }
        });
    }

    public ModifierGroup(IChartModifier... modifiers) {
        this();
        Collections.addAll(childModifiers, modifiers);
    }

    public final ChartModifierCollection getChildModifiers() {
        return childModifiers;
    }

    public final IChartModifier getChildModifierByTag(String tag) {
        for (int i = 0; i < childModifiers.size(); i++) if (Objects.equals(childModifiers.get(i).getEventsGroupTag(), tag)) return childModifiers.get(i);
        return null;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        for (int i = 0; i < childModifiers.size(); i++) childModifiers.get(i).attachTo(getServices());
    }

    @Override
    public void detach() {
        for (int i = 0; i < childModifiers.size(); i++) childModifiers.get(i).detach();
        super.detach();
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        for (int i = 0; i < childModifiers.size(); i++) {
            final IChartModifier child = childModifiers.get(i);
            if (child.getIsEnabled() && (child.getReceiveHandledEvents() || !args.isHandled)) child.onTouch(args);
        }
    }

    @Override
    public void onGenericMotion(ModifierTouchEventArgs args) {
        for (int i = 0; i < childModifiers.size(); i++) {
            final IChartModifier child = childModifiers.get(i);
            if (child.getIsEnabled() && (child.getReceiveHandledEvents() || !args.isHandled)) child.onGenericMotion(args);
        }
    }

    @Override
    public void onRenderSurfaceRendered(RenderedMessage message) {
        for (int i = 0; i < childModifiers.size(); i++) childModifiers.get(i).onRenderSurfaceRendered(message);
    }
}
