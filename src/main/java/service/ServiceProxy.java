package service;

import android.os.IInterface;

/**
 * The interface of a play services service as seen by its client.
 */
public interface ServiceProxy extends IInterface {
}
