package tasks;

/**
 * A task that its owner completes once its work is done.
 */
public final class TaskSource {
    public boolean completed;

    public void complete() {
        this.completed = true;
    }
}
