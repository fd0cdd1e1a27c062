package app.driver.session;

/**
 * One active plan (contract) of ActiveContract's list, filled by ResponseHandler from
 * get_info_list_active_contract.php and shown by ContractAdapter. Every field is public, mutable
 * and null until assigned.
 */
public final class ContractItem {
    /** expire_at: when the plan runs out. */
    public String expireAt;

    /** month_date: the month the plan was bought, "1" to "12". */
    public String month;

    /** day_date: the day of the month the plan was bought. */
    public String day;

    /** text_balance: the balance text shown on the row. */
    public String balanceText;

    /** contract_type_text: the name of the plan. */
    public String planName;
}
