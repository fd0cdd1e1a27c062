package j1;

/**
 * A call on a connected Play services client, as RemoteCall: z runs it with the client and the
 * TaskCompletionSource that receives its outcome.
 */
public interface e_2 {
    void z(Object client, Object completion);
}
