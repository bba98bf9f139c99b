/*
 * Lazily created, process-wide holder of one BackgroundExecutor. getInstance uses double-checked
 * locking on the class, and the volatile field lets other threads see the instance only after it
 * is fully built.
 */
package util.executor;

import base.BaseHolder;

public final class SharedExecutorHolder extends BaseHolder {
    public static volatile SharedExecutorHolder instance;
    public final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();

    public SharedExecutorHolder() {
    }

    public static SharedExecutorHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SharedExecutorHolder.class) {
            if (instance == null) {
                instance = new SharedExecutorHolder();
            }
        }
        return instance;
    }
}
