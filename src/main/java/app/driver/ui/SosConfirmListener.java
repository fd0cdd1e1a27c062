/*
 * Handles both confirm steps of SOS setup. Mode 0 checks the typed password against the one stored
 * in the "Driver" preferences, then either opens the voice-input dialog or marks the field as
 * wrong. Mode 1 stores the recognized phrase, starts the voice service if it is not running, shows
 * the phrase, and releases the recognizer and dialog. Which fields hold what depends on the
 * constructor used, and onClick casts them back by mode.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import pelnevio.driver.MainActivity;
import pelnevio.services.NativeVoiceService;
import androidx.core.content.ContextCompat;
import util.AppUtils;

/**
 * SOS confirm button. {@link #mode} 0 = password validation, any other value = save the
 * recognized phrase and start the voice service. {@link #owner} is the activity (mode 0)
 * or the voice-recognition listener (mode 1).
 */
public final class SosConfirmListener implements View.OnClickListener {

    /** 0 = password check, 1 = save phrase and start the service. */
    public final int mode;
    /**
     * Not read in onClick for either mode.
     */
    public final Object owner;
    /**
     * Holds the password EditText in mode 0 and the captured phrase String in mode 1.
     */
    public final Object input;
    public final AlertDialog dialog;
    public final Context context;
    public final TextView statusView;
    /** TextView error (mode 0) or SpeechRecognizer (mode 1). */
    public final Object errorOrRecognizer;

    /**
     * Built by the password dialog; passwordInput may be null if the layout lacks the field, and
     * onClick does not check for that.
     */
    public SosConfirmListener(MainActivity activity, EditText passwordInput, AlertDialog dialog,
                             Context context, TextView statusView, TextView errorLabel) {
        this.mode = 0;
        this.owner = activity;
        this.input = passwordInput;
        this.dialog = dialog;
        this.context = context;
        this.statusView = statusView;
        this.errorOrRecognizer = errorLabel;
    }

    /**
     * Built by the voice listener once a phrase is recognized; the phrase is fixed at that moment.
     */
    public SosConfirmListener(VoiceRecognitionListener listener, Context context, String capturedPhrase,
                             TextView statusView, SpeechRecognizer recognizer, AlertDialog dialog) {
        this.mode = 1;
        this.owner = listener;
        this.context = context;
        this.input = capturedPhrase;
        this.statusView = statusView;
        this.errorOrRecognizer = recognizer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;

                EditText passwordInput = (EditText) this.input;
                String enteredPassword = passwordInput.getText().toString();
                // The stored password is read on every click, so a change to it applies without
                // rebuilding the dialog.
                String savedPassword = mainActivity.getSharedPreferences("Driver", Context.MODE_PRIVATE)
                        .getString("password", "");

                // Plain String equality, so the comparison is case-sensitive and spaces count.
                if (enteredPassword.equals(savedPassword)) {
                    this.dialog.dismiss();
                    // The password dialog closes first, and then the activity opens the
                    // voice-input dialog with the same status view.
                    mainActivity.showVoiceInputDialog(this.context, this.statusView);
                } else {
                    TextView errorLabel = (TextView) this.errorOrRecognizer;
                    errorLabel.setVisibility(View.VISIBLE);
                    passwordInput.setTextColor(Color.RED);
                    // Each failed attempt adds one more watcher, and each watcher hides the label
                    // and resets the text color on the next edit.
                    passwordInput.addTextChangedListener(new ClearErrorTextWatcher(errorLabel, passwordInput));
                }
                return;
            default:
                // apply writes asynchronously, so the phrase is set in memory at once but may not
                // be on disk yet.
                this.context.getSharedPreferences("Driver", Context.MODE_PRIVATE)
                        .edit()
                        .putString("frase_sos", (String) this.input)
                        .apply();

                // A service that is already running is left alone; it does not receive the new
                // intent.
                if (!NativeVoiceService.isRunning) {
                    Intent serviceIntent = new Intent(this.context, NativeVoiceService.class);
                    serviceIntent.putExtra("inputExtra2", "Foreground Service Example in Android2");
                    // From Android O on, the intent goes through startForegroundService rather
                    // than startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(this.context, serviceIntent);
                    } else {
                        this.context.startService(serviceIntent);
                    }
                }

                // The status view shows the saved phrase quoted, for example La frase configurada
                // es: 'ayuda'.
                this.statusView.setText(AppUtils.join("La frase configurada es: '", (String) this.input, "'"));
                ((SpeechRecognizer) this.errorOrRecognizer).destroy();
                // The recognizer is destroyed before the dialog closes, so no further results
                // reach the listener.
                this.dialog.dismiss();
                return;
        }
    }
}
