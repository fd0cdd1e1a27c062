package scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import timers.IdleTimer;

/**
 * The scanner's manager for its screen (zxing-android-embedded CaptureManager): the activity,
 * its scanner view, its inactivity timer and the handler results are posted on.
 */
public class CaptureManager {
    public final Activity activity;
    public final ScannerView view = new ScannerView();
    public final IdleTimer timer = new IdleTimer();
    public final Handler handler;

    public CaptureManager(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** Hands the scanned text back to the caller of the screen and closes it. */
    public void returnResult(ScanResult scanResult) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanResult.text));
        activity.finish();
    }
}
