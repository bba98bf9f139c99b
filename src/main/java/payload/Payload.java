package payload;

/**
 * The payload type an Event carries.
 */
public final class Payload {
}
