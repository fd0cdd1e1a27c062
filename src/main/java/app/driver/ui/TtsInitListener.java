/*
 * Handles TextToSpeech initialization for five screens and for a TtsHolder, picking the target and
 * its engine field by type. For types 0 to 4, success sets Locale.ROOT on the screen's own engine,
 * and failure shows a "TTS Initialization failed!" toast. Type 1 also attaches
 * SpeechProgressListener(0). Any other type sets a Spanish (Mexico) locale on the holder's engine
 * and logs only when something fails. A target of the wrong class throws ClassCastException.
 */
package app.driver.ui;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

import speech.TtsHolder;
import pelnevio.driver.ActiveContract;
import pelnevio.driver.ChatActivity;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.Login;
import pelnevio.driver.OrderMovement;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final int type;
    public final Object target;

    /**
     * target must be an ActiveContract for type 0, a ChatActivity for 1, a LicencePlate for 2, a
     * Login for 3, an OrderMovement for 4 and a TtsHolder otherwise.
     */
    public TtsInitListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        switch (type) {
            case 0:
                ActiveContract activeContract = (ActiveContract) target;
                // Any status but SUCCESS shows a short toast.
                if (status == TextToSpeech.SUCCESS) {
                    // The engine is read from the activity's field, so that field must already be
                    // assigned when onInit runs.
                    TextToSpeech engine = activeContract.tts;
                    Locale locale = Locale.ROOT;
                    // A missing or unsupported language is only logged, and initialization is
                    // still logged as a success.
                    int language = engine.setLanguage(locale);
                    if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(activeContract.getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                ChatActivity chatActivity = (ChatActivity) target;
                // Unlike the other screens, this case logs nothing on success and attaches the
                // listener even when the language is unavailable.
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech engine = chatActivity.tts;
                    Locale locale = Locale.ROOT;
                    int language = engine.setLanguage(locale);
                    if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    }
                    // SpeechProgressListener type 0 receives the utterance start, done and error
                    // callbacks for chat speech.
                    chatActivity.tts.setOnUtteranceProgressListener(new SpeechProgressListener(0));
                    return;
                } else {
                    Toast.makeText(chatActivity.getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                LicencePlate licencePlate = (LicencePlate) target;
                if (status == TextToSpeech.SUCCESS) {
                    // This screen keeps its engine in textToSpeech rather than tts.
                    TextToSpeech engine = licencePlate.textToSpeech;
                    Locale locale = Locale.ROOT;
                    int language = engine.setLanguage(locale);
                    if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(licencePlate.getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                Login login = (Login) target;
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech engine = login.tts;
                    Locale locale = Locale.ROOT;
                    int language = engine.setLanguage(locale);
                    if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(login.getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                OrderMovement orderMovement = (OrderMovement) target;
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech engine = orderMovement.tts;
                    Locale locale = Locale.ROOT;
                    int language = engine.setLanguage(locale);
                    if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(orderMovement.getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                String message = "Fallo al Inicilizar!";
                // The locale is built from the ISO 639-2 language code "spa" and the ISO 3166
                // alpha-3 country code "MEX".
                Locale locale = new Locale("spa","MEX");
                // A status other than SUCCESS skips setLanguage and logs the initialization
                // failure message.
                if (status == TextToSpeech.SUCCESS) {
                    TtsHolder holder  = (TtsHolder)target;
                    // holder.engine is cast to TextToSpeech, so it must hold an engine instance.
                    int result = ((TextToSpeech)holder.engine).setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        message = "Este Lenguaje no esta permitido";
                    }else {
                        // Success returns silently. The log runs on a failed init or an
                        // unavailable language, and message carries the matching text.
                        return ;
                    }
                }
                Log.e("error",message);
        }
    }
}
