package service;

import android.os.IInterface;

/**
 * A connected play services client; getService returns the proxy of its service.
 */
public interface ServiceClient {
    IInterface getService();
}
