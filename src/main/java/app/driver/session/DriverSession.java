package app.driver.session;

/**
 * Plain holder for the signed-in driver's details. Every field is public, mutable and null until
 * assigned.
 */
public final class DriverSession {
    public String identification;

    public String userName;

    public String userEmail;

    public String userPhone;

    public String vehiclePlate;
}
