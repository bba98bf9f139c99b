package holder;

/**
 * Merged holder: kind selects the role, a is its flag and d its value.
 */
public final class FlaggedValue {
    public final int kind;
    public boolean a;
    public Object d;

    public FlaggedValue(int kind, boolean a) {
        this.kind = kind;
        this.a = a;
    }
}
