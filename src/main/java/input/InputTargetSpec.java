package input;

/**
 * The target of text input: kind 2 is a framework client, kind 3 a virtual-display platform
 * view; id names the client or the view.
 */
public final class InputTargetSpec {
    public final int kind;
    public final int id;
    public final int variant;

    public InputTargetSpec(int kind, int id, int variant) {
        this.kind = kind;
        this.id = id;
        this.variant = variant;
    }
}
