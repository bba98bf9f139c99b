/*
 * Maps fragment ids to active fragments; findById gives null for an unknown id.
 */
package fragment;

import java.util.HashMap;

/**
 * The active fragments by id.
 */
public final class FragmentStore {
    public final HashMap<String, FragmentItem> active = new HashMap<>();

    public FragmentItem findById(String id) {
        return this.active.get(id);
    }
}
