package runnables;

import android.media.AudioManager;

import pelnevio.services.NativeVoiceService;

/**
 * Posted by NativeVoiceService.muteAudio 500 ms after the notification stream was silenced (kind 4):
 * unless the service has been destroyed meanwhile, the recogniser starts listening for the SOS phrase,
 * so the start beep is not heard.
 */
public final class StartListeningRunnable implements Runnable {
    public final NativeVoiceService service;
    public final int kind;
    public final AudioManager audioManager;

    public StartListeningRunnable(NativeVoiceService service, int kind, AudioManager audioManager) {
        this.service = service;
        this.kind = kind;
        this.audioManager = audioManager;
    }

    @Override
    public void run() {
        if (!service.destroyed && service.recognizer != null) {
            service.recognizer.startListening(service.recognizerIntent);
        }
    }
}
