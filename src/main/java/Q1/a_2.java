package Q1;

import java.io.Serializable;

/**
 * Receives the profile installer's outcome, as ProfileInstaller.DiagnosticsCallback: e the result
 * code with its extra (a Throwable for failures), i the diagnostic that the profile is compressed.
 */
public interface a_2 {
    void e(int resultCode, Serializable extra);

    void i();
}
