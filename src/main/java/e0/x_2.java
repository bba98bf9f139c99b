package e0;

/** What a player listener is told changed. */
public class x_2 {
}
