package speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import pelnevio.driver.MainActivity;

/**
 * The main screen's voice (kind 8): holds the text-to-speech engine in tts and speaks short
 * taximeter messages, unless the driver turned the audio off in the settings (pref_audio_activo).
 */
public final class TaximeterVoice {
    public final int kind;
    public final Object target;
    public TextToSpeech tts;

    public TaximeterVoice(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Speaks the text at once, replacing whatever is being said. */
    public final void speak(String text) {
        MainActivity activity = MainActivity.instance;
        if (tts == null || (activity != null
                && !activity.getSharedPreferences("Driver", Context.MODE_PRIVATE).getBoolean("pref_audio_activo", true))) {
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "taximeter");
    }
}
