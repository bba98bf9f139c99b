package audio;

/**
 * The audio attributes a player asks for, as framework constants.
 */
public final class AudioSettings {
    public final int contentType;
    public final int flags;
    public final int usage;

    public AudioSettings(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }
}
