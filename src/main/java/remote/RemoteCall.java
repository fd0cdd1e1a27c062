package remote;

/**
 * A remote call run on a connected client, answering into a task source (library internal).
 */
public interface RemoteCall {

    void handleResult(Object client, Object taskSource);
}
