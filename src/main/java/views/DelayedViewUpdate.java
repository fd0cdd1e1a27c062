package views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Posted to the SOS phrase dialog's status view once the recogniser has a result (kind 1): shows
 * the heard phrase and reveals the button that saves it.
 */
public final class DelayedViewUpdate implements Runnable {
    public final TextView statusText;
    public final String text;
    public final Button button;
    public final int kind;

    public DelayedViewUpdate(TextView statusText, String text, Button button, int kind) {
        this.statusText = statusText;
        this.text = text;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        statusText.setText("Frase detectada: '" + text + "'");
        button.setText("GUARDAR FRASE");
        button.setVisibility(View.VISIBLE);
    }
}
