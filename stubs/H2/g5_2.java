// Stand-in for ML Kit's logged failure reasons (R8 name; ML Kit is not served).
package H2;

public enum g5_2 {
    LOW_MEMORY,
    GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD,
    UNKNOWN_ERROR
}
