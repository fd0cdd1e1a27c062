package tracking;

import app.driver.ui.DriverActionTask;
import app.support.UiTaskRunnable;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

import pelnevio.driver.MainActivity;
import pelnevio.services.NativeVoiceService;

/**
 * Listens for a configured SOS phrase and triggers a location send when it is heard.
 */
public final class VoiceRecognitionListener implements RecognitionListener {
    public final NativeVoiceService service;

    public VoiceRecognitionListener(final NativeVoiceService service) {
        this.service = service;
    }

    /**
     * Metodo llamado cuando está listo para la entrada de voz.
     */
    public void onReadyForSpeech(final Bundle params) {
        Log.d("VoiceStatus", "Iniciando");
    }

    public void onBeginningOfSpeech() {
    }

    public void onRmsChanged(final float rmsdB) {
    }

    public void onBufferReceived(final byte[] buffer) {
    }

    public void onEndOfSpeech() {
    }

    /**
     * Método llamado cada vez que hay un error en el servicio de voz.
     *
     */
    @Override
    public void onError(final int error) {
        long delay;
        // A busy recognizer is retried after 3 s, any other error after 1 s.
        if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
            delay = 3000;
        } else {
            delay = 1000;
        }
        service.handler.postDelayed(new UiTaskRunnable(8, service), delay);
    }

    /*
     * Ejecutada cada vez que el servicio de voz devuelve resultados parciales mientras habla.
     */
    @Override
    public void onPartialResults(final Bundle partialResults) {
    }

    @Override
    public void onEvent(final int eventType, final Bundle params) {
    }

    /*
     * Recibiremos cada una de estas palabras. Esto es el nucleo del reconocimiento de voz.
     * En el podemos recoger las palabras que nos ha estado escuchando.
     * Sera el en el que implementemos nuestra logica del servicio para que reaccione como queramos si se cumple una condicion sobre las palabras
     *
     */
    @Override
    public void onResults(final Bundle results) {
        // En este array de String se almacenan todas las palabras que el dispositivo ha ido escuchando hasta el momento
        final ArrayList<String> voiceWords = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // When no phrase is stored, the default string is compared like any other phrase.
        final String sosPhrase = this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("frase_sos", "sinfrase");
        if (voiceWords != null) {
            // Comprobamos si lo que hemos recogido se parece lo suficiente a la frase, si es el caso Salta el SOS
            for (final String word : voiceWords) {
                final String currentPhrase = word.toLowerCase().trim();
                final String targetPhrase = sosPhrase.toLowerCase().trim();
                final int currentLength = currentPhrase.length();
                final int targetLength = targetPhrase.length();

                // Edit distance table. dp[i][j] is the number of edits that turns the first i
                // heard chars into the first j target chars. For example, "ayuda" vs "ayudo" gives
                // 1.
                final int[][] dp = new int[currentLength + 1][targetLength + 1];

                for (int i = 0; i <= currentLength; i++) {
                    for (int j = 0; j <= targetLength; j++) {
                        if (i == 0) {
                            dp[i][j] = j;
                        } else if (j == 0) {
                            dp[i][j] = i;
                        } else {
                            int cost = (currentPhrase.charAt(i - 1) == targetPhrase.charAt(j - 1)) ? 0 : 1;
                            dp[i][j] = Math.min(Math.min(dp[i - 1][j] + 1, dp[i][j - 1] + 1), dp[i - 1][j - 1] + cost);
                        }
                    }
                }

                // Get the edit distance
                final int editDistance = dp[currentLength][targetLength];

                // Calculate similarity ratio as value between 0 and 1
                final double similarity = 1.0 - (double) editDistance / Math.max(currentLength, targetLength);

                // Set a threshold for similarity (95%)
                final double threshold = 0.95;

                if (similarity >= threshold) {
                    Log.d("VoiceStatus", "¡Alerta disparada!");
                    // This relies on MainActivity.instance having been set.
                    final MainActivity mainActivity = MainActivity.instance;
                    new DriverActionTask(mainActivity).execute(new Void[0]);
                    // The loop stops at the first match, so one result triggers at most one send.
                    break;
                }
            }
        }
        // Audio is muted after every result, whether it matched or not.
        this.service.muteAudio();
    }
}
