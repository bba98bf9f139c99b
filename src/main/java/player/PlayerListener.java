package player;

/**
 * A player listener: c is told of a change of value, j of a change of PlayerChange with its
 * value.
 */
public interface PlayerListener {
    void c(int value);

    void j(PlayerChange target, int value);
}
