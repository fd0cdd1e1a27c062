/*
 * Closes the speech dialog and returns to the voice-input dialog. The order matters: the
 * recognizer is destroyed before its dialog is dismissed, so no late callback updates views that
 * are gone, and only then is the voice-input dialog rebuilt with the same context and status view.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import pelnevio.driver.MainActivity;

/** Destroys the voice recognizer, closes its dialog and opens the voice-input dialog again. */
public final class SpeechDialogCloseListener implements View.OnClickListener {

    public final MainActivity activity;
    public final SpeechRecognizer recognizer;
    public final AlertDialog dialog;
    public final Context context;
    public final TextView statusView;

    public SpeechDialogCloseListener(MainActivity activity, SpeechRecognizer recognizer,
                                    AlertDialog dialog, Context context, TextView statusView) {
        this.activity = activity;
        this.recognizer = recognizer;
        this.dialog = dialog;
        this.context = context;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        this.recognizer.destroy();
        this.dialog.dismiss();
        this.activity.showVoiceInputDialog(this.context, this.statusView);
    }
}
