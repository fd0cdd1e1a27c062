/*
 * Keeps a speech recognizer for Spanish (es-EC) with partial results running in a foreground
 * service that holds a partial wake lock. onCreate takes the lock, creates the voice channel on O
 * and later, builds the recognizer and asks to be exempted from battery optimization when needed.
 * onStartCommand posts a high-priority ongoing notification and calls muteAudio. muteAudio
 * silences the notification stream and 500 ms later posts a StartListeningRunnable. The destroyed
 * flag set in onDestroy stops muteAudio from scheduling more work.
 */
package pelnevio.services;

import runnables.StartListeningRunnable;

import notifications.NotificationChannels;

import tracking.VoiceRecognitionListener;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;

public class NativeVoiceService extends Service {

    public static boolean isRunning = false;
    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    /**
     * Bound to the main looper, because SpeechRecognizer must be used from the main application
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean destroyed = false;
    public PowerManager.WakeLock wakeLock;

    /**
     * Any earlier recognizer is destroyed before a new one is made, so only one is live at a time.
     * Errors from destroying the old one are swallowed, which makes the method safe to call again
     * to rebuild.
     */
    public final void initRecognizer() {
        if (recognizer != null) {
            try { recognizer.destroy(); } catch (Exception ignored) {}
        }

        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "es-EC");

        recognizer.setRecognitionListener(new VoiceRecognitionListener(this));
    }

    public final void muteAudio() {
        // Once onDestroy has set the flag, any later call returns at once and posts no new
        // runnable.
        if (destroyed) return;

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The notification stream volume is set to 0 with no flags, so no volume UI or sound
        // appears. Listening starts only after a 500 ms delay.
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
        handler.postDelayed(new StartListeningRunnable(this, 4, audioManager), 500);
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Taximetro::VoiceLock");
        wakeLock.acquire();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel channel = NotificationChannels.createVoiceChannel();
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        initRecognizer();

        // Solicitar la exclusión de la optimización de batería
        String packageName = getPackageName();
        // A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed. The prompt opens
        // each time the service is created while the app is not yet exempt.
        if (!((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName)) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @SuppressLint("ForegroundServiceType")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1. Crear la notificación
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "VoiceServiceChannel");
        builder.setContentTitle("Seguridad Activa");
        builder.setContentText("Monitoreando comando de emergencia...");
        builder.setSmallIcon(android.R.drawable.ic_btn_speak_now);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // 2. Activar el modo Foreground
        startForeground(1, builder.build());

        // 3. Silenciar el audio
        muteAudio();

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // never read, so the null intent passed on restart is harmless.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        isRunning = false;
        destroyed = true; // 🚨 Detiene el muteAudio
        if (recognizer != null) {
            // The recognizer is released before the wake lock and before super.onDestroy.
            recognizer.destroy();
        }
        wakeLock.release();
        super.onDestroy();
    }
}
