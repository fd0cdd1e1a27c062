package scanner;

/**
 * The scanner's camera preview; pause stops it.
 */
public class CameraPreview {
    public boolean paused;

    public void pause() {
        paused = true;
    }
}
