/*
 * Routes Android motion events from publishers to subscribed receivers. subscribe creates one
 * MotionEventDispatcher per target, registers it on the publisher, and records it in two maps:
 * publisher to targets, and target to dispatcher. When the publisher delivers an event, the
 * dispatcher fills its reused ModifierTouchEventArgs. For a group receiver, it also works out
 * whether the point lies inside the receiver's events source and collects the other group
 * receivers that share its group name. It then calls the receiver as master and each peer as
 * non-master, and returns whether the event ended up handled.
 */
package com.ixvevio.core.utility.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MotionEventManager implements IMotionEventManager {
	protected static final String TAG = "MotionEventManager";

	/**
	 * Static, so group receivers subscribed through any manager instance can become peers of each
	 * other.
	 */
	private static List<IReceiveMotionEventGroup> motionEventGroups = new ArrayList<IReceiveMotionEventGroup>();

	/**
	 * Maps a publisher to its subscribed targets; a publisher's entry is dropped once its list is
	 * empty.
	 */
	private HashMap<IPublishMotionEvents, List<IReceiveMotionEvents>> subscriptions = new HashMap<IPublishMotionEvents, List<IReceiveMotionEvents>>();

	/**
	 * Each target has at most one dispatcher, since subscribe unsubscribes it first.
	 */
	private HashMap<IReceiveMotionEvents, MotionEventDispatcher> dispatchers = new HashMap<IReceiveMotionEvents, MotionEventDispatcher>();

	/**
	 * Reused by findGroupPeers on every dispatch, so its contents are valid only until the next
	 * event.
	 */
	private List<IReceiveMotionEventGroup> groupPeers = new ArrayList<IReceiveMotionEventGroup>();

	private static void dispatchTouch(ModifierTouchEventArgs eventArgs,
			IReceiveMotionEvents receiver, boolean bIsMaster) {
		// Disabled receivers get nothing, and an event already marked handled reaches only
		// receivers that ask for handled events.
		if (receiver.getIsEnabled()
				&& (receiver.getReceiveHandledEvents() || !eventArgs.isHandled)) {
			IxveVioDebugLogger.instance().writeLine(TAG,
					"Raising onTouchEvent on %s", receiver.getName());
			eventArgs.isMaster = bIsMaster;
			receiver.onTouch(eventArgs);
		}
	}

	private static void dispatchGenericMotion(ModifierTouchEventArgs eventArgs,
			IReceiveMotionEvents receiver, boolean bIsMaster) {
		if (receiver.getIsEnabled()
				&& (receiver.getReceiveHandledEvents() || !eventArgs.isHandled)) {
			IxveVioDebugLogger.instance().writeLine(TAG,
					"Raising onGenericMotionEvent on %s", receiver.getName());

			eventArgs.isMaster = bIsMaster;
			receiver.onGenericMotion(eventArgs);
		}
	}

	@Override
	public void subscribe(IPublishMotionEvents source,
			IReceiveMotionEvents target) {
		Guard.notNull(source, "source is null");
		Guard.notNull(target, "target is null");

		// first unsubscribe to prevent dupes
		unsubscribe(target);

		// create the dispatcher, attach it to the source and remember it for the target
		MotionEventDispatcher dispatcher = new MotionEventDispatcher(source,
				target);
		source.addMotionEventDispatcher(dispatcher);
		dispatchers.put(target, dispatcher);

		// ensure a value exists for this source
		List<IReceiveMotionEvents> receivers = subscriptions.get(source);

		if (receivers == null) {
			receivers = new LinkedList<IReceiveMotionEvents>();
			subscriptions.put(source, receivers);
		}

		// now we can safely add to the list
		receivers.add(target);

		// Group receivers are also recorded in the static list so that other receivers with the
		// same group name can find them.
		if (target instanceof IReceiveMotionEventGroup) {
			motionEventGroups.add((IReceiveMotionEventGroup) target);
		}
	}

	@Override
	public void unsubscribe(IPublishMotionEvents source) {
		final List<IReceiveMotionEvents> targets = subscriptions.get(source);
		if (targets == null)
			return;

		// Each target's dispatcher is detached from this source and forgotten before the whole
		// entry is dropped.
		for (Iterator<IReceiveMotionEvents> it = targets.iterator(); it
				.hasNext();) {
			IReceiveMotionEvents target = it.next();
			removeDispatcher(target);
		}

		subscriptions.remove(source);
	}

	/**
	 * Requires that target has a dispatcher; every target stored in subscriptions has one, because
	 * subscribe records both together and unsubscribe removes both.
	 */
	private void removeDispatcher(IReceiveMotionEvents target) {
		MotionEventDispatcher dispatcher = dispatchers.get(target);
		dispatchers.remove(target);
		final IPublishMotionEvents source = dispatcher.publisher;
		source.removeMotionEventDispatcher(dispatcher);

		if (target instanceof IReceiveMotionEventGroup) {
			motionEventGroups.remove(target);
		}
	}

	@Override
	public void unsubscribe(IReceiveMotionEvents target) {

		MotionEventDispatcher dispatcher = dispatchers.get(target);

		// Targets that were never subscribed are ignored.
		if (dispatcher != null) {
			removeDispatcher(target);

			final IPublishMotionEvents source = dispatcher.publisher;
			final List<IReceiveMotionEvents> targets = subscriptions.get(source);
			targets.remove(target);

			if (targets.isEmpty()) {
				subscriptions.remove(source);
			}
		}
	}

	private class MotionEventDispatcher implements IMotionEventDispatcher {

		private final IPublishMotionEvents publisher;
		private final IReceiveMotionEvents receiver;
		
		/**
		 * Reused for every event this dispatcher sends and cleared in the finally block of
		 * dispatch.
		 */
		private final ModifierTouchEventArgs eventArgs = new ModifierTouchEventArgs();
		private final PointF sourcePoint = new PointF();

		public MotionEventDispatcher(IPublishMotionEvents publisher,
				IReceiveMotionEvents receiver) {
			this.publisher = publisher;
			this.receiver = receiver;
		}

		@Override
		public boolean onGenericMotionEvent(MotionEvent e) {
			return dispatch(e, genericMotionAction);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			return dispatch(e, touchAction);
		}

		public boolean dispatch(MotionEvent e,
				Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> action) {
			try {
				final ModifierTouchEventArgs eventArgs = this.eventArgs;

				eventArgs.source = this.receiver;
				eventArgs.isMaster = true;
				// Non-group receivers always see the event as inside their source bounds.
				eventArgs.isInSourceBounds = true;
				eventArgs.e = e;

				final List<IReceiveMotionEventGroup> peers;

				if (this.receiver instanceof IReceiveMotionEventGroup) {
					final IReceiveMotionEventGroup parentReceiver = (IReceiveMotionEventGroup) this.receiver;
					final IHitTestable eventSource = parentReceiver
							.getEventsSource();
					// The touch point is copied into sourcePoint, passed to getPointRelativeTo
					// with the events source, and then tested against that source's bounds.
					sourcePoint.set(e.getX(), e.getY());
					parentReceiver.getPointRelativeTo(sourcePoint, eventSource);
					eventArgs.isInSourceBounds = eventSource.isPointWithinBounds(
							sourcePoint.x, sourcePoint.y);
					peers = findGroupPeers(parentReceiver);
				} else {
					peers = Collections.emptyList();
				}

				action.execute(this.receiver, peers);
				// isHandled is read before the finally block clears the arguments, so the
				// publisher learns whether any receiver handled the event.
				return eventArgs.isHandled;
			} finally {
				eventArgs.clear();
			}
		}

		private final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> touchAction = new Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>>() {
			@Override
			public void execute(IReceiveMotionEvents source,
					List<IReceiveMotionEventGroup> peers) {
				final ModifierTouchEventArgs eventArgs = MotionEventDispatcher.this.eventArgs;
				// The subscribed receiver goes first as master, then each group peer with isMaster
				// false; because all share one eventArgs, a receiver that sets isHandled makes
				// later peers skip the event unless they accept handled events.
				dispatchTouch(eventArgs, source, true);

				final int count = peers.size();
				for (int i = 0; i < count; i++) {
					dispatchTouch(eventArgs, peers.get(i), false);
				}
			}
		};

		private final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> genericMotionAction = new Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>>() {
			@Override
			public void execute(IReceiveMotionEvents source,
					List<IReceiveMotionEventGroup> peers) {
				final ModifierTouchEventArgs eventArgs = MotionEventDispatcher.this.eventArgs;
				dispatchGenericMotion(eventArgs, source, true);

				final int count = peers.size();
				for (int i = 0; i < count; i++) {
					dispatchGenericMotion(eventArgs, peers.get(i), false);
				}
			}
		};
	}

	private List<IReceiveMotionEventGroup> findGroupPeers(
			IReceiveMotionEventGroup target) {
		groupPeers.clear();

		String group = target.getMotionEventGroup();
		// A null or empty group name means no peers, and the target itself is excluded by
		// identity.
		if (group != null && !group.isEmpty()) // if there is a group
		{
			for (IReceiveMotionEventGroup receiver : motionEventGroups) {
				if (receiver != target
						&& group.equals(receiver.getMotionEventGroup()))
					groupPeers.add(receiver);
			}
		}

		return groupPeers;
	}
}
