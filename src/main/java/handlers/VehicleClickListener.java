package handlers;

import app.dialogs.OnItemClickListener;
import app.driver.session.VehicleItem;
import app.driver.ui.DriverActionTask;
import pelnevio.driver.LicencePlate;

/**
 * Taps on a list row; kind picks the list. Kind 5 is LicencePlate's list of vehicles: tapping a
 * plate asks the server to assign that vehicle to the driver (access_assing_vehicle_driver.php,
 * DriverActionTask mode 0 with the vehicle id and plate).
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
                    VehicleItem vehicle = (VehicleItem) LicencePlate.items.get(position);
                    new DriverActionTask(licencePlate, vehicle.id, vehicle.plate, 0).execute();
                }
        }
    }
}
