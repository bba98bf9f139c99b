package tasks;

/**
 * Holds the task that a pending operation completes.
 */
public final class TaskHolder {
    public final TaskSource task;

    public TaskHolder(TaskSource task) {
        this.task = task;
    }
}
