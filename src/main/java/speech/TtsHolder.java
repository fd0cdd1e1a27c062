package speech;

import android.speech.tts.TextToSpeech;

/**
 * Holds a screen's text-to-speech engine. TtsInitListener's default kind sets the Spanish
 * (Mexico) language on the engine once it has started.
 */
public class TtsHolder {

    public TextToSpeech engine;
}
