package tasks;

/**
 * Told when a sign-out has succeeded.
 */
public interface SuccessListener {
    void onSignOutResult(Object result);
}
