package pelnevio.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Runnable that acts on target according to kind. Kind 10 (Splash) opens the screen the stored
 * driver session leads to once the splash delay is over: Login when no identification is stored,
 * MainActivity when a vehicle is taken as well, otherwise LicencePlate to pick a vehicle.
 */
public final class SplashRouter implements Runnable {

    public final int kind;
    public final Object target;

    public SplashRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                Splash splash = (Splash) target;
                // Login writes identification; LicencePlate.saveDriverSession sets
                // isDriverAccountActive and DriverVehicleId; leaving the vehicle clears both, and
                // logging out also drops identification.
                SharedPreferences preferences = splash.getSharedPreferences("Driver", Context.MODE_PRIVATE);
                String identification = preferences.getString("identification", null);
                Class<?> next;
                if (identification == null || identification.isEmpty()) {
                    next = Login.class;
                } else if (preferences.getBoolean("isDriverAccountActive", false)
                        && !preferences.getString("DriverVehicleId", "").isEmpty()) {
                    next = MainActivity.class;
                } else {
                    next = LicencePlate.class;
                }
                splash.startActivity(new Intent(splash, next));
                splash.finish();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
