/*
 * Checks three executor helpers: that BackgroundExecutor's pool runs four tasks at once on threads
 * named arch_disk_io_0 to _3, that NamedThreadFactory numbers threads from a counter shared
 * between factories, and that SharedExecutorHolder.getInstance gives concurrent first callers one
 * holder.
 */
package util.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class ExecutorTest {
    @Test
    public void backgroundExecutorRunsOnFourNamedThreads() throws Exception {
        ExecutorService executor = new BackgroundExecutor().executor;
        // All four tasks must reach the barrier together, which needs four threads at once; with
        // fewer, await times out after 5 seconds and the task throws.
        CyclicBarrier allRunning = new CyclicBarrier(4);
        Set<String> names = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 4; i++) {
            executor.execute(() -> {
                names.add(Thread.currentThread().getName());
                try {
                    allRunning.await(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
        executor.shutdown();
        // Waiting for termination makes every name visible before the set is compared.
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(Set.of("arch_disk_io_0", "arch_disk_io_1", "arch_disk_io_2", "arch_disk_io_3"), names);
    }

    @Test
    public void continuationThreadsShareTheCountAndRunTheirTask() throws Exception {
        // Both factories draw from this counter starting at 1, so the first thread gets suffix 1
        // and the second 2.
        AtomicLong counter = new AtomicLong(1);
        AtomicReference<String> ran = new AtomicReference<>();
        Thread first = new NamedThreadFactory(counter).newThread(() -> ran.set(Thread.currentThread().getName()));
        // The name is fixed when the thread is created, not when it starts: this thread is never
        // started yet carries suffix 2.
        Thread second = new NamedThreadFactory(counter).newThread(() -> { });
        first.start();
        first.join();
        assertEquals("awaitEvenIfOnMainThread task continuation executor1", ran.get());
        assertEquals("awaitEvenIfOnMainThread task continuation executor2", second.getName());
    }

    @Test
    public void getInstanceGivesOneHolderUnderConcurrentFirstCalls() throws Exception {
        // Clearing the static instance makes all eight calls below race to create it.
        SharedExecutorHolder.instance = null;
        ExecutorService callers = Executors.newFixedThreadPool(8);
        // The barrier releases all eight callers together so their first calls overlap.
        CyclicBarrier start = new CyclicBarrier(8);
        Future<?>[] results = new Future<?>[8];
        for (int i = 0; i < 8; i++) {
            results[i] = callers.submit(() -> {
                start.await();
                return SharedExecutorHolder.getInstance();
            });
        }
        for (Future<?> result : results) {
            // Each result must be the very object a later call returns.
            assertSame(SharedExecutorHolder.getInstance(), result.get());
        }
        callers.shutdown();
    }
}
