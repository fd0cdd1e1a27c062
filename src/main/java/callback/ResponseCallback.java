package callback;

/** Told the outcome of the taximeter rate request: the reply type, "offline" or "error". */
public interface ResponseCallback {

    void onResult(String status);
}
