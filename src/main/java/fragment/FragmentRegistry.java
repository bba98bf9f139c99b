package fragment;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The fragment manager: its fragments, the activities they launched for result, and the work
 * queued until the next executePending.
 */
public final class FragmentRegistry {
    public final ArrayDeque<LaunchRecord> launchedRecords = new ArrayDeque<>();
    public final FragmentStore store = new FragmentStore();
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    public void executePending() {
        while (!this.pendingActions.isEmpty()) {
            this.pendingActions.remove(0).run();
        }
    }
}
