package player;

/** What a player listener is told changed. */
public class PlayerChange {
}
