package pelnevio.driver;

import android.app.Application;
import android.content.SharedPreferences;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.Backend;

/** What the tests share: the stand-in backend, the driver's preferences, waiting for replies. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static Backend backend() throws Exception {
        return Backend.start();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences driverPrefs() {
        return app().getSharedPreferences("Driver", 0);
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Buys the offered plan the way the driver does: ActiveContract's buy button, then "Si, contratar". */
    static void buyPlan(ActiveContract screen) throws InterruptedException {
        waitFor("plan offer", () -> screen.actionButton.getVisibility() == android.view.View.VISIBLE
                && screen.actionButton.getText().toString().startsWith("Contratar"));
        screen.actionButton.performClick();
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
