/*
 * Thread factory with two naming schemes, chosen by the constructor. The no-argument form numbers
 * threads with its own counter. The AtomicLong form numbers them with a counter shared with the
 * caller and wraps each task in ContinuationRunnable.
 */
package util.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import continuation.ContinuationRunnable;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Holds an AtomicInteger or an AtomicLong depending on mode, and newThread casts it back to
     * match.
     */
    public final Number id;
    public final int mode;

    public NamedThreadFactory() {
        this.mode = 0;
        this.id = new AtomicInteger(0);
    }

    public NamedThreadFactory(AtomicLong counter) {
        this.mode = 1;
        this.id = counter;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Thread diskThread = new Thread(runnable);
                // Numbering starts at 0 and rises by one per thread, so the first thread's name
                // ends in 0.
                diskThread.setName("arch_disk_io_" + ((AtomicInteger) this.id).getAndIncrement());
                return diskThread;
            default:
                Thread continuationThread = Executors.defaultThreadFactory().newThread(new ContinuationRunnable(runnable));
                continuationThread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.id).getAndIncrement());
                return continuationThread;
        }
    }
}
