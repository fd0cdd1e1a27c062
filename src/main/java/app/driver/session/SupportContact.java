package app.driver.session;

/**
 * One chat message of ChatActivity, filled by ResponseHandler from read_message_driver.php and
 * shown by ChatAdapter. Every field may be null, including the boxed timestamp, so unboxing it
 * can throw.
 */
public final class SupportContact {

    /** sender: "driver" for the driver's own messages. */
    public String label;

    /** created_at, in epoch milliseconds. */
    public Long timestamp;

    /** message: the text. */
    public String value;
}
