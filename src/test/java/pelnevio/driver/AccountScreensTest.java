/*
 * Drives the plan purchase screen (ActiveContract), the movements screen (OrderMovement) and the
 * main menu under Robolectric, against the backend that AppTestSupport starts. Each test writes a
 * session into the driver preferences through signIn, builds a screen, then uses
 * AppTestSupport.waitFor to pump the main looper until server replies change the views. pull fires
 * the refresh listener directly. The requested and lastRequest helpers read the backend's recorded
 * requests while holding its monitor, to check which month the movements screen asked for.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.view.Menu;
import android.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Plans bought from the balance (ActiveContract) and the account movements (OrderMovement). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Fine location is granted before every test, so each screen built here finds it already
     * allowed.
     */
    @Before
    public void grantLocation() {
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Writes a signed-in session. The token is "t-" followed by the identification (for
     * 1616161616, "t-1616161616"), and vehicle 21 is fixed. The environment is production, so
     * request errors follow the non-debug toast rule and not the detailed debug toast.
     */
    private static void signIn(String identification, String driverId) {
        AppTestSupport.driverPrefs().edit().putString("token", "t-" + identification)
                .putString("identification", identification).putString("DriverUserId", driverId)
                .putString("DriverVehicleId", "21").putString("enviroment", "production").apply();
    }

    /** The driver's pull-down gesture: SwipeRefreshLayout hands it to its listener. */
    private static void pull(SwipeRefreshLayout layout) {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh runs the same refresh the gesture would, without
        // simulating the drag.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
    }

    /**
     * Both screens' exit buttons are expected to start MainActivity; this reads the next intent
     * the screen started and compares the class of its component.
     */
    private static void assertOpensMain(Activity screen) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buysTheOfferedPlanWithTheBalance() throws Exception {
        // The balance of 10 is credited before the screen opens, so the first load already shows
        // "Saldo: $10.00", which covers the $10.00 plan exactly.
        AppTestSupport.backend().creditBalance("1616161616", 10);
        signIn("1616161616", "16");
        ActiveContract screen = Robolectric.buildActivity(ActiveContract.class).setup().get();
        AppTestSupport.waitFor("plans", () -> screen.subtitleView.getText().toString().equals("Saldo: $10.00"));
        assertEquals("Contrata un plan", screen.titleView.getText().toString());
        assertEquals("Contratar 30 días de taxímetro\n para un mes por $10.00", screen.actionButton.getText().toString());

        AppTestSupport.buyPlan(screen);
        // After buying, 10 - 10 leaves "Saldo: $0.00", and the static contracts list must hold
        // exactly the one plan; both are waited for together since each arrives with a server
        // reply.
        AppTestSupport.waitFor("bought plan listed", () -> ActiveContract.contracts.size() == 1
                && screen.subtitleView.getText().toString().equals("Saldo: $0.00"));
        assertEquals("Plan contratado", ShadowToast.getTextOfLatestToast());
        assertEquals("Planes activos: 1", screen.titleView.getText().toString());

        // The menu button leaves the screen: it opens MainActivity and finishes this one.
        screen.findViewById(R.id.menuBtn).performClick();
        assertOpensMain(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void purchaseWithoutEnoughBalanceIsRefused() throws Exception {
        signIn("1717171717", "17");
        ActiveContract screen = Robolectric.buildActivity(ActiveContract.class).setup().get();
        AppTestSupport.waitFor("plans", () -> screen.subtitleView.getText().toString().equals("Saldo: $0.00"));
        // The credit is made only after the first load has shown $0.00, so the screen cannot see
        // the 5 until pull asks the server again.
        AppTestSupport.backend().creditBalance("1717171717", 5);
        pull(screen.swipeRefresh);
        AppTestSupport.waitFor("refreshed balance", () -> screen.subtitleView.getText().toString().equals("Saldo: $5.00"));

        AppTestSupport.buyPlan(screen);
        AppTestSupport.waitFor("refusal", () -> "Saldo insuficiente para contratar el plan".equals(ShadowToast.getTextOfLatestToast()));
        // The plan costs $10.00 and only $5.00 is available: the purchase is refused with a toast,
        // the backend balance stays at 5.0 (within 0.001) and no contract is listed.
        assertEquals(5.0, AppTestSupport.backend().balance("1717171717"), 0.001);
        assertTrue(ActiveContract.contracts.isEmpty());
    }

    @Test
    public void listsTheMonthsMovementsAndStepsMonths() throws Exception {
        // A credit of 20 is the month's single movement; crediting 5 more and pulling must raise
        // the count to 2.
        AppTestSupport.backend().creditBalance("1818181818", 20);
        signIn("1818181818", "18");
        OrderMovement screen = Robolectric.buildActivity(OrderMovement.class).setup().get();
        AppTestSupport.waitFor("movements", () -> screen.dayCountLabel.getText().toString().equals("Movimientos realizados: 1"));
        assertEquals("Saldo: $20.00", screen.amountLabel.getText().toString());
        AppTestSupport.backend().creditBalance("1818181818", 5);
        pull(screen.refreshLayout);
        AppTestSupport.waitFor("refreshed", () -> screen.dayCountLabel.getText().toString().equals("Movimientos realizados: 2"));

        String[] months = screen.getResources().getStringArray(R.array.mesesArray);
        // The expected label uses the same Calendar arithmetic: one month back from now, with the
        // month name from the mesesArray resource and the year, so stepping back from January
        // gives December of the year before.
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.MONTH, -1);
        screen.previousMonthButton.performClick();
        assertEquals(months[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR), screen.monthYearLabel.getText().toString());
        // The previous month has no movements, so the count drops to 0; note that the label
        // wording expected here differs from the one used for the current month.
        AppTestSupport.waitFor("previous month", () -> screen.dayCountLabel.getText().toString().equals("Carreras realizados: 0"));
        // Calendar months count from 0, so the request's month parameter is the index plus 1
        // (March, index 2, is sent as "3").
        assertEquals(String.valueOf(shown.get(Calendar.MONTH) + 1), lastRequest().get("month"));

        // Two steps forward from the previous month land one month past the current one, so shown
        // moves by 2.
        shown.add(Calendar.MONTH, 2);
        screen.nextMonthButton.performClick();
        screen.nextMonthButton.performClick();
        assertEquals(months[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR), screen.monthYearLabel.getText().toString());
        // Volley sends the two requests on parallel threads: either may reach the server last.
        AppTestSupport.waitFor("next month", () -> requested(String.valueOf(shown.get(Calendar.MONTH) + 1),
                String.valueOf(shown.get(Calendar.YEAR))));

        // The back image also leaves to MainActivity.
        screen.findViewById(R.id.imv_back).performClick();
        assertOpensMain(screen);
    }

    @Test
    public void leavingThePlansScreenShutsItsSpeechDown() throws Exception {
        // backend() is called only so that the server is started before the screen sends its
        // requests.
        AppTestSupport.backend();
        signIn("1717171717", "17");
        // setup() followed by destroy() runs the whole lifecycle; by the end, the screen's
        // text-to-speech engine must be shut down.
        ActiveContract screen = Robolectric.buildActivity(ActiveContract.class).setup().destroy().get();
        assertTrue(shadowOf(screen.tts).isShutdown());
    }

    @Test
    public void mainMenuOpensPlansMovementsAndAbout() throws Exception {
        AppTestSupport.backend();
        signIn("0102030405", "7");
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO);
        shadowOf((PowerManager) AppTestSupport.app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(AppTestSupport.app().getPackageName(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the activities the main screen started while opening, so that each
        // getNextStartedActivity below returns only what a menu item opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen itself started on opening
        }
        // A PopupMenu with no anchor only supplies an empty Menu to fill. The three items must be
        // plans, movements and about, in that order, each reported as handled and each starting
        // its screen.
        Menu menu = new PopupMenu(main, null).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        Class<?>[] opens = {ActiveContract.class, OrderMovement.class, Aboutus.class};
        assertEquals(opens.length, menu.size());
        for (int i = 0; i < opens.length; i++) {
            assertTrue(main.onOptionsItemSelected(menu.getItem(i)));
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * True once any recorded history request asked for this month and year, whatever its position
     * in the list. Checked exceptions from backend() become AssertionError, so the helper can be
     * called from a BooleanSupplier.
     */
    private static boolean requested(String month, String year) {
        try {
            synchronized (AppTestSupport.backend()) {
                for (Map<String, String> request : AppTestSupport.backend().requests) {
                    if (request.get("_path").endsWith("get_history_movement.php")
                            && month.equals(request.get("month")) && year.equals(request.get("year"))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    /**
     * Scans from the end for the newest history request. With none it returns an empty map, whose
     * month lookup is null and so fails the assertion that compares it.
     */
    private static Map<String, String> lastRequest() {
        try {
            List<Map<String, String>> requests = AppTestSupport.backend().requests;
            synchronized (AppTestSupport.backend()) {
                for (int i = requests.size() - 1; i >= 0; i--) {
                    if (requests.get(i).get("_path").endsWith("get_history_movement.php")) {
                        return requests.get(i);
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return Map.of();
    }
}
