package l0;

import e0.O_2;

/** Holds the player state snapshot a. */
public final class Y_2 {
    public O_2 a;
}
