package fragment;

/**
 * The host of a fragment manager.
 */
public final class FragmentHost {
    public final FragmentRegistry manager;

    public FragmentHost(FragmentRegistry manager) {
        this.manager = manager;
    }
}
