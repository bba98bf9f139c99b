/*
 * Holds a lock object and a fixed pool of four worker threads named by NamedThreadFactory; tasks
 * wait in the queue when all four are busy.
 */
package util.executor;

import base.BaseHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends BaseHolder {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());

    public BackgroundExecutor() {
    }
}
