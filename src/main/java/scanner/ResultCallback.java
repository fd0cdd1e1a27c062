package scanner;

/**
 * The barcode scanner's callback for a decoded result (zxing-android-embedded BarcodeCallback).
 */
public interface ResultCallback {
    void onResult(ScanResult scanResult);
}
