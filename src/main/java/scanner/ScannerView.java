package scanner;

/**
 * The scanner's view; preview is its camera preview.
 */
public class ScannerView {
    public final CameraPreview preview = new CameraPreview();
}
