/*
 * Robolectric tests drive the Login activity through its form, permission dialogs, back button and
 * privacy link, checking what reaches the backend from AppTestSupport and what lands in the driver
 * preferences. Each test builds a fresh activity with login(), which grants the chosen permissions
 * first, so the permission dialogs appear only when some are withheld. Recorded requests are read
 * while holding the backend object's monitor. Replies come back asynchronously, so tests poll with
 * AppTestSupport.waitFor instead of asserting right after a click.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import java.net.URL;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Login: logging in, the push token, the form helpers, the permission dialogs, the privacy link. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Every runtime permission the screen checks for. Granting all of them gives a start with no
     * permission dialog; passing only some, as the dialog tests do, leaves the rest denied.
     */
    private static final String[] ALL = {Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Grants go onto the application shadow before the activity is built, because setup() takes
     * the activity all the way to resumed. Permissions granted afterwards would be too late for
     * anything checked during that start. Called with no arguments, it grants nothing further.
     */
    private static Login login(String... granted) {
        shadowOf(AppTestSupport.app()).grantPermissions(granted);
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /**
     * Counts recorded requests whose "_path" ends in /login.php, so a test can compare the count
     * before and after to prove that no login was sent. The stream runs inside synchronized on the
     * backend object, so it cannot interleave with other code that locks the same object.
     */
    private static int loginCalls() throws Exception {
        List<Map<String, String>> requests = AppTestSupport.backend().requests;
        synchronized (AppTestSupport.backend()) {
            return (int) requests.stream().filter(r -> r.get("_path").endsWith("/login.php")).count();
        }
    }

    /**
     * reduce((a, b) -> b) keeps the last matching request. get() throws NoSuchElementException
     * when no login request has been recorded yet.
     */
    private static Map<String, String> lastLoginCall() throws Exception {
        List<Map<String, String>> requests = AppTestSupport.backend().requests;
        synchronized (AppTestSupport.backend()) {
            return requests.stream().filter(r -> r.get("_path").endsWith("/login.php"))
                    .reduce((a, b) -> b).get();
        }
    }

    /**
     * Text is set exactly as given, so callers can pass blanks or empty strings to exercise the
     * form's validation.
     */
    private static void submit(Login login, String identification, String password) {
        login.txtEmail.setText(identification);
        login.txtpassword.setText(password);
        login.btnLogin.performClick();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a button that ends the process; the exit is caught instead of ending the test JVM. */
    @SuppressWarnings("removal")
    private static int clickExpectingExit(View button) {
        // The status starts at -1, so a click that never reaches System.exit returns -1 and fails
        // the callers' assertEquals(0, ...). It is a one-element array because the anonymous class
        // can only capture effectively final locals.
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so this manager blocks only exit and leaves
            // the click's other work undisturbed.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // The code is recorded and then an exception is thrown, which unwinds out of
                // System.exit before the JVM halts and surfaces from performClick in the catch
                // below.
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            button.performClick();
        } catch (SecurityException expected) {
            // System.exit was called.
        } finally {
            // The previous manager is restored in finally, so later tests and the runner itself
            // can exit normally even if the click threw something else.
            System.setSecurityManager(before);
        }
        return status[0];
    }

    @Test
    public void loginStoresSessionAndOpensVehiclePicker() throws Exception {
        AppTestSupport.backend();
        Login login = login(ALL);
        submit(login, "0102030405", "clave123");
        // The loading dialog is already showing right after the click, before any reply, so the
        // request runs without blocking the main thread.
        assertTrue(login.loadingDialog.isShowing());

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it.
        AppTestSupport.waitFor("LicencePlate", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(LicencePlate.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.loadingDialog.isShowing());
        assertTrue(login.isFinishing());

        Map<String, String> sent = lastLoginCall();
        assertEquals("0102030405", sent.get("identification"));
        assertEquals("clave123", sent.get("password"));
        assertEquals("driver", sent.get("application_type"));
        assertEquals("digitaltaximeter", sent.get("application_name"));
        // The _auth header is "Bearer " plus the push token stored under "token", so the token
        // fetched at startup is what authenticates the login call.
        assertEquals("Bearer " + AppTestSupport.driverPrefs().getString("token", null), sent.get("_auth"));

        // After a successful login, the typed credentials are persisted along with the support
        // contacts, environment and location timeout from the server's reply.
        assertEquals("0102030405", AppTestSupport.driverPrefs().getString("identification", null));
        assertEquals("clave123", AppTestSupport.driverPrefs().getString("password", null));
        assertEquals("0991234567", AppTestSupport.driverPrefs().getString("support_phone", null));
        assertEquals("soporte@rides.example", AppTestSupport.driverPrefs().getString("support_email", null));
        assertEquals("production", AppTestSupport.driverPrefs().getString("enviroment", null));
        assertEquals(8000, AppTestSupport.driverPrefs().getInt("timeout_send_location_driver", 0));
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() throws Exception {
        int before = loginCalls();
        Login login = login(ALL);
        // An identification made only of spaces is rejected like an empty one.
        submit(login, "  ", "clave123");
        assertEquals(login.getString(R.string.title_field_email_error), login.txtEmailWrapper.getError());

        submit(login, "0102030405", "");
        // The second submit clears the earlier identification error before the password is
        // checked, so only one field shows an error.
        assertNull(login.txtEmailWrapper.getError());
        assertEquals(login.getString(R.string.title_field_password_error), login.txtpasswordWrapper.getError());
        assertFalse(login.loadingDialog.isShowing());
        // The pause gives any wrongly sent request time to reach the backend before the count is
        // compared. Without it, a late request would go unnoticed.
        Thread.sleep(300);
        assertEquals(before, loginCalls());
    }

    @Test
    public void refusedPasswordShowsServerMessageAndStays() throws Exception {
        AppTestSupport.backend();
        Login login = login(ALL);
        submit(login, "0102030405", "equivocada");
        AppTestSupport.waitFor("reply", () -> !login.loadingDialog.isShowing());
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A refused login stores nothing, so the preferences still have no identification.
        assertNull(AppTestSupport.driverPrefs().getString("identification", null));
    }

    @Test
    public void unansweredRequestClosesDialogAndShowsDebugToast() throws Exception {
        // Both values are written before the activity is built. "debug" makes the error toast name
        // the error type, and a 300 ms timeout keeps the wait short.
        AppTestSupport.driverPrefs().edit().putString("enviroment", "debug")
                .putInt("timeout_send_location_driver", 300).apply();
        Login login = login(ALL);
        // Holding the stand-in's lock keeps it from answering, so the call times out.
        synchronized (AppTestSupport.backend()) {
            submit(login, "0102030405", "clave123");
            // The wait stays inside the synchronized block. Releasing the lock earlier would let
            // the backend answer, and the call would succeed instead of timing out.
            AppTestSupport.waitFor("error", () -> !login.loadingDialog.isShowing());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("TimeoutError"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void pushTokenIsFetchedOnceAndThenReused() {
        Login first = login(ALL);
        // The first start fetches a token and stores it under "token".
        String token = AppTestSupport.driverPrefs().getString("token", null);
        assertNotNull(token);
        first.finish();

        // With a token already stored, the next start uses it as fcmToken and leaves it unchanged.
        AppTestSupport.driverPrefs().edit().putString("token", "token-guardado").apply();
        Login again = login(ALL);
        assertEquals("token-guardado", again.fcmToken);
        assertEquals("token-guardado", AppTestSupport.driverPrefs().getString("token", null));
    }

    @Test
    public void passwordToggleTitleAndPastedIdentification() {
        Login login = login(ALL);
        assertEquals(View.VISIBLE, login.txtTitulo.getVisibility());
        // Typing a first character into the identification field hides txtTitulo while the focus
        // stays there.
        login.txtEmail.requestFocus();
        login.txtEmail.append("0");
        assertEquals(View.GONE, login.txtTitulo.getVisibility());
        assertTrue(login.txtEmail.hasFocus());
        // A complete identification set in one step, as after a paste, moves the focus on to the
        // password field.
        login.txtEmail.setText("0102030405");
        assertTrue(login.txtpassword.hasFocus());

        // Each click of checkboxmostar switches the password between plain and masked display.
        login.checkboxmostar.performClick();
        assertTrue(login.txtpassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.checkboxmostar.performClick();
        assertTrue(login.txtpassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void notificationDialogLeadsToBackgroundLocationDialog() {
        // Only fine location is granted, so the first dialog asks for the missing notification
        // permission.
        Login login = login(Manifest.permission.ACCESS_FINE_LOCATION);
        Dialog notification = latestDialog();
        assertEquals("Permiso requerido", ((TextView) notification.findViewById(R.id.tvTitle)).getText());
        // Its action button closes that dialog and opens the background-location explanation.
        Dialog explanation = clickAndGetNewDialog(notification.findViewById(R.id.btnAction));
        assertFalse(notification.isShowing());
        assertEquals("ACTIVAR PERMISOS", ((TextView) explanation.findViewById(R.id.title_dialog)).getText().toString());

        // The explanation's "no" button sends the user to this app's details page in the system
        // settings.
        explanation.findViewById(R.id.no).performClick();
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + login.getPackageName(), settings.getDataString());

        // A later start, once asked, offers the settings page.
        Login later = login();
        // Once the permissions have been asked for, the next start shows "Permiso necesario",
        // whose action button also opens the settings page.
        Dialog blocked = latestDialog();
        assertEquals("Permiso necesario", ((TextView) blocked.findViewById(R.id.tvTitle)).getText());
        blocked.findViewById(R.id.btnAction).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(later).getNextStartedActivity().getAction());
        // Cancel on that dialog and "si" on the explanation both end the process with status 0.
        assertEquals(0, clickExpectingExit(blocked.findViewById(R.id.btnCancel)));
        assertEquals(0, clickExpectingExit(explanation.findViewById(R.id.si)));
    }

    private static Dialog clickAndGetNewDialog(View button) {
        // Dialogs are compared by identity, so a click that shows no new dialog, or shows the same
        // one again, fails the check. The new dialog must also be showing.
        Dialog before = latestDialog();
        button.performClick();
        Dialog after = latestDialog();
        assertTrue(after != before && after.isShowing());
        return after;
    }

    @Test
    public void loginButtonAsksForMissingPermissions() {
        Login login = login(Manifest.permission.ACCESS_FINE_LOCATION);
        // The startup permission dialog is dismissed, so the click below reaches the login
        // button's own permission check.
        latestDialog().dismiss();
        submit(login, "0102030405", "clave123");
        // Request code 101 with POST_NOTIFICATIONS first: the button asks for permissions before
        // it sends any login.
        assertEquals(101, shadowOf(login).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);

        // Granted: on to the background-location explanation.
        login.onRequestPermissionsResult(101, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertNotNull(latestDialog().findViewById(R.id.message_dialog));

        // Refused for good: the "Permiso denegado" dialog, whose SALIR closes the screen.
        login.onRequestPermissionsResult(101, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{-1});
        Dialog denied = latestDialog();
        assertEquals("Permiso denegado", ((TextView) denied.findViewById(R.id.tvTitle)).getText());
        denied.findViewById(R.id.btnCancel).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Login login = login(ALL);
        login.onBackPressed();
        AlertDialog exit = (AlertDialog) latestDialog();
        assertFalse(login.isFinishing());
        // The negative button closes the confirmation and keeps the screen open. idleMainLooper
        // runs the posted dismissal before the checks.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(login.isFinishing());

        login.onBackPressed();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming with the positive button finishes the activity.
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
    }

    @Test
    public void declinedLocationSettingsAskForUpdatesUntilTheScreenCloses() {
        shadowOf(AppTestSupport.app()).grantPermissions(ALL);
        // The controller is kept instead of using login(), so the test can later take the activity
        // through pause, stop and destroy.
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class).setup();
        // Request code 1 with RESULT_CANCELED plays a declined location-settings prompt. The
        // activity answers by requesting GPS updates every 10000 ms.
        screen.get().onActivityResult(1, Activity.RESULT_CANCELED, null);
        LocationManager manager = AppTestSupport.app().getSystemService(LocationManager.class);
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).stream()
                .anyMatch(r -> r.getIntervalMillis() == 10000));
        // After destroy, no 10-second GPS request is left, so closing the screen removes those
        // updates.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).stream()
                .anyMatch(r -> r.getIntervalMillis() == 10000));
    }

    @Test
    public void locationTrackerEndsItsUpdatesAtTheFirstFix() {
        Login login = login(ALL);
        LocationManager manager = (LocationManager) login.getSystemService(Context.LOCATION_SERVICE);
        // The tracker in login.gps is registered as a location listener as soon as the screen
        // starts.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().contains(login.gps));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-0.18);
        fix.setLongitude(-78.48);
        // A single simulated location, once the main looper delivers it, makes the tracker
        // unregister itself.
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(manager).getLocationUpdateListeners().contains(login.gps));
    }

    @Test
    public void privacyLinkOpensItsPage() throws Exception {
        AppTestSupport.backend();
        Login login = login(ALL);
        // The privacy text is a Spanned carrying at least one URLSpan. Clicking the first span
        // fires an ACTION_VIEW intent for its URL.
        URLSpan[] links = ((Spanned) login.politicaPrivacidad.getText()).getSpans(0,
                login.politicaPrivacidad.length(), URLSpan.class);
        links[0].onClick(login.politicaPrivacidad);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The link's URL is really requested over HTTPS and must answer 200.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(page.getDataString()).openConnection();
        assertEquals(200, connection.getResponseCode());
    }
}
