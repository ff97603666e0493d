// Stand-in for the IxveVio charting library (outside code, not served by any registry): UpdateSuspender.
package com.ixvevio.core.framework;

import java.util.IdentityHashMap;
import java.util.Map;

/** Counts nested suspensions per target; the last one disposed resumes the target. */
public class UpdateSuspender implements IUpdateSuspender {
    private static final Map<ISuspendable, Integer> COUNTS = new IdentityHashMap<>();
    private final ISuspendable target;
    private boolean disposed;

    public UpdateSuspender(ISuspendable target) {
        this.target = target;
        synchronized (COUNTS) {
            final Integer count = COUNTS.get(target);
            COUNTS.put(target, count == null ? 1 : count + 1);
        }
    }

    public static boolean getIsSuspended(ISuspendable target) {
        synchronized (COUNTS) {
            return COUNTS.containsKey(target);
        }
    }

    public static void using(ISuspendable target, Runnable action) {
        final IUpdateSuspender suspender = target.suspendUpdates();
        try {
            action.run();
        } finally {
            suspender.dispose();
        }
    }

    @Override
    public void dispose() {
        final boolean resume;
        synchronized (COUNTS) {
            if (disposed) return;
            disposed = true;
            final Integer count = COUNTS.get(target);
            resume = count == null || count <= 1;
            if (resume) COUNTS.remove(target);
            else COUNTS.put(target, count - 1);
        }
        target.decrementSuspend();
        if (resume) target.resumeUpdates(this);
    }

    @Override
    public void close() {
        dispose();
    }
}
