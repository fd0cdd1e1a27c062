package app.driver.session;

/**
 * One account movement of OrderMovement's list, filled by MovementListHandler from
 * get_history_movement.php and shown by TransactionAdapter. Every field holds the server's text;
 * the adapter compares them with the literal "null", so none may be left null.
 */
public final class MovementItem {

    public String id;

    /** "in" for a deposit, "out" for a plan purchase. */
    public String type;

    public String amount;

    /** The balance after the movement. */
    public String balance;

    /** quantity_equivalence_text: what the movement bought. */
    public String description;

    /** day_date. */
    public String day;

    /** month_date, "1" to "12". */
    public String month;
}
