package library.version;

import java.io.Serializable;

/**
 * Receives the profile installer's outcome, as ProfileInstaller.DiagnosticsCallback:
 * onResultReceived the result code with its extra (a Throwable for failures), onProfileCompressed
 * the diagnostic that the profile is compressed.
 */
public interface ProfileInstallDiagnostics {
    void onResultReceived(int resultCode, Serializable extra);

    void onProfileCompressed();
}
