package errors;

/**
 * A token refresh that failed for a network reason and may be retried.
 */
public class NetworkRefreshException extends Exception {

    public NetworkRefreshException(String message) {
        super(message);
    }
}
