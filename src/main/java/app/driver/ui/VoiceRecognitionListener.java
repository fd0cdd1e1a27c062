/*
 * Receives callbacks from the SOS speech recognizer. Loudness drives the wave view, partial
 * results are shown live, and an error resets the view with a prompt to retry. When a final result
 * arrives it displays the best match and turns the retry button into the confirm action, which
 * stores the phrase and starts the voice service. The recognizer and dialog are only passed along
 * so that confirming can release them.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import pelnevio.driver.MainActivity;
import pelnevio.utils.FuturisticWaveView;
import views.DelayedViewUpdate;

/**
 * SOS voice recognizer listener. Drives the wave animation and captures
 * the user's spoken SOS phrase.
 */
public final class VoiceRecognitionListener implements RecognitionListener {

    public final MainActivity activity;
    public final FuturisticWaveView waveView;
    public final TextView statusText;
    public final Button retryButton;
    public final Context context;
    public final TextView resultText;
    public final SpeechRecognizer recognizer;
    public final AlertDialog dialog;

    public VoiceRecognitionListener(MainActivity activity, FuturisticWaveView waveView, TextView statusText,
                                   Button retryButton, Context context, TextView resultText,
                                   SpeechRecognizer recognizer, AlertDialog dialog) {
        this.activity = activity;
        this.waveView = waveView;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.context = context;
        this.resultText = resultText;
        this.recognizer = recognizer;
        this.dialog = dialog;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // Negative levels are clamped to zero and then scaled by 15, for example 4 dB gives 60 and
        // -2 dB gives 0.
        float amplitude = Math.max(0.0f, rmsdB) * 15.0f;
        this.waveView.amplitude = amplitude;
        // invalidate makes the wave redraw with the new amplitude.
        this.waveView.invalidate();
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // Every error code gives the same message, and the wave flattens to zero.
        this.statusText.setText("Error. Pulse Reintentar.");
        this.waveView.amplitude = 0.0f;
        this.waveView.invalidate();
    }

    @Override
    public void onResults(Bundle results) {
        // Shows the recognized phrase, clears the wave and arms the button to save the phrase.
        ArrayList<String> matches = results.getStringArrayList("results_recognition");
        // An empty or missing result list changes nothing, so the button keeps its previous
        // listener.
        if (matches == null || matches.isEmpty()) {
            return;
        }

        // The first entry is taken as the phrase, since the recognizer lists matches with the most
        // likely one first.
        String recognizedText = matches.get(0);
        this.waveView.amplitude = 0.0f;
        this.waveView.invalidate();
        // The status update is posted to the view's queue rather than applied directly;
        // DelayedViewUpdate gets the text, the button and 1.
        this.statusText.post(new DelayedViewUpdate(this.statusText, recognizedText, this.retryButton, 1));

        // Pressing the button now saves this phrase; a later result replaces the listener with one
        // that holds the newer phrase.
        this.retryButton.setOnClickListener(new SosConfirmListener(
                this, this.context, recognizedText, this.resultText, this.recognizer, this.dialog));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // Partial results only change the status text; nothing is stored until onResults.
        ArrayList<String> matches = partialResults.getStringArrayList("results_recognition");
        if (matches != null && !matches.isEmpty()) {
            String liveText = "Escuchando: " + matches.get(0);
            this.statusText.setText(liveText);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
