/*
 * Robolectric tests for the drawer actions of MainActivity. Each test seeds a signed-in driver,
 * grants the chosen permissions and sets battery optimisation as ignored, then clicks a drawer row
 * and inspects the dialog it shows. Some rows are addressed by raw resource numbers. Dialogs are
 * found either as the latest one shown or by the text of their title view. The tests cover the
 * profile, the settings switches and the SOS phrase set-up behind a password, the trip history
 * with month filters and CSV export, help contacts, the web pages and leaving the vehicle. They
 * also cover the order of the permission dialogs at start-up and the release of the network
 * callback on destroy.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import pelnevio.services.NativeVoiceService;

/** The drawer of the main screen: profile, settings and SOS set-up, trips, help, pages, leaving the vehicle. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The full set a driver would normally grant; tests that pass fewer permissions do so to
     * trigger a specific request dialog.
     */
    private static final String[] ALL = {Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.RECORD_AUDIO};

    private static MainActivity open(String... granted) throws Exception {
        return openAs("0102030405", "21", granted);
    }

    /**
     * Both the identification and the vehicle id are parameters, so the vehicle test can use
     * values that no other test relies on.
     */
    private static MainActivity openAs(String identification, String vehicleId, String... granted) throws Exception {
        return controllerAs(identification, vehicleId, granted).get();
    }

    private static ActivityController<MainActivity> controllerAs(String identification, String vehicleId, String... granted)
            throws Exception {
        AppTestSupport.backend();
        // The stored password is the one the SOS password dialog accepts, and support_phone and
        // support_email are the contacts the help intents must carry.
        AppTestSupport.driverPrefs().edit().putString("identification", identification).putString("token", "tok")
                .putString("DriverUserId", "7").putString("DriverUserName", "Carlos Pérez")
                .putString("DriverUserEmail", "carlos@rides.example").putString("DriverUserPhone", "0987654321")
                .putString("DriverUserStatus", "Activo").putString("DriverVehiclePlate", "ABC1234")
                .putString("DriverVehicleModel", "Hyundai Accent").putString("DriverVehicleId", vehicleId)
                .putString("password", "clave123").putString("support_phone", "593991234567")
                .putString("support_email", "soporte@rides.example").putBoolean("isDriverAccountActive", true).apply();
        shadowOf(AppTestSupport.app()).grantPermissions(granted);
        // Marks the app as ignoring battery optimisation, so that this check does not add its own
        // prompt to the dialogs the tests look for.
        shadowOf((PowerManager) AppTestSupport.app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(AppTestSupport.app().getPackageName(), true);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static Dialog drawer(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // Relies on the row click showing its dialog at once, so the latest dialog is the one that
        // row opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown dialog whose title view (permission or location layout) reads the given text. */
    private static Dialog titled(String title) {
        Dialog d = showing(title);
        if (d == null) {
            throw new AssertionError("no dialog " + title);
        }
        return d;
    }

    /**
     * Returns null instead of failing, so a test can assert that a dialog is absent; only dialogs
     * still showing count.
     */
    private static Dialog showing(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Both ids are tried because the permission and location dialog layouts name their
            // title view differently.
            for (int id : new int[] {R.id.titleView, R.id.title}) {
                View v = d.findViewById(id);
                if (d.isShowing() && v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                    return d;
                }
            }
        }
        return null;
    }

    private static String lastStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Joins action and data into one string, so a single assertion checks both.
        return next.getAction() + " " + next.getDataString();
    }

    @Test
    public void profileShowsTheStoredSession() throws Exception {
        Dialog d = drawer(open(ALL), 2131362413);
        assertEquals("Carlos Pérez", text(d.getWindow().getDecorView(), R.id.tvNombreCompletoModal));
        assertEquals("ABC1234", text(d.getWindow().getDecorView(), R.id.tvPlacaModal));
        String[] shown = new String[5];
        int[] cards = {R.id.cardCedula, R.id.cardTelefono, R.id.cardCorreo, R.id.cardVehiculo, R.id.cardEstado};
        for (int i = 0; i < 5; i++) {
            // Every card holds its value in a TextView with the same raw id, so one lookup per
            // card reads all five.
            shown[i] = text(d.findViewById(cards[i]), 2131362747);
        }
        // The status card adds a bullet before the stored status text.
        assertEquals("[0102030405, 0987654321, carlos@rides.example, Hyundai Accent, ● Activo]", Arrays.toString(shown));
    }

    @Test
    public void settingsSwitchesStoreAudioAndSosAndAskForTheMicrophone() throws Exception {
        // Microphone permission is left out on purpose, so turning SOS on must ask for it.
        MainActivity main = open(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Dialog d = drawer(main, 2131362411);
        View sosRows = d.findViewById(R.id.layoutConfigSos);
        // The SOS settings rows stay hidden while SOS is off.
        assertEquals(View.GONE, sosRows.getVisibility());
        ((Switch) d.findViewById(R.id.switchAudio)).performClick();
        // The default passed here is true, so this only passes if the switch really stored false.
        assertFalse(AppTestSupport.driverPrefs().getBoolean("pref_audio_activo", true));

        ((Switch) d.findViewById(R.id.switchBtnSos)).performClick();
        assertEquals(View.VISIBLE, sosRows.getVisibility());
        assertTrue(AppTestSupport.driverPrefs().getBoolean("pref_sos_activo", false));
        // Confirming the microphone dialog triggers the system request, checked next with request
        // code 103.
        titled("Permiso requerido: Micrófono").findViewById(R.id.btnSalir).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO + " 103", asked.requestedPermissions[0] + " " + asked.requestCode);

        ((Switch) d.findViewById(R.id.switchBtnSos)).performClick();
        assertEquals(View.GONE, sosRows.getVisibility());
        assertFalse(AppTestSupport.driverPrefs().getBoolean("pref_sos_activo", true));
    }

    /**
     * Opens the password prompt from the settings dialog, types the given password and confirms
     * it; the prompt is returned so the caller can see if it closed.
     */
    private static Dialog passwordDialog(Dialog settings, String password) {
        settings.findViewById(R.id.layoutBtnClaveSos).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(app.R.id.txtPassword)).setText(password);
        d.findViewById(app.R.id.btnDialogConfirm).performClick();
        return d;
    }

    @Test
    public void sosPhraseIsHeardSavedAndStartsTheVoiceService() throws Exception {
        MainActivity main = open(ALL);
        Dialog settings = drawer(main, 2131362411);
        // The right password closes the prompt and opens the phrase dialog, which becomes the
        // latest dialog.
        assertFalse(passwordDialog(settings, "clave123").isShowing());
        Dialog phrase = ShadowDialog.getLatestDialog();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("auxilio taxi")));
        ((ShadowSpeechRecognizer) Shadow.extract(recognizer)).triggerOnResults(heard);
        // Waits for the status text to show the heard phrase, because the save button is checked
        // only after it.
        AppTestSupport.waitFor("heard phrase", () -> text(phrase.getWindow().getDecorView(), R.id.statusText)
                .equals("Frase detectada: 'auxilio taxi'"));
        View save = phrase.findViewById(2131361989);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        assertEquals("auxilio taxi", AppTestSupport.driverPrefs().getString("frase_sos", null));
        // Saving also updates the status line of the settings dialog that is still open below.
        assertEquals("La frase configurada es: 'auxilio taxi'", text(settings.getWindow().getDecorView(), R.id.tvStatusSos));
        Intent service;
        // Other services may have been started earlier during setup, so these are skipped until
        // the voice service start appears.
        do {
            service = shadowOf(AppTestSupport.app()).getNextStartedService();
        } while (!NativeVoiceService.class.getName().equals(service.getComponent().getClassName()));
        assertFalse(phrase.isShowing());
    }

    @Test
    public void wrongSosPasswordShowsTheErrorUntilTyping() throws Exception {
        Dialog settings = drawer(open(ALL), 2131362411);
        Dialog password = passwordDialog(settings, "otra");
        TextView error = (TextView) password.findViewById(app.R.id.txtError);
        assertTrue(password.isShowing());
        assertEquals(View.VISIBLE, error.getVisibility());
        ((EditText) password.findViewById(app.R.id.txtPassword)).append("x");
        assertEquals(View.GONE, error.getVisibility());
    }

    private static Dialog tripsOf(MainActivity main) {
        // Dates are built from the current clock, so the first two rows always fall in this month
        // and the third in the previous one, whenever the test runs.
        String now = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().getTime());
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        String before = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(previous.getTime());
        // The second row stores its distance with a comma and unit and its price with a currency
        // sign; the totals show these are parsed to 3.00 and 2.30. The 2020 row matches only the
        // all-trips filter.
        String[][] trips = {{now, "12.50", "6.20"}, {now, "3,00 km", "$ 2.30"}, {before, "7.25", "4.00"},
                {"15/01/2020", "1.00", "1.50"}};
        for (String[] t : trips) {
            // Rows go straight into the activity's database before the dialog opens, so the dialog
            // loads them when it is built.
            main.transportDb.getWritableDatabase().execSQL("INSERT INTO viajes (fecha, placa, hora, horafinal, distancia, precio)"
                    + " VALUES (?, 'ABC1234', '10:00', '10:20', ?, ?)", t);
        }
        return drawer(main, 2131362412);
    }

    private static String totals(Dialog d) {
        View root = d.getWindow().getDecorView();
        return text(root, R.id.totalTripsTextView) + " | " + text(root, R.id.totalDistanceTextView) + " | "
                + text(root, R.id.totalAmountTextView);
    }

    @Test
    public void tripHistoryShowsThisMonthsTripsAndTotals() throws Exception {
        Dialog d = tripsOf(open(ALL));
        // This month holds two rows: 12.50 + 3.00 = 15.50 km and 6.20 + 2.30 = 8.50 dollars.
        assertEquals("2 | 15.50 KM | $ 8.50", totals(d));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void historyFilterSwitchesBetweenMonthsAndAll() throws Exception {
        Dialog d = tripsOf(open(ALL));
        RadioGroup filter = (RadioGroup) d.findViewById(R.id.filterToggleGroup);
        // With the option of this raw id checked, only the previous month's single row of 7.25 km
        // and 4.00 is counted.
        filter.check(2131362520);
        assertEquals("1 | 7.25 KM | $ 4.00", totals(d));
        filter.check(R.id.radioAllTrips);
        // All trips adds every row: 12.50 + 3.00 + 7.25 + 1.00 = 23.75 km and 6.20 + 2.30 + 4.00 +
        // 1.50 = 14.00.
        assertEquals("4 | 23.75 KM | $ 14.00", totals(d));
    }

    @Test
    public void exportWritesTheShownTripsToCsv() throws Exception {
        MainActivity main = open(ALL);
        Dialog d = tripsOf(main);
        ((RadioGroup) d.findViewById(R.id.filterToggleGroup)).check(2131362520);
        d.findViewById(R.id.exportButton).performClick();
        File csv = new File(main.getExternalFilesDir(null), "historial_viajes.csv");
        assertEquals("CSV Guardado en: " + csv.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        java.util.List<String> lines = Files.readAllLines(csv.toPath());
        assertEquals("Fecha,Placa,Distancia,Precio", lines.get(0));
        // One header plus one trip row shows that export writes the filtered trips, not the whole
        // table.
        assertEquals(2, lines.size());
        assertTrue(lines.get(1), lines.get(1).endsWith(",ABC1234,7.25,4.00"));
    }

    @Test
    public void helpOpensWhatsAppAndMailOrSaysTheAppIsMissing() throws Exception {
        MainActivity main = open(ALL);
        Dialog d = drawer(main, 2131362415);
        // With activity checking on, Robolectric throws ActivityNotFoundException when no app
        // resolves the intent, so each button must catch it and show its toast.
        shadowOf(AppTestSupport.app()).checkActivities(true);
        d.findViewById(R.id.btnCorreo).performClick();
        assertEquals("La aplicación de Gmail no está instalada o disponible", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btnLlamar).performClick();
        assertEquals("WhatsApp no está instalado en este dispositivo", ShadowToast.getTextOfLatestToast());
        // A failed launch keeps the help dialog open.
        assertTrue(d.isShowing());

        // With checking off, the intents are recorded as started, so their package, address and
        // URL can be inspected.
        shadowOf(AppTestSupport.app()).checkActivities(false);
        d.findViewById(R.id.btnCorreo).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gm soporte@rides.example",
                mail.getPackage() + " " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(d.isShowing());
        d.findViewById(R.id.btnLlamar).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The chat URL must start with the stored support phone as its first query parameter.
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=593991234567&"));
    }

    @Test
    public void termsAndPrivacyOpenInTheWebView() throws Exception {
        MainActivity main = open(ALL);
        // Each drawer row opens the same WebView dialog layout, loading a different raw HTML
        // resource.
        WebView terms = (WebView) drawer(main, 2131362416).findViewById(R.id.webView);
        assertEquals("file:///android_res/raw/termstd.html", shadowOf(terms).getLastLoadedUrl());
        WebView privacy = (WebView) drawer(main, 2131362414).findViewById(R.id.webView);
        assertEquals("file:///android_res/raw/privacytd.html", shadowOf(privacy).getLastLoadedUrl());
    }

    @Test
    public void leavingTheVehicleBlanksItAndOpensThePicker() throws Exception {
        MainActivity main = openAs("1414141414", "71", ALL);
        // Gives the activation sound a duration, because Robolectric's media player refuses a data
        // source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + main.getPackageName() + "/" + R.raw.activation), new ShadowMediaPlayer.MediaInfo(500, 0));
        main.findViewById(2131362327).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the pending main-thread work so the dismissal has finished before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        // Cancelling starts nothing and keeps the stored vehicle id.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("71", AppTestSupport.driverPrefs().getString("DriverVehicleId", null));

        main.findViewById(2131362327).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming releases the vehicle in the backend asynchronously, so the test waits until
        // the activity is finishing.
        AppTestSupport.waitFor("vehicle picker", main::isFinishing);
        assertEquals(null, AppTestSupport.backend().occupant("71"));
        assertEquals(LicencePlate.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Both values read back as empty strings, not missing, since a missing key would print
        // null with these defaults.
        assertEquals("|", AppTestSupport.driverPrefs().getString("DriverVehicleId", null) + "|"
                + AppTestSupport.driverPrefs().getString("DriverVehiclePlate", null));
    }

    @Test
    public void openingAsksNotificationsThenLocationThenMicrophone() throws Exception {
        // SOS is on before opening, so the start-up sequence goes on to a microphone request after
        // location.
        AppTestSupport.driverPrefs().edit().putBoolean("pref_sos_activo", true).apply();
        MainActivity main = open();
        titled("Permiso requerido: Notificaciones").findViewById(R.id.btnSalir).performClick();
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The grant result array uses 0 for granted and -1 for denied; the result is fed by hand
        // because Robolectric does not answer permission requests itself.
        main.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});

        titled("Permiso requerido: Ubicación").findViewById(R.id.btnSalir).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(102, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        // Only the settings dialog answers a denial: no new request dialog stacks on it.
        assertNull(showing("Permiso requerido: Ubicación"));
        // The settings dialog leads to the app's details page in system settings, the only way
        // left after a denial.
        titled("PERMISOS DE UBICACIÓN").findViewById(R.id.btnSettings).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + main.getPackageName(), lastStarted(main));

        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A location grant under request code 1001 moves the sequence on to the microphone.
        main.onRequestPermissionsResult(1001, MainActivity.locationPermissions, new int[] {0, 0, 0});
        titled("Permiso requerido: Micrófono").findViewById(R.id.btnSalir).performClick();
        assertEquals(103, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void closingTheMainScreenReleasesItsNetworkCallback() throws Exception {
        ConnectivityManager network = AppTestSupport.app().getSystemService(ConnectivityManager.class);
        ActivityController<MainActivity> main = controllerAs("0102030405", "21", ALL);
        // Exactly one network callback exists after setup, and destroy must unregister it so none
        // outlives the screen.
        assertEquals(1, shadowOf(network).getNetworkCallbacks().size());
        main.pause().stop().destroy();
        assertTrue(shadowOf(network).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void refusedNotificationsOfferSettingsOrLeaving() throws Exception {
        // Opened with no permissions, the screen shows a dialog titled as a needed permission.
        MainActivity main = open();
        Dialog blocked = titled("Permiso necesario");
        blocked.findViewById(R.id.btnSalir).performClick();
        assertFalse(blocked.isShowing());
        // Earlier starts from setup are skipped until the settings intent is found.
        while (shadowOf(main).peekNextStartedActivity() != null
                && !"android.settings.APPLICATION_DETAILS_SETTINGS".equals(shadowOf(main).peekNextStartedActivity().getAction())) {
            shadowOf(main).getNextStartedActivity();
        }
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + main.getPackageName(), lastStarted(main));

        main.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {-1});
        titled("Permiso denegado").findViewById(R.id.btnSalir).performClick();
        // After a denial, the exit button of the denied dialog also opens the app settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + main.getPackageName(), lastStarted(main));
        main.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {-1});
        // A second denial followed by the action button closes the main screen.
        titled("Permiso denegado").findViewById(R.id.btnAction).performClick();
        assertTrue(main.isFinishing());
    }
}
