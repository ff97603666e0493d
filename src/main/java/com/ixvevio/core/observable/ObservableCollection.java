/*
 * An ArrayList that reports each structural change to registered observers after the change has
 * been applied. Every mutator fills the one shared changeArgs with an action, an index and the
 * affected items, hands it to dispatchChange, and clears it in a finally block so the next change
 * starts empty. dispatchChange takes a snapshot of the observer list under the collection's
 * monitor, which addObserver and removeObserver also hold, and then calls each observer in order
 * on the calling thread.
 */
package com.ixvevio.core.observable;

import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Defines an ObservableCollection which notifies its ICollectionObserver instances when items are added, removed, replaced or cleared
 * 
 */
public class ObservableCollection<E> extends ArrayList<E> {
	/**
	 * Holds each observer at most once, because addObserver skips duplicates and rejects null.
	 */
	private final ArrayList<ICollectionObserver<E>> observers = new ArrayList<ICollectionObserver<E>>();
	/**
	 * One event object is reused for every change and cleared after dispatch, so observers must
	 * not keep a reference to it or read it after onCollectionChanged returns.
	 */
	private final CollectionChangedEventArgs<E> changeArgs = new CollectionChangedEventArgs<E>();

	public ObservableCollection() {
	}

	public ObservableCollection(Collection<? extends E> collection) {
		super(collection);
	}

	public ObservableCollection(int capacity) {
		super(capacity);
	}

    private void raiseAdd(E item, int index) {
		try {
            changeArgs.action = CollectionChangedEventArgs.Action.Add;
			changeArgs.newIndex = index;
			changeArgs.getNewItems().add(item);
			dispatchChange(changeArgs);
		} finally {
			changeArgs.clear();
		}
	}

	private void raiseAddAll(Collection<? extends E> c, int index) {
		try {
            changeArgs.action = CollectionChangedEventArgs.Action.Add;
			changeArgs.newIndex = index;
			changeArgs.getNewItems().addAll(c);
			dispatchChange(changeArgs);
		} finally {
			changeArgs.clear();
		}
	}

	private void raiseRemove(E item, int index) {
		try {
            changeArgs.action = CollectionChangedEventArgs.Action.Remove;
			changeArgs.oldIndex = index;
			changeArgs.getOldItems().add(item);
			dispatchChange(changeArgs);
		} finally {
			changeArgs.clear();
		}
	}

	private void dispatchChange(CollectionChangedEventArgs<E> args) {
		int count;
		// Copy the observers under the lock and notify them outside of it;
		// the first observer that throws ends the notification
		ICollectionObserver<E>[] copy;

		// Working on a copy lets an observer add or remove observers while it is being notified
		// without disturbing this loop.
		synchronized (this) {
			count = observers.size();
			copy = new ICollectionObserver[count];
			observers.toArray(copy);
		}

		for (int i = 0; i < count; i++) {
			try {
				copy[i].onCollectionChanged(this, args);	
			}
			catch (Exception e){
				IxveVioDebugLogger.instance().handleException(e);
				break;
			}
			
		}
	}

	@Override
	public void add(int index, E e) {
		super.add(index, e);
		raiseAdd(e, index);
	}

	@Override
	public boolean add(E e) {
		// The append position is the size before adding; with 3 items the new one lands at index
		// 3, which becomes newIndex.
		int index = size();
		super.add(e);
		raiseAdd(e, index);
		return true;
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> c) {
		boolean modified = super.addAll(index, c);

		// An empty argument changes nothing, so no Add event is raised and false is returned.
		if (modified) 
			raiseAddAll(c, index);

		return modified;
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		int index = size();
		boolean modified = super.addAll(c);

		if (modified) 
			raiseAddAll(c, index);

		return modified;
	}

	/**
	 * Attaches an ICollectionObserver to events raised by this collection
	 * */
	public final void addObserver(ICollectionObserver<E> observer) {
		if (observer == null)
			throw new NullPointerException("observer == null");

		synchronized (this) {
			if (!observers.contains(observer))
				observers.add(observer);
		}
	}

	@Override
	public void clear() {
		try {
            changeArgs.action = CollectionChangedEventArgs.Action.Reset;
			// The old items must be copied before super.clear() empties the list, so that the
			// Reset event still carries everything that was removed.
			changeArgs.getOldItems().addAll(this);
			super.clear();
			dispatchChange(changeArgs);
		} finally {
			changeArgs.clear();
		}
	}

	@Override
	public E remove(int index) {
		E item = super.remove(index);
		raiseRemove(item, index);
		return item;
	}

	@Override
	public boolean remove(Object object) {
		// Goes through remove(int), so a found element raises a Remove event with its index; an
		// absent one returns false and raises nothing.
		int index = indexOf(object);

		if (index >= 0) {
			remove(index);

			return true;
		}
		return false;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		// The HashSet gives constant-time membership checks; each matching element is removed
		// through remove(Object), so observers get one Remove event per element rather than a
		// single batch.
		HashSet<Object> set = new HashSet<Object>(collection);

		boolean modified = false;

		for (int i = size() - 1; i >= 0; --i) {
			final E element = get(i);
			if (set.contains(element)) {
				remove(element);
				modified = true;
			}
		}

		return modified;
	}

	/**
	 * Removes an ICollectionObserver from handling events raised by this
	 * collection
	 * */
	public final synchronized void removeObserver(ICollectionObserver<E> observer) {
		observers.remove(observer);
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		try {
            changeArgs.action = CollectionChangedEventArgs.Action.Remove;
			changeArgs.oldIndex = fromIndex;
			List<E> items = changeArgs.getOldItems();

			// Items are captured before super.removeRange so the event can list them; removing
			// indices 2 up to 5 reports three old items with oldIndex 2.
			for (int i = fromIndex; i < toIndex; i++)
				items.add(get(i));

			super.removeRange(fromIndex, toIndex);

			dispatchChange(changeArgs);
		} finally {
			changeArgs.clear();
		}
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		// Keeps only elements found in the set, removing the others one event at a time; an empty
		// argument empties the list element by element instead of raising Reset.
		HashSet<Object> set = new HashSet<Object>(collection);
		boolean modified = false;

		for (int i = size() - 1; i >= 0; --i) {
			final E element = get(i);
			if (!set.contains(element)) {
				remove(element);
				modified = true;
			}
		}

		return modified;
	}

	@Override
	public E set(int index, E object) {
		// The Replace event reports the position only in oldIndex, with one old item and one new
		// item.
		E oldValue = super.set(index, object);
		try {
            changeArgs.action = CollectionChangedEventArgs.Action.Replace;
			changeArgs.oldIndex = index;
			changeArgs.getOldItems().add(oldValue);
			changeArgs.getNewItems().add(object);
			dispatchChange(changeArgs);
		} finally {
			changeArgs.clear();
		}
		return oldValue;
	}

}
