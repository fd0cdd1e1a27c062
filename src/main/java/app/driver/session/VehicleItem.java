package app.driver.session;

/**
 * One vehicle of LicencePlate's list, filled by VehicleListHandler from vehicles.php and shown by
 * PlateAdapter: its id and plate. Either may be null, and nothing here checks for duplicate ids.
 */
public final class VehicleItem {

    public String id;

    public String plate;
}
