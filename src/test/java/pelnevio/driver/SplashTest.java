/*
 * Robolectric tests for Splash: it shows the version, waits for the splash_screen_duration integer
 * resource, then finishes and starts Login, LicencePlate or MainActivity, depending on the session
 * keys in the driver preferences.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Each call builds a fresh Splash, so a test can change the preferences between calls and see
     * the next screen chosen from the new values. Advancing the main looper by exactly the splash
     * duration fires the delayed switch.
     */
    private Intent nextScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(
                splash.getResources().getInteger(R.integer.splash_screen_duration), TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallShowsVersionThenLogin() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("V1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        // Until the delay has passed, no activity has been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(
                splash.getResources().getInteger(R.integer.splash_screen_duration), TimeUnit.MILLISECONDS);
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedSessionLeadsToItsScreen() {
        AppTestSupport.driverPrefs().edit().putString("identification", "0102030405").apply();
        // An identification alone leads to LicencePlate.
        assertEquals(LicencePlate.class.getName(), nextScreen().getComponent().getClassName());

        // An active account together with vehicle id "21" leads to MainActivity instead.
        AppTestSupport.driverPrefs().edit().putBoolean("isDriverAccountActive", true)
                .putString("DriverVehicleId", "21").apply();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());

        // Leaving the vehicle blanks the vehicle keys: back to the vehicle picker.
        AppTestSupport.driverPrefs().edit().putString("DriverVehicleId", "").apply();
        assertEquals(LicencePlate.class.getName(), nextScreen().getComponent().getClassName());
    }
}
