/*
 * A read-only list that mirrors a source ObservableCollection, holding projectionFunc applied to
 * each source item in the same order. Its own public mutators all throw, and it changes only
 * through the inherited ObservableCollection methods called via super, so every mirrored change is
 * also raised to its own observers. setSourceCollection fills it from the source and then
 * subscribes, after which onCollectionChanged applies each source event at the same indices.
 */
package com.ixvevio.core.observable;

import com.ixvevio.core.common.Func1;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;

import java.util.Collection;

public final class ProjectionCollection<T, TSource> extends
		ObservableCollection<T> implements ICollectionObserver<TSource> {
	private final Func1<TSource, T> projectionFunc;
	private ObservableCollection<TSource> sourceCollection;

	public ProjectionCollection(Func1<TSource, T> projectionFunc) {
		// The projection is fixed for the object's lifetime; only the source can be swapped.
		Guard.notNull(projectionFunc, "projectionFunc");
		this.projectionFunc = projectionFunc;
	}

	public ProjectionCollection(ObservableCollection<TSource> source,
			Func1<TSource, T> projectionFunc) {
		this(projectionFunc);
		setSourceCollection(source);
	}

	@Override
	public void add(int index, T element) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public boolean add(T object) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> collection) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("This collection is read only");
	}

	public final ObservableCollection<TSource> getSourceCollection() {
		return sourceCollection;
	}

	@Override
	public void onCollectionChanged(ObservableCollection<TSource> source,
			CollectionChangedEventArgs<TSource> args) throws Exception {
        switch (args.action) {
        case Add:
			// New items are projected and inserted at the source's newIndex, which keeps both
			// lists aligned by position.
			super.addAll(
					args.getNewIndex(),
					ListUtil.select(args.getNewItems(),
							projectionFunc));
			break;
        case Remove:
			// The range length comes from the number of old items: oldIndex 2 with three items
			// removes indices 2 up to 5, exclusive.
			int index = args.getOldIndex();
			super.removeRange(index, index + args.getOldItems().size());
			break;
        case Replace:
			// Replace events carry one item and its position in oldIndex, so only the first new
			// item is projected.
			super.set(args.getOldIndex(),
					projectionFunc.func(args.getNewItems().get(0)));
			break;
        case Reset:
			super.clear();
			break;
		}

	}

	@Override
	public T remove(int index) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public boolean remove(Object object) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	@Override
	public T set(int index, T object) {
		throw new UnsupportedOperationException("This collection is read only");
	}

	public final void setSourceCollection(
			ObservableCollection<TSource> newSourceCollection) {
		ObservableCollection<TSource> oldSourceCollection = sourceCollection;

		// Passing the current source again does nothing, so no Reset or Add events are raised.
		if (oldSourceCollection == newSourceCollection)
			return;

		if (oldSourceCollection != null) {
			// Detaching before clearing stops events from the old source from reaching a list that
			// no longer matches it; the clear raises Reset to this list's observers.
			oldSourceCollection.removeObserver(this);
			super.clear();
		}

		sourceCollection = newSourceCollection;

		if (sourceCollection != null) {
			// The list is filled before subscribing, so the first event received applies to a copy
			// that is already aligned; a null source leaves the list empty.
			super.addAll(ListUtil.select(newSourceCollection, projectionFunc));
			sourceCollection.addObserver(this);
		}
	}
}
