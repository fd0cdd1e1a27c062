package callback;

/** Told the outcome of the finish-trip request: the reply type, or "error". */
public interface FinishTripCallback {

    void onResult(String status);
}
