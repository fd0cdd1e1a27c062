package app.driver.session;

/**
 * One chat message of ChatActivity, filled by ResponseHandler from read_message_driver.php and
 * shown by ChatAdapter. Every field may be null, including the boxed timestamp, so unboxing it
 * can throw.
 */
public final class ChatMessage {

    /** "driver" for the driver's own messages. */
    public String sender;

    /** created_at, in epoch milliseconds. */
    public Long timestamp;

    /** The text. */
    public String message;
}
