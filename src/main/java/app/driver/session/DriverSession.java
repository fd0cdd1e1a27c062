package app.driver.session;

/**
 * One active plan (contract) of ActiveContract's list, filled by ResponseHandler from
 * get_info_list_active_contract.php and shown by ContractAdapter. Every field is public, mutable
 * and null until assigned; the field names are older than their use, so each says what it holds.
 */
public final class DriverSession {
    /** expire_at: when the plan runs out. */
    public String identification;

    /** month_date: the month the plan was bought, "1" to "12". */
    public String userName;

    /** day_date: the day of the month the plan was bought. */
    public String userEmail;

    /** text_balance: the balance text shown on the row. */
    public String userPhone;

    /** contract_type_text: the name of the plan. */
    public String vehiclePlate;
}
