package app.driver.ui;

import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends F1.b_2 {
    public final int action;

    public LocationUpdateCallback(int action) {
        super();
        this.action = action;
    }

    @Override // F1.b_2
    public void a(LocationResult result) {
        // Every action value does the same thing: only result.c() is called.
        switch (action) {
            case 0:
                result.c();
                break;
            case 1:
                result.c();
                break;
            default:
                result.c();
        }
    }
}
