package e0;

/** A player listener: c is told of a change of value, j of a change of x_2 with its value. */
public interface I_2 {
    void c(int value);

    void j(x_2 target, int value);
}
