/*
 * Exercises the app's background work under Robolectric: the voice SOS service, the Firebase
 * messaging service and the floating widget service. openMain and voiceService build the state
 * these depend on: a driver session in the preferences, granted permissions, a running backend and
 * an open MainActivity, which is reached later through MainActivity.instance. Recogniser results
 * and errors are injected through the shadow SpeechRecognizer, and push messages are built as
 * RemoteMessage objects and passed straight to onMessageReceived. The widget is driven with
 * synthetic touch events, and time-based retries are checked by advancing the main looper's clock
 * instead of waiting.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.WindowManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialogs.NotificationDbHelper;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import pelnevio.services.FloatWidgetService;
import pelnevio.services.NativeVoiceService;
import pelnevio.utils.MyFirebaseMessagingService;

/** Background jobs: voice SOS, push token and messages, floating widget. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /** The main screen as the driver of vehicle 21 sees it, all permissions granted. */
    private static ActivityController<MainActivity> openMain() throws Exception {
        // Starts the backend and stores the session of driver 7 in vehicle 21, with plate ABC1234
        // and token t15.
        AppTestSupport.backend();
        AppTestSupport.driverPrefs().edit().putString("identification", "0102030405")
                .putString("DriverUserId", "7").putString("DriverVehicleId", "21").putString("token", "t15")
                .putString("vehicle_plate", "ABC1234").apply();
        // Grants the location, notification and audio permissions and marks the app exempt from
        // battery optimizations before the screen is built.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        shadowOf((PowerManager) AppTestSupport.app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(AppTestSupport.app().getPackageName(), true);
        // setup() carries the screen to resumed; the controller is returned so that tests can
        // drive later lifecycle steps.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    // ---- voice SOS ----

    private static NativeVoiceService voiceService() throws Exception {
        AppTestSupport.backend();
        // Enables SOS with the phrase "Auxilio Taxi Doce" and a stored position of -0.18, -78.47,
        // which the alert must carry.
        AppTestSupport.driverPrefs().edit().putBoolean("pref_sos_activo", true)
                .putString("frase_sos", "Auxilio Taxi Doce").putString("current_lat", "-0.18")
                .putString("current_lon", "-78.47").apply();
        // The main screen is opened first so MainActivity.instance exists; the service is then
        // created and started with flags 0 and start id 1.
        openMain();
        return Robolectric.buildService(NativeVoiceService.class).create().startCommand(0, 1).get();
    }

    /** Swaps in a fresh intent and tells whether the recogniser was started with it within the time. */
    private static boolean listensAgainWithin(NativeVoiceService service, long delayMs) {
        // A fresh intent is swapped in before the clock moves, and the check below is by identity.
        // Only a recogniser start made after the swap counts; a start with the old intent compares
        // unequal.
        Intent again = new Intent("listen-again");
        service.recognizerIntent = again;
        // Advances the main looper's clock by delayMs, running every callback posted for that
        // span.
        ShadowLooper.idleMainLooper(delayMs, TimeUnit.MILLISECONDS);
        return again == shadowOf(service.recognizer).getLastRecognizerIntent();
    }

    private static void hear(NativeVoiceService service, String phrase) {
        Bundle results = new Bundle();
        // Delivers a single recognition candidate through the shadow recogniser's result callback.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(service.recognizer).triggerOnResults(results);
    }

    @Test
    public void voiceSosListensAndSendsThePhraseWithThePosition() throws Exception {
        standin.Backend backend = AppTestSupport.backend();
        // The alert count is read first because the backend keeps earlier alerts; the new alert is
        // then read at that index.
        int before = backend.sosAlerts.size();
        NativeVoiceService service = voiceService();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The service must run in the foreground with a notification on the VoiceServiceChannel
        // channel, and that channel must exist in the NotificationManager.
        assertEquals("VoiceServiceChannel", shown.getChannelId());
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel("VoiceServiceChannel"));
        assertSame(service.recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Listening must start within 500 ms of the service starting.
        assertTrue(listensAgainWithin(service, 500));

        hear(service, "Auxilio taxi doce ");  // the stored phrase, case and spaces aside
        AppTestSupport.waitFor("SOS alert", () -> backend.sosAlerts.size() > before);
        Map<String, String> alert = backend.sosAlerts.get(before);
        // The alert carries the stored coordinates, plus the session's vehicle and driver ids as
        // strings.
        assertEquals("-0.18", alert.get("driver_latitude"));
        assertEquals("-78.47", alert.get("driver_longitude"));
        assertEquals("21", alert.get("vehicle_id"));
        assertEquals("7", alert.get("driver_id"));
        Vibrator vibrator = MainActivity.instance.vibrator;
        // The main screen's vibrator must have run for 1000 ms in response.
        AppTestSupport.waitFor("vibration", () -> shadowOf(vibrator).getMilliseconds() == 1000);
        assertTrue(listensAgainWithin(service, 500));

        shadowOf(service.recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // After a no-match error, listening restarts within 1500 ms.
        assertTrue(listensAgainWithin(service, 1500));
        shadowOf(service.recognizer).triggerOnError(SpeechRecognizer.ERROR_RECOGNIZER_BUSY);
        // After a busy error nothing starts in the first 1500 ms. The start comes within the next
        // 2000 ms, so it falls between 1.5 s and 3.5 s after the error.
        assertFalse(listensAgainWithin(service, 1500));  // a busy recogniser gets 3 s
        assertTrue(listensAgainWithin(service, 2000));
    }

    @Test
    public void anotherPhraseSendsNothing() throws Exception {
        int before = AppTestSupport.backend().sosAlerts.size();
        NativeVoiceService service = voiceService();
        // Advances 500 ms first, the span in which the other test sees listening begin.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        hear(service, "auxilio taxi doc");  // 1 edit in 17 characters: 94 %, below the 95 % needed
        hear(service, "buenas tardes");
        // The real sleep gives any request sent from other threads time to reach the backend
        // before the alert count is compared.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(before, AppTestSupport.backend().sosAlerts.size());
        // Unmatched phrases still lead to listening again within 500 ms.
        assertTrue(listensAgainWithin(service, 500));
    }

    @Test
    public void sosAnsweredWithLogoutMarksTheDriverOutOfService() throws Exception {
        standin.Backend backend = AppTestSupport.backend();
        int before = backend.sosAlerts.size();
        // The driver starts as libre and present, so a change to "ocupado" and not present can
        // only come from the server's reply.
        AppTestSupport.driverPrefs().edit().putString("estado", "libre").putBoolean("isPresent", true).apply();
        NativeVoiceService service = voiceService();
        MainActivity.instance.identification = "0000000000";  // a session the server no longer knows
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        hear(service, "auxilio taxi doce");
        // The wait ends when estado turns "ocupado"; by then the driver must be marked not
        // present, and no SOS alert may be recorded.
        AppTestSupport.waitFor("logout reply", () -> "ocupado".equals(AppTestSupport.driverPrefs().getString("estado", "")));
        assertFalse(AppTestSupport.driverPrefs().getBoolean("isPresent", true));
        assertEquals(before, backend.sosAlerts.size());
    }

    @Test
    public void voiceServiceReleasesItsWakeLockWhenDestroyed() {
        // Creating the service is enough for it to hold a wake lock, and destroying it must
        // release that same lock. This test sets up no backend or session.
        ServiceController<NativeVoiceService> voice = Robolectric.buildService(NativeVoiceService.class).create();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        voice.destroy();
        assertFalse(lock.isHeld());
    }

    // ---- push ----

    private static MyFirebaseMessagingService pushService() {
        // Creates the messaging service without a start command.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Builds a data message from alternating keys and values; an odd count of arguments throws
     * when the missing value is read.
     */
    private static RemoteMessage data(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("driver@fcm.example");
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addData(keyValues[i], keyValues[i + 1]);
        }
        return builder.build();
    }

    private static List<Intent> localBroadcasts(String action) {
        // Registers a collecting receiver for the action and returns the list it fills, so
        // broadcasts delivered after this call appear in it.
        List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(AppTestSupport.app()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                got.add(intent);
            }
        }, new android.content.IntentFilter(action));
        return got;
    }

    @Test
    public void newTokenIsStored() {
        // The new token is kept in the ah_firebase preferences under the key token.
        pushService().onNewToken("fcm-token-15");
        assertEquals("fcm-token-15", AppTestSupport.app().getSharedPreferences("ah_firebase", 0).getString("token", null));
    }

    @Test
    public void notificationMessageInFrontIsRebroadcastWithSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source is given media info with a 500 ms duration and no preparation delay,
        // and each player the service creates is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The ring stream volume is set to 5, above zero, before the message arrives.
        AppTestSupport.app().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<Intent> got = localBroadcasts("pushNotification");
        Bundle bundle = new Bundle();
        // The gcm.n keys are Firebase's notification fields: the message arrives as a notification
        // message whose body is "Nueva carrera cerca".
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Nueva carrera cerca");
        pushService().onMessageReceived(new RemoteMessage(bundle));
        ShadowLooper.idleMainLooper();
        // The body is rebroadcast locally exactly once as the message extra, and exactly one
        // player is started on the app's raw notification sound.
        assertEquals(1, got.size());
        assertEquals("Nueva carrera cerca", got.get(0).getStringExtra("message"));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(AppTestSupport.app(),
                Uri.parse("android.resource://pelnevio.driver/raw/notification")), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void dataPushPostsNotificationsAndStoresThem() throws Exception {
        AppTestSupport.backend();
        MyFirebaseMessagingService service = pushService();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // A data message with show_push true and action new_order must be posted as notification
        // 123 with its title; with isSaveDatabase true, it is also stored.
        service.onMessageReceived(data("show_push", "true", "action", "new_order", "title", "Pedido",
                "message", "Calle 10", "click_action", "pelnevio.driver.CHAT", "isSaveDatabase", "true"));
        Notification simple = shadowOf(manager).getNotification(123);
        assertEquals("Pedido", simple.extras.getString(Notification.EXTRA_TITLE));

        // With an image URL, the post becomes notification 101, on a channel that exists and with
        // a picture in its extras; isSaveDatabase false keeps it out of the database.
        service.onMessageReceived(data("show_push", "true", "action", "fcm", "title", "Promo",
                "message", "Mira esto", "image", "https://media.example/app/media/image/gad.png",
                "timestamp", "2025-01-02 03:04:05", "isSaveDatabase", "false"));
        Notification image = shadowOf(manager).getNotification(101);
        assertEquals("Promo", image.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(manager.getNotificationChannel(image.getChannelId()));
        assertNotNull(image.extras.get(Notification.EXTRA_PICTURE));

        // The notification table holds only the first message: one row, with title Pedido and
        // message Calle 10.
        try (Cursor rows = new NotificationDbHelper(AppTestSupport.app()).getReadableDatabase()
                .rawQuery("SELECT title, message FROM notification", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Pedido", rows.getString(0));
            assertEquals("Calle 10", rows.getString(1));
        }
    }

    @Test
    public void dialogPushesReachTheMainScreenOrOpenTheNamedScreen() throws Exception {
        openMain();
        // With DialogMap set and 2 stored orders, a new_order dialog push must reach the open main
        // screen, which shows a dialog counting 3 new orders, one more than stored.
        AppTestSupport.driverPrefs().edit().putBoolean("DialogMap", true).putInt("NumberOrder", 2).apply();
        MyFirebaseMessagingService service = pushService();
        service.onMessageReceived(data("show_dialog", "true", "action", "new_order"));
        ShadowLooper.idleMainLooper();
        assertEquals("Tienes carreras nuevas: 3",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Activities started earlier are cleared, so the next started activity is the one the push
        // opened.
        shadowOf(AppTestSupport.app()).clearNextStartedActivities();
        // activity_dialog carries an intent action; the started intent is resolved through the
        // package manager and must land on ChatActivity.
        service.onMessageReceived(data("show_dialog", "true", "action", "fcm", "activity_dialog", "pelnevio.driver.CHAT"));
        Intent opened = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(),
                AppTestSupport.app().getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    // ---- floating widget ----

    @Test
    public void leavingTheMainScreenDuringATripFloatsTheWidget() throws Exception {
        ActivityController<MainActivity> main = openMain();
        org.robolectric.shadows.ShadowApplication app = shadowOf(AppTestSupport.app());
        // With the taximeter running but overlay drawing denied, leaving the screen must start no
        // service.
        AppTestSupport.driverPrefs().edit().putBoolean("TaximeterStatus", true).apply();
        ShadowSettings.setCanDrawOverlays(false);
        app.clearStartedServices();
        main.userLeaving().pause().stop();
        assertNull(app.getNextStartedService());

        main.restart().resume();
        // Once overlays are allowed, leaving the screen starts FloatWidgetService, and coming back
        // to it stops that service.
        ShadowSettings.setCanDrawOverlays(true);
        app.clearStartedServices();
        main.userLeaving().pause().stop();
        assertEquals(FloatWidgetService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        main.restart().resume();
        assertEquals(FloatWidgetService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void widgetDragsOpensTheMainScreenOnTapAndCloses() {
        // The service builds floatView on create; the views touched below are found by their
        // resource ids.
        FloatWidgetService service = Robolectric.buildService(FloatWidgetService.class).create().get();
        android.view.View handle = service.floatView.findViewById(2131362549);
        long t = SystemClock.uptimeMillis();
        // The pointer is dragged from 10,10 to 60,90, which is 50 across and 80 down.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 90, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 90, 0));
        // The widget's window position must end at x 50, y 180, and a drag must neither open a
        // screen nor stop the service.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatView.getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(180, params.y);
        assertNull(shadowOf(service).getNextStartedActivity());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // A press and release that moves only 3 and 2 pixels counts as a tap: it opens
        // MainActivity, and the service stops itself.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 90, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 63, 92, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A second service instance checks the other view: a click on it alone makes the service
        // stop itself.
        FloatWidgetService other = Robolectric.buildService(FloatWidgetService.class).create().get();
        other.floatView.findViewById(2131362050).performClick();
        assertTrue(shadowOf(other).isStoppedBySelf());
    }
}
