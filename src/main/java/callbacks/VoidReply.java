package callbacks;

/**
 * The answer to a message that returns nothing. Kind 7 is a purchases update, whose answer,
 * success or error, nobody waits for.
 */
public final class VoidReply {
    public final int kind;

    public VoidReply(int kind) {
        this.kind = kind;
    }

    public void success() {
    }

    public void error(Throwable error) {
    }
}
