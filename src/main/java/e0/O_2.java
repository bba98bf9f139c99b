package e0;

/** A player state snapshot. */
public final class O_2 {
}
