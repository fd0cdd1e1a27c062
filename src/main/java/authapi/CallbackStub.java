package authapi;

import android.os.Binder;

/**
 * Play services auth callback (library internal): the binder the service answers on.
 */
public class CallbackStub extends Binder {
}
