package remote;

/**
 * A play services API client a remote call runs on.
 */
public interface RemoteClient {
}
