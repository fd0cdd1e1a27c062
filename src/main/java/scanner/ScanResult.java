package scanner;

/**
 * A decoded barcode: its text.
 */
public class ScanResult {
    public final String text;

    public ScanResult(String text) {
        this.text = text;
    }
}
