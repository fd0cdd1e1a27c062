package tasks;

/**
 * Told when a token refresh task fails.
 */
public interface FailureListener {

    void onTokenFailure(Exception exception);
}
