/*
 * Wraps a Runnable so that running the wrapper runs the held task on the same thread.
 */
package continuation;

/**
 * Runs the task it wraps.
 */
public final class ContinuationRunnable implements Runnable {
    public final Runnable task;

    public ContinuationRunnable(Runnable task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
    }
}
