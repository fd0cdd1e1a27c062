package dynamic;

import android.os.Binder;

/**
 * Wraps an object in a binder so it can be handed over a binder call (ObjectWrapper).
 */
public final class RemoteServiceStub extends Binder {

    public final Object value;

    public RemoteServiceStub(Object value) {
        this.value = value;
    }

    public static Object unwrap(RemoteServiceStub wrapper) {
        return wrapper.value;
    }
}
