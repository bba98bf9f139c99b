package holder;

/**
 * Merged holder: kind selects the role, flag is its flag and value its value.
 */
public final class FlaggedValue {
    public final int kind;
    public boolean flag;
    public Object value;

    public FlaggedValue(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
