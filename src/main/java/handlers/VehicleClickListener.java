package handlers;

import app.dialogs.OnItemClickListener;
import app.driver.session.PreferenceEntry;
import app.driver.ui.LocationSendTask;
import pelnevio.driver.LicencePlate;

/**
 * Taps on a list row; kind picks the list. Kind 5 is LicencePlate's list of vehicles: tapping a
 * plate asks the server to assign that vehicle to the driver (access_assing_vehicle_driver.php,
 * LocationSendTask mode 0 with the vehicle id and plate).
 */
public final class VehicleClickListener implements OnItemClickListener {

    public final int kind;
    public final Object target;

    public VehicleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(int position) {
        switch (kind) {
            default:
                LicencePlate licencePlate = (LicencePlate) target;
                // The placeholder row of an empty list, and a detached row (-1), hold no vehicle.
                if (position >= 0 && position < LicencePlate.items.size()) {
                    PreferenceEntry vehicle = (PreferenceEntry) LicencePlate.items.get(position);
                    new LocationSendTask(licencePlate, vehicle.id, vehicle.plate, 0).execute();
                }
        }
    }
}
