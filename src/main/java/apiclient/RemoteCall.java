package apiclient;

/**
 * Play services' RemoteCall: runs a call on the connected client and completes the task source.
 */
public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
