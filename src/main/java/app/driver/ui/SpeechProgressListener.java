/*
 * Text-to-speech progress callback that only writes to the log. For errors the action code chooses
 * the output: action 0 logs "On Error" at debug level, and any other code logs "Error in Speech"
 * as an error. Start and done log the same line for every action.
 */
package app.driver.ui;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Listener to add some action related to Text to Speech.
 *
 */

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final int action;

    public SpeechProgressListener(int action) {
        this.action = action;
    }

    /**
     * Both branches log the same line.
     */
    public final void onDone(String utteranceId) {
        switch (action) {
            default:
                Log.d("TextToSpeech", "On Done");
                break;
            case 0:
                Log.d("TextToSpeech", "On Done");
                break;
        }

    }

    /**
     * utteranceId is ignored, so all utterances are logged alike.
     */
    public final void onError(String utteranceId) {
        switch (action) {
            case 1:
                Log.e("TTS", "Error in Speech");
                break;
            case 0:
                Log.d("TextToSpeech", "On Error");
                break;
            default:
                Log.e("TTS", "Error in Speech");
                break;
        }

    }

    public final void onStart(String utteranceId) {
        switch (action) {
            case 1:
                Log.d("TextToSpeech", "On Start");
                break;
            case 0:
                Log.d("TextToSpeech", "On Start");
                break;
            default:
                Log.d("TextToSpeech", "On Start");
                break;
        }

    }
}
