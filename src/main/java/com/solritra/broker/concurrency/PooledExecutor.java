/*
 * Wraps a fixed-size ThreadPoolExecutor sized to the processor count behind the Executor
 * interface, with submit added for callers that need a Future.
 */
package com.solritra.broker.concurrency;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PooledExecutor implements Executor {

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * Core and maximum sizes are both the processor count and the queue is unbounded. Tasks beyond
     * that count wait in FIFO order instead of adding threads, so the 3-second keep-alive never
     * applies.
     */
    private final ThreadPoolExecutor executor =  new ThreadPoolExecutor(CPU_COUNT, CPU_COUNT, 3, KEEP_ALIVE_UNIT, workQueue);

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    /**
     * Unlike execute, this returns a Future the caller can wait on or cancel. Its get yields null
     * once the task completes.
     */
    public Future<?> submit(Runnable r) {
        return executor.submit(r);
    }
}
