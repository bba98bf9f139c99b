package results;

/**
 * Receives an ActivityOutcome.
 */
public interface ActivityResultHandler {
    void onActivityResult(Object outcome);
}
