package F5;

/**
 * Merged holder: kind selects the role, a is its flag and d its value.
 */
public final class n_2 {
    public final int kind;
    public boolean a;
    public Object d;

    public n_2(int kind, boolean a) {
        this.kind = kind;
        this.a = a;
    }
}
