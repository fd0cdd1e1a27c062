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

/**
 * One OnInitListener for several screens, with type selecting the target class. Each case reads
 * that target's TextToSpeech field, which must be non-null here.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final int type;
    public final Object target;

    public TtsInitListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        switch (type) {
            case 0:
                ActiveContract activeContract = (ActiveContract) target;
                // Status 0 is TextToSpeech.SUCCESS. Any other status shows a short toast, since
                // duration 0 is LENGTH_SHORT.
                if (status == 0) {
                    TextToSpeech textToSpeech2 = activeContract.tts;
                    Locale locale = Locale.ROOT;
                    // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED. They are only
                    // logged, and initialization is still logged as a success.
                    int languageAvailable = textToSpeech2.setLanguage(locale);
                    if (languageAvailable == -1 || languageAvailable == -2) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(activeContract.getApplicationContext(), "TTS Initialization failed!", 0).show();
                    return;
                }
            case 1:
                ChatActivity chatActivity = (ChatActivity) target;
                if (status == 0) {
                    TextToSpeech textToSpeech3 = chatActivity.tts;
                    Locale locale2 = Locale.ROOT;
                    int lang = textToSpeech3.setLanguage(locale2);
                    if (lang == -1 || lang == -2) {
                        Log.e("TTS", "The Language is not supported!");
                    }
                    // The progress listener is registered even when the language is unsupported.
                    chatActivity.tts.setOnUtteranceProgressListener(new SpeechProgressListener(0));
                    return;
                } else {
                    Toast.makeText(chatActivity.getApplicationContext(), "TTS Initialization failed!", 0).show();
                    return;
                }
            case 2:
                LicencePlate licencePlate = (LicencePlate) target;
                if (status == 0) {
                    TextToSpeech textToSpeech4 = licencePlate.textToSpeech;
                    Locale locale3 = Locale.ROOT;
                    int languageAvailable2 = textToSpeech4.setLanguage(locale3);
                    if (languageAvailable2 == -1 || languageAvailable2 == -2) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(licencePlate.getApplicationContext(), "TTS Initialization failed!", 0).show();
                    return;
                }
            case 3:
                Login login = (Login) target;
                if (status == 0) {
                    TextToSpeech textToSpeech5 = login.tts;
                    Locale locale4 = Locale.ROOT;
                    int languageAvailable3 = textToSpeech5.setLanguage(locale4);
                    if (languageAvailable3 == -1 || languageAvailable3 == -2) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(login.getApplicationContext(), "TTS Initialization failed!", 0).show();
                    return;
                }
            case 4:
                OrderMovement orderMovement = (OrderMovement) target;
                if (status == 0) {
                    TextToSpeech textToSpeech6 = orderMovement.tts;
                    Locale locale5 = Locale.ROOT;
                    int languageAvailable4 = textToSpeech6.setLanguage(locale5);
                    if (languageAvailable4 == -1 || languageAvailable4 == -2) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    return;
                } else {
                    Toast.makeText(orderMovement.getApplicationContext(), "TTS Initialization failed!", 0).show();
                    return;
                }
            default:
                String str = "Fallo al Inicilizar!";
                // Unlike the other cases this uses an explicit language and country rather than
                // Locale.ROOT.
                Locale locale6 = new Locale("spa","MEX");
                if (status == TextToSpeech.SUCCESS) {
                    TtsHolder tts  = (TtsHolder)target;
                    // target must be a TtsHolder whose engine is a TextToSpeech.
                    int result = ((TextToSpeech)tts.engine).setLanguage(locale6);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        str = "Este Lenguaje no esta permitido";
                    }else {
                        // Success returns silently. The log runs on a failed init or an
                        // unavailable language, and str carries the matching text.
                        return ;
                    }
                }
                Log.e("error",str);
        }
    }
}
