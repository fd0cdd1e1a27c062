package runnables;

import app.dialogs.TaxiCallbackHandler;

import scanner.ScanResult;
import scanner.CaptureManager;

/**
 * Posted by the scanner's result callback (kind 10): returns the result from the scanner
 * screen the callback's target manages.
 */
public final class TaskRunnable implements Runnable {
    public final TaxiCallbackHandler owner;
    public final int kind;
    public final ScanResult result;

    public TaskRunnable(TaxiCallbackHandler owner, int kind, ScanResult result) {
        this.owner = owner;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        ((CaptureManager) owner.target).returnResult(result);
    }
}
