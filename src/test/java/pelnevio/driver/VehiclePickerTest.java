/*
 * Robolectric tests for the vehicle picker screen against a backend that records every request as
 * a map of parameters plus its "_path". Most tests go through open(), which seeds the driver's
 * preferences, grants location and waits for the first vehicle list. They then drive the screen
 * with synthetic taps and button clicks and assert on dialogs, saved preferences, the backend's
 * vehicle occupants and the next started activity. Because replies arrive asynchronously,
 * assertions that depend on a server round trip wait on calls() counts instead of checking right
 * away.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import standin.Backend;

/** The vehicle picker (LicencePlate): list, take, release, log out, permission dialogs, drawer. */
@RunWith(RobolectricTestRunner.class)
public class VehiclePickerTest {

    /**
     * All three location permissions; open() grants all of them, while the manual-permission test
     * grants only the first two so the background one stays missing.
     */
    private static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};

    /**
     * Its request log is read under the backend's own lock in calls(), so counting does not race
     * with requests the screen sends while a test waits.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend handle is fetched before each test, so occupants and request counts start
        // from whatever AppTestSupport hands out at that point.
        backend = AppTestSupport.backend();
        // The beep saveDriverSession plays: Robolectric's MediaPlayer needs to know the clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + AppTestSupport.app().getPackageName() + "/" + R.raw.beep_7), new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Opens the picker for a logged-in driver with location granted and waits for its list. */
    private LicencePlate open(String identification) throws Exception {
        // Granting all three permissions up front keeps the manual location dialog from opening
        // over the list.
        shadowOf(AppTestSupport.app()).grantPermissions(LOCATION);
        AppTestSupport.driverPrefs().edit().putString("identification", identification)
                .putString("token", "fcm-" + identification).apply();
        // Counting before the activity starts lets the wait below tell this screen's list request
        // apart from earlier ones for the same driver.
        int before = calls("vehicles.php", identification);
        // setup() runs the activity through create, start and resume, which is what sends the
        // first vehicles.php request.
        LicencePlate screen = Robolectric.buildActivity(LicencePlate.class).setup().get();
        // All three conditions must hold: a new list request, the list drawn at full alpha, and at
        // least one row laid out, which may be the single empty-list row.
        AppTestSupport.waitFor("vehicle list", () -> calls("vehicles.php", identification) > before
                && screen.mRecyclerView.getAlpha() == 1f && screen.mRecyclerView.getChildCount() > 0);
        return screen;
    }

    /**
     * Counts recorded requests whose path ends with endpoint and whose identification parameter
     * matches; for example, after one pull-to-refresh, vehicles.php for 5252525252 counts 2.
     */
    private int calls(String endpoint, String identification) {
        synchronized (backend) {
            int n = 0;
            for (Map<String, String> r : backend.requests) {
                // Calling equals on the non-null argument means a request with no identification
                // parameter counts 0 instead of throwing.
                n += r.get("_path").endsWith(endpoint) && identification.equals(r.get("identification")) ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * Reads the row at position as one string; a position that is not laid out yields null, and
     * textIn(null) returns "".
     */
    private static String rowText(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return row instanceof TextView ? ((TextView) row).getText().toString() : textIn(row);
    }

    /**
     * Joins the text of every TextView under view in depth-first child order with no separator, so
     * asserts use contains() on multi-field rows.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(textIn(group.getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** A finger tap on a row, through the list's own touch listener. */
    private static void tap(RecyclerView list, int position) {
        // Row left and top are in the list's coordinates, so this point is the row's centre as the
        // list itself sees touches.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point go through dispatchTouchEvent, so the list's
        // item touch listener sees them as a tap rather than the test calling a click handler.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Expects three vehicles for driver 5252525252, with PCX0056 first and PCX0058 last.
     */
    @Test
    public void listsTheDriversVehiclesAndPullToRefreshReloads() throws Exception {
        LicencePlate screen = open("5252525252");
        assertEquals(3, screen.adapter.getItemCount());
        assertTrue(rowText(screen.mRecyclerView, 0).contains("PCX0056"));
        assertTrue(rowText(screen.mRecyclerView, 2).contains("PCX0058"));

        // No swipe gesture can be played here, so the refresh listener is read from
        // SwipeRefreshLayout's private mListener field and called directly.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(1, screen.adapter.getItemCount()); // emptied until the reply
        assertFalse(swipe.isRefreshing());
        // The list reloads only after a second vehicles.php call for the same driver returns its
        // three rows.
        AppTestSupport.waitFor("reloaded list", () -> calls("vehicles.php", "5252525252") == 2
                && screen.adapter.getItemCount() == 3);
    }

    @Test
    public void reopeningWithAPlateStoredListsVehiclesAndLogsNoToken() throws Exception {
        // A plate already stored in preferences must not skip the list; this driver still gets one
        // row.
        AppTestSupport.driverPrefs().edit().putString("DriverVehiclePlate", "PCX0055").apply();
        LicencePlate screen = open("5151515151");
        assertEquals(1, screen.adapter.getItemCount());
        // No log line may contain the push token written by open().
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("fcm-5151515151"));
        }
    }

    @Test
    public void aDriverWithoutVehiclesSeesTheEmptyText() throws Exception {
        LicencePlate screen = open("5656565656");
        // With no vehicles the static item list stays empty, yet the adapter shows one row holding
        // the empty-list text.
        assertTrue(LicencePlate.items.isEmpty());
        assertEquals("No se encontraron vehiculos asignados", rowText(screen.mRecyclerView, 0));
    }

    @Test
    public void tappingAFreeVehicleTakesItAndOpensTheTaximeter() throws Exception {
        LicencePlate screen = open("5151515151");
        tap(screen.mRecyclerView, 0);
        // The screen finishes only after the take request succeeds, so waiting on isFinishing also
        // waits for the server.
        AppTestSupport.waitFor("MainActivity", screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Taking vehicle 55 records this driver as its occupant and stores the vehicle id, plate
        // and user id in the driver's preferences.
        assertEquals("5151515151", backend.occupant("55"));
        assertEquals("55", AppTestSupport.driverPrefs().getString("DriverVehicleId", null));
        assertEquals("PCX0055", AppTestSupport.driverPrefs().getString("DriverVehiclePlate", null));
        assertEquals("51", AppTestSupport.driverPrefs().getString("DriverUserId", null));
        assertTrue(AppTestSupport.driverPrefs().getBoolean("isDriverAccountActive", false));
    }

    @Test
    public void tappingOwnVehicleHeldByAnotherDriverSaysItIsOccupied() throws Exception {
        LicencePlate screen = open("5555555555");
        // The list itself asks about each vehicle that is not free (VehicleListHandler).
        AppTestSupport.waitFor("list's check", () -> calls("access_assing_vehicle_driver.php", "5555555555") == 1
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The list's own check leaves one dialog showing; it is dismissed first so the occupied
        // dialog can be told apart by identity.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(screen.mRecyclerView, 0);
        // The tap triggers the second access check, and a new dialog instance is required, not
        // just the first one still showing.
        AppTestSupport.waitFor("occupied dialog", () -> calls("access_assing_vehicle_driver.php", "5555555555") == 2
                && ShadowAlertDialog.getLatestAlertDialog() != first && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("El vehículo con placas PCX0058 se encuentra ocupado", shadowOf(dialog).getTitle().toString());
        assertEquals("Tu vehículo está ocupado por otro conductor", shadowOf(dialog).getMessage().toString());
        // The occupant stays unchanged and the picker stays open, so an occupied vehicle is
        // neither taken nor released.
        assertEquals("5252525252", backend.occupant("58"));
        assertFalse(screen.isFinishing());
    }

    /** Opens the password dialog of an occupied vehicle by tapping it and types a password. */
    private Dialog askToRelease(LicencePlate screen, String identification, String password) throws Exception {
        // Repeats the occupied-vehicle flow through screen.inputDialog: the first check opens it
        // by itself, the X closes it, and a tap reopens it after a second check.
        String access = "access_assing_vehicle_driver.php";
        AppTestSupport.waitFor("list's check", () -> calls(access, identification) == 1 && screen.inputDialog.isShowing());
        screen.inputDialog.findViewById(R.id.close_x_button).performClick();
        assertFalse(screen.inputDialog.isShowing());
        tap(screen.mRecyclerView, 0);
        AppTestSupport.waitFor("password dialog", () -> calls(access, identification) == 2 && screen.inputDialog.isShowing());
        EditText input = screen.inputDialog.findViewById(R.id.editTextDialogUserInput);
        input.setText(password);
        screen.inputDialog.findViewById(R.id.positive_button).performClick();
        // Returns the dialog right after confirming, while the release request may still be
        // pending, so callers wait on its outcome.
        return screen.inputDialog;
    }

    @Test
    public void releasingAnOccupiedVehicleWithThePasswordShowsTheServersMessage() throws Exception {
        LicencePlate screen = open("5353535353");
        Dialog input = askToRelease(screen, "5353535353", "p5clave53");
        // The dialog's description line shows the tapped vehicle's plate.
        assertEquals("PCX0056", ((TextView) input.findViewById(R.id.description_ok_cancel)).getText().toString());
        // A correct password frees vehicle 56 on the backend and closes the password dialog.
        AppTestSupport.waitFor("release", () -> backend.occupant("56") == null && !input.isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("El vehículo fue liberado", shadowOf(done).getMessage().toString());
        assertEquals(View.GONE, screen.dialogSubtitle.getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheErrorLineUntilTheDriverTypes() throws Exception {
        LicencePlate screen = open("5454545454");
        Dialog input = askToRelease(screen, "5454545454", "mala");
        // The error subtitle appears only after the server rejects the password, so it is awaited.
        AppTestSupport.waitFor("error line", () -> screen.dialogSubtitle.getVisibility() == View.VISIBLE);
        assertTrue(input.isShowing());
        assertEquals("5252525252", backend.occupant("57"));
        ((EditText) input.findViewById(R.id.editTextDialogUserInput)).append("x");
        assertEquals(View.GONE, screen.dialogSubtitle.getVisibility());
    }

    @Test
    public void loggingOutAsksFirstThenClearsTheAccountAndOpensLogin() throws Exception {
        LicencePlate screen = open("5151515151");
        screen.findViewById(R.id.logout_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Desea cerrar sesión?", shadowOf(ask).getMessage().toString());
        // The negative button keeps the session: identification stays saved and the screen stays
        // open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor("dialog closed", () -> !ask.isShowing());
        assertEquals("5151515151", AppTestSupport.driverPrefs().getString("identification", null));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.logout_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before checking that preferences and the
        // static item list were cleared.
        ShadowLooper.idleMainLooper();
        assertNull(AppTestSupport.driverPrefs().getString("identification", null));
        assertTrue(LicencePlate.items.isEmpty());
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutBackgroundLocationTheManualPermissionDialogLeadsToSettings() throws Exception {
        AppTestSupport.driverPrefs().edit().putString("identification", "5151515151")
                .putString("token", "fcm-5151515151").apply();
        // Fine and coarse location are granted but background location is not, so setup() should
        // open the manual permission dialog.
        shadowOf(AppTestSupport.app()).grantPermissions(LOCATION[0], LOCATION[1]);
        LicencePlate screen = Robolectric.buildActivity(LicencePlate.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("PERMISOS DE UBICACIÓN MANUALES",
                ((TextView) dialog.findViewById(R.id.title_dialog_update)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // The settings intent targets this app's details page through a package: URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // Denying the in-app request shows the manual dialog again.
        screen.onRequestPermissionsResult(1001, LOCATION, new int[] {-1, -1, -1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());

        // Its other button quits the app.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            again.findViewById(R.id.negative_button).performClick();
            // Reached only if the click returned without exiting; the AssertionError is not a
            // SecurityException, so it escapes the catch.
            throw new AssertionError("the app did not quit");
        } catch (SecurityException quit) {
            assertEquals("exit 0", quit.getMessage());
        } finally {
            // Removing the manager in finally keeps later tests able to exit normally.
            System.setSecurityManager(null);
        }
    }

    /** Lets the drawer's slide run to its end (Robolectric draws no frames to drive it). */
    private static void settle(View drawer) {
        // Moves the main looper clock a second ahead, so the drawer's slide has run out of time
        // before computeScroll applies its final position and the last idle runs what that posts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theToolbarButtonOpensAndClosesTheDrawer() throws Exception {
        LicencePlate screen = open("5151515151");
        androidx.drawerlayout.widget.DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // clickMenuItem returns true only when the activity handled the home item.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        settle(drawer);
        // isDrawerVisible is false only when the drawer is fully closed, which is stricter than
        // !isDrawerOpen.
        assertFalse(drawer.isDrawerVisible(android.view.Gravity.START));
    }
}
