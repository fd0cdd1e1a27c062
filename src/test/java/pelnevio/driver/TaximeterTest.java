/*
 * Robolectric tests for MainActivity's taximeter and for the ForegroundService it asks the system
 * to start. A local Backend records positions and trips. session() seeds the driver preferences
 * and grants permissions before openMain builds the activity. runService then takes the start
 * intent MainActivity queued and runs the service by hand, and the @After hook destroys it. Tests
 * that run a trip first buy a plan for WITH_PLAN through ActiveContract, because starting depends
 * on the backend's answer. Uploads and replies are asynchronous, so assertions on them go through
 * AppTestSupport.waitFor.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import pelnevio.services.ForegroundService;

/** The taximeter of the main screen and its ForegroundService, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TaximeterTest {

    /** Seed drivers of these tests: one never buys a plan, the other buys one in each test that needs it. */
    private static final String NO_PLAN = "1313131301";
    private static final String WITH_PLAN = "1313131302";

    /**
     * Kept so that stopService can destroy the service after each test. It stays null in tests
     * that never call runService.
     */
    private ServiceController<ForegroundService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    static MainActivity openMain(String identification) throws Exception {
        session(identification);
        // Every media source is reported as 500 ms long, so anything MainActivity loads into a
        // MediaPlayer has media info under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A driver signed in with vehicle 21 and every permission the main screen asks for. */
    private static void session(String identification) throws Exception {
        AppTestSupport.backend();
        // An identification plus an active account and a vehicle id is the set of keys that leads
        // Splash to MainActivity. The user id and token fill in the rest of the session.
        AppTestSupport.driverPrefs().edit().putString("identification", identification)
                .putString("DriverVehicleId", "21").putString("DriverUserId", "7").putString("token", "tok")
                .putString("vehicle_plate", "ABC1234").putBoolean("isDriverAccountActive", true).apply();
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        // The app is reported as already exempt from battery optimizations.
        shadowOf((PowerManager) AppTestSupport.app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(AppTestSupport.app().getPackageName(), true);
    }

    /** The service MainActivity asked for, run by the test as the system would. */
    private ForegroundService runService() {
        // getNextStartedService pops the intent MainActivity sent. Robolectric does not run the
        // service itself, so the test builds it with that same intent, using flags 0 and start id
        // 1 for startCommand.
        Intent started = shadowOf(AppTestSupport.app()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    private static void fix(double lat, double lon, float speed) {
        LocationManager manager = (LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setSpeed(speed);
        // Both the wall time and the elapsed-realtime stamp are set to now, as on a real reading.
        // Idling the main looper afterwards lets the listeners run before this method returns.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    /** Credits the price of a plan and buys it through ActiveContract's buy button and confirm dialog. */
    private static void buyPlan(String identification) throws Exception {
        // The purchase counts as done once the balance drops below the 10.0 credited here, so any
        // plan with a nonzero price ends the wait.
        AppTestSupport.backend().creditBalance(identification, 10.0);
        session(identification);
        AppTestSupport.buyPlan(Robolectric.buildActivity(ActiveContract.class).setup().get());
        AppTestSupport.waitFor("plan bought", () -> {
            try {
                // backend() declares a checked exception, so it is rewrapped to fit inside the
                // lambda.
                return AppTestSupport.backend().balance(identification) < 10.0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static SharedPreferences prefs() {
        return AppTestSupport.driverPrefs();
    }

    /** Buys a plan, opens the main screen, starts a trip and runs the service. */
    private MainActivity startTrip() throws Exception {
        // buyPlan already calls session for this driver, and openMain calls it again. Seeding
        // twice leaves the same preferences.
        buyPlan(WITH_PLAN);
        MainActivity main = openMain(WITH_PLAN);
        runService();
        main.startCardLayout.performClick();
        // The action button reading "PAUSAR" marks the trip as running.
        AppTestSupport.waitFor("trip started", () -> "PAUSAR".contentEquals(main.actionButton.getText()));
        return main;
    }

    @Test
    public void openingMainRunsServiceAndReportsPositionEveryFiveSeconds() throws Exception {
        openMain("0102030405");
        ForegroundService fs = runService();
        // The service runs in the foreground with its notification on ForegroundServiceChannel,
        // and that channel has been created.
        assertEquals("ForegroundServiceChannel", shadowOf(fs).getLastForegroundNotification().getChannelId());
        NotificationManager nm = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("ForegroundServiceChannel"));

        int before = AppTestSupport.backend().positions.size();
        // Moving lastSendTime 6 s back makes the first location older than the 5-second gap, so it
        // is uploaded. The second location comes at once and is skipped.
        fs.lastSendTime = new Date(System.currentTimeMillis() - 6000);
        fix(-0.18, -78.48, 0f);
        fix(-0.19, -78.49, 0f); // within 5 s of the last report: not sent
        AppTestSupport.waitFor("position", () -> positions() > before);
        // The pause lets a wrongly sent second upload arrive before the exact count below.
        Thread.sleep(300);
        assertEquals(before + 1, positions());
        // The backend records the latitude as the string "-0.18".
        assertEquals("-0.18", AppTestSupport.backend().positions.get(before).get("last_latitude"));
        assertEquals("0102030405", AppTestSupport.backend().positions.get(before).get("identification"));
    }

    private static boolean stopped(Class<?> service) {
        // The stopped-service queue is drained until the class turns up. Each call consumes the
        // intents it reads, so a second call would not see the same stop.
        for (Intent i; (i = shadowOf(AppTestSupport.app()).getNextStoppedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static int positions() {
        try {
            // backend() declares a checked exception, so it is wrapped to let waitFor lambdas call
            // this.
            return AppTestSupport.backend().positions.size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void locationRepliesReachTripReceiver() throws Exception {
        // The stand-in answers an unknown driver's upload with "logout": the taximeter stops, a status dialog tells why.
        MainActivity main = openMain("1313139999");
        ForegroundService fs = runService();
        // With lastSendTime at epoch 0, the next location is uploaded immediately.
        fs.lastSendTime = new Date(0);
        fix(-0.18, -78.48, 0f);
        AppTestSupport.waitFor("logout dialog", () -> main.errorLogger.dialog != null && main.errorLogger.dialog.isShowing());
        assertEquals("Sesión no válida", shadowOf(main.errorLogger.dialog).getMessage().toString());
        // Besides the dialog, a "logout" reply stops ForegroundService.
        assertTrue(stopped(ForegroundService.class));

        // The local broadcast "message_to_customer" with action "update_version" reuses the same
        // errorLogger dialog, which now shows message1.
        Intent update = new Intent("message_to_customer").putExtra("action", "update_version")
                .putExtra("message1", "Nueva versión 2.0").putExtra("message2", "https://rides.example/app.apk");
        LocalBroadcastManager.getInstance(main).sendBroadcast(update);
        ShadowLooper.idleMainLooper();
        assertEquals("Nueva versión 2.0", shadowOf(main.errorLogger.dialog).getMessage().toString());
    }

    @Test
    public void releasedVehicleSendsTheDriverBackToThePicker() throws Exception {
        // Vehicle 21 is not held by this driver: the stand-in answers the upload with "logout_vehicle".
        MainActivity main = openMain(NO_PLAN);
        ForegroundService fs = runService();
        fs.lastSendTime = new Date(0);
        fix(-0.18, -78.48, 0f);
        AppTestSupport.waitFor("logout_vehicle dialog", () -> main.errorLogger.dialog != null && main.errorLogger.dialog.isShowing());
        ((AlertDialog) main.errorLogger.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming blanks DriverVehicleId but keeps the identification, so the driver only picks
        // a vehicle again. A blank vehicle id is also what sends Splash to LicencePlate.
        assertEquals("", prefs().getString("DriverVehicleId", null));
        assertEquals(NO_PLAN, prefs().getString("identification", null));
        assertEquals(LicencePlate.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPlanTheTaximeterStaysLocked() throws Exception {
        MainActivity main = openMain(NO_PLAN);
        main.startCardLayout.performClick();
        // The refusal comes from the backend's reply, so the toast has to be awaited.
        AppTestSupport.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sin saldo disponible. Contrata un plan para usar el taxímetro", ShadowToast.getTextOfLatestToast());
        assertEquals("INICIAR", main.actionButton.getText().toString());
        // A refused start leaves no trip state behind: no running flags and no stored rates.
        assertFalse(prefs().getBoolean("TaximeterOn", false));
        assertFalse(prefs().getBoolean("TaximeterStatus", false));
        assertFalse(prefs().contains("start_amount"));
    }

    @Test
    public void startWithPlanStoresRatesAndRunsTrip() throws Exception {
        MainActivity main = startTrip();
        // The rates in the backend's reply are stored as strings.
        assertEquals("0.40", prefs().getString("by_km_amount", null));
        assertEquals("1.50", prefs().getString("minimum_amount", null));
        assertTrue(prefs().getBoolean("TaximeterStatus", false));
        // A new trip starts at 0 seconds with a total of 0.5 before any distance or waiting.
        assertEquals(0, prefs().getInt("totalTimeSeg", -1));
        assertEquals(0.5f, prefs().getFloat("totalPriceGeneral", 0f), 0.001f);
        // The receipt link stored for sharing ends in a path that begins with the driver's
        // identification.
        assertTrue(prefs().getString("last_qr_url", "").startsWith("https://rides.example/r/" + WITH_PLAN));
        assertEquals("Carrera Iniciada", shadowOf(main.voiceHelper.tts).getLastSpokenText());
    }

    @Test
    public void withoutConnectionTripResumesOnCachedRates() throws Exception {
        MainActivity main = startTrip();
        // This click pauses the trip. After the backend stops, the next click has to resume
        // without it.
        main.startCardLayout.performClick(); // paused
        standin.Backend.stop();
        main.startCardLayout.performClick();
        AppTestSupport.waitFor("trip resumed offline", () -> "PAUSAR".contentEquals(main.actionButton.getText()));
        assertTrue(prefs().getBoolean("TaximeterOn", false));
        // byKmAmount is still "0.40", taken from the rates stored when the trip started.
        assertEquals("0.40", main.byKmAmount);
        // One second of main-looper time is one tick, so the clock shows "00:01".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:01", main.totalTimeText.getText().toString());
    }

    @Test
    public void withoutConnectionExpiredOrMissingCacheKeepsTaximeterLocked() throws Exception {
        MainActivity main = openMain(WITH_PLAN);
        SharedPreferences cache = AppTestSupport.app().getSharedPreferences("TaximetroPrefs", 0);
        // TaximetroPrefs holds the last taximeter reply as JSON. Its expire_at lies in the past,
        // so an offline start discards it and stays locked.
        cache.edit().putString("last_taximeter_json", "{\"type\":\"success\",\"enable_security\":\"no\","
                + "\"expire_at\":\"01/01/2020\",\"rate\":{\"start_amount\":\"0.50\",\"by_km_amount\":\"0.40\","
                + "\"wait_time_amount\":\"0.10\",\"minimum_amount\":\"1.50\"}}").apply();
        standin.Backend.stop();
        main.startCardLayout.performClick();
        AppTestSupport.waitFor("expired cache dropped", () -> !cache.contains("last_taximeter_json"));
        ShadowLooper.idleMainLooper();
        assertEquals("INICIAR", main.actionButton.getText().toString());
        assertFalse(prefs().contains("start_amount"));

        // On the second try no cached reply is left, so the voice reports that there are no rates
        // and no internet.
        main.startCardLayout.performClick();
        AppTestSupport.waitFor("no cache", () -> "No hay tarifas guardadas y no hay internet."
                .equals(shadowOf(main.voiceHelper.tts).getLastSpokenText()));
        assertEquals("INICIAR", main.actionButton.getText().toString());
        assertFalse(prefs().getBoolean("TaximeterOn", false));
        assertFalse(prefs().getBoolean("TaximeterStatus", false));
    }

    @Test
    public void tickCountsDistanceWhenMovingAndWaitingOtherwise() throws Exception {
        MainActivity main = startTrip();
        fix(-0.18, -78.48, 10f); // 10 m/s: 0.01 km a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // At 10 m/s, one 1-second tick adds 10 m, which is 0.01 km, and no waiting time.
        assertEquals(0.01f, prefs().getFloat("totalDistance", 0f), 0.0001f);
        assertEquals(0, prefs().getInt("espTimeSeg", 0));
        assertEquals("00:01", main.totalTimeText.getText().toString());

        fix(-0.18, -78.48, 1f); // 1 m/s counts as waiting
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0.01f, prefs().getFloat("totalDistance", 0f), 0.0001f);
        // The slow tick adds one waiting second and no distance.
        assertEquals(1, prefs().getInt("espTimeSeg", 0));
        assertEquals("00:01", main.espTimeText.getText().toString());
        float waiting = 0.10f / 60;
        // Worked total: 0.5 start + 0.01 km × 0.40 = 0.004 + 1 s of waiting at 0.10 per minute ≈
        // 0.00167, about 0.50567.
        assertEquals(0.5f + 0.004f + waiting, prefs().getFloat("totalPriceGeneral", 0f), 0.0001f);

        // Paused: the tick adds nothing.
        main.startCardLayout.performClick();
        assertEquals("INICIAR", main.actionButton.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // While paused, a tick leaves the waiting seconds at 1.
        assertEquals(1, prefs().getInt("espTimeSeg", 0));
    }

    @Test
    public void finishRaisesFareToMinimumSavesTripAndStopsService() throws Exception {
        MainActivity main = startTrip();
        int before = AppTestSupport.backend().trips.size();
        // pauseCardLayout ends the trip and stops ForegroundService.
        main.pauseCardLayout.performClick();
        assertTrue(stopped(ForegroundService.class));
        // The fare of about 0.5 is below minimum_amount 1.50, so finishing raises it to 1.5.
        assertEquals(1.5f, prefs().getFloat("totalPriceGeneral", 0f), 0.001f);
        assertFalse(prefs().getBoolean("TaximeterStatus", true));
        // The newest row in the local viajes table holds today's date as dd/MM/yyyy, the plate and
        // the price formatted as "1.50".
        try (Cursor c = main.transportDb.getReadableDatabase()
                .rawQuery("SELECT fecha, placa, precio FROM viajes ORDER BY rowid DESC LIMIT 1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), c.getString(0));
            assertEquals("ABC1234", c.getString(1));
            assertEquals("1.50", c.getString(2));
        }
        // The finish_taximeter upload is asynchronous, so its arrival is awaited after the local
        // checks.
        AppTestSupport.waitFor("finish_taximeter", () -> {
            try {
                return AppTestSupport.backend().trips.size() > before;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void shareSendsTripLinkOverWhatsApp() throws Exception {
        MainActivity main = openMain(NO_PLAN);
        main.shareCardLayout.performClick();
        // With no last_qr_url stored, share only shows this toast.
        assertEquals("Inicie una carrera para compartir el comprobante", ShadowToast.getTextOfLatestToast());

        prefs().edit().putString("last_qr_url", "https://rides.example/r/abc").apply();
        main.shareCardLayout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtSharePhone)).setText("099 123 4567");
        dialog.findViewById(R.id.btnShareSend).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertTrue(sent.getDataString().startsWith("https://api.whatsapp.com/send?phone=593991234567&text="));
        // The WhatsApp text parameter ends with the stored trip link, and sending closes the
        // dialog.
        assertTrue(sent.getData().getQueryParameter("text").endsWith("https://rides.example/r/abc"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherTapsShowRatesOpenDrawerAndClearTotals() throws Exception {
        MainActivity main = openMain(NO_PLAN);
        main.taximeterLayout.performClick();
        // The drawer opens by animation. Each 16 ms step is followed by computeScroll to move the
        // slide on, for up to 60 steps, about a second.
        for (int frame = 0; frame < 60 && !main.drawerLayout.isDrawerOpen(Gravity.START); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            main.drawerLayout.computeScroll(); // the slide's frames (this window draws none under Robolectric)
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));

        main.rateText.performClick();
        // rateText opens a dialog listing the rates, including the minimum fare.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Carrera mínima: $ "));

        prefs().edit().putFloat("totalPriceGeneral", 3.2f).putInt("totalTimeMin", 4).apply();
        // associationImage zeroes the stored totals and resets the time display.
        main.associationImage.performClick();
        assertEquals(0f, prefs().getFloat("totalPriceGeneral", -1f), 0f);
        assertEquals(0, prefs().getInt("totalTimeMin", -1));
        assertEquals("00:00", main.totalTimeText.getText().toString());
    }

    @Test
    public void gpsSettingsWithAClearedFieldSaveNothing() throws Exception {
        MainActivity main = openMain(NO_PLAN);
        app.driver.ui.GpsSettingsDialog settings = new app.driver.ui.GpsSettingsDialog();
        settings.show(main.getSupportFragmentManager(), "gps");
        ShadowLooper.idleMainLooper();
        settings.distanceInput.setText("25");
        // With the interval field cleared, saving stores nothing, not even the filled distance,
        // and the dialog stays open.
        settings.intervalInput.setText("");
        settings.saveButton.performClick();
        assertFalse(prefs().contains("GPS_Dist"));
        assertTrue(settings.isVisible());
    }

    @Test
    public void serverLogoutClearsSessionAndOpensVehiclePicker() throws Exception {
        // An unknown session: the stand-in answers the vehicle logout with "logout".
        MainActivity main = openMain("1313139999");
        main.findViewById(2131362327).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("vehicle picker", () -> main.isFinishing());
        // The logout blanks the vehicle id, marks the account inactive and opens LicencePlate.
        assertEquals("", prefs().getString("DriverVehicleId", null));
        assertFalse(prefs().getBoolean("isDriverAccountActive", true));
        assertEquals(LicencePlate.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
