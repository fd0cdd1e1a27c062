package futures;

/**
 * The failure a future completes with (library internal).
 */
public final class FailureValue {

    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
