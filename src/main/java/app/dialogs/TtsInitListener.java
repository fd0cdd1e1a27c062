/*
 * Completes the setup of the text-to-speech engine once it reports initialization. A failure shows
 * a toast. On success the engine is set to the device's default locale, and an error is logged if
 * that language's data is missing or unsupported.
 */
package app.dialogs;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

import speech.TaximeterVoice;
import app.driver.ui.SpeechProgressListener;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Context context;
    public final TaximeterVoice tts;

    public TtsInitListener(TaximeterVoice errorListener, Context context) {
        this.tts = errorListener;
        this.context = context;
    }

    @Override
    public final void onInit(int status) {
        TaximeterVoice errorListener = this.tts;
        if (status != TextToSpeech.SUCCESS) {
            errorListener.getClass();
            Toast.makeText(this.context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        int language = errorListener.tts.setLanguage(Locale.getDefault());
        // Only a usable language gets the progress listener, so an unsupported locale leaves the
        // engine with no utterance progress callbacks.
        if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TTS", "The Language is not supported!");
        } else {
            errorListener.tts.setOnUtteranceProgressListener(new SpeechProgressListener(1));
        }
    }
}
