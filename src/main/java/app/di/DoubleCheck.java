/*
 * Wraps a Provider so that get() calls the delegate once, caches the result in instance and
 * returns it to every later caller on any thread. of() builds the wrapper, and after the first
 * get() the delegate is dropped.
 */
package app.di;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {
    /**
     * Marks "not yet computed" and differs from null, so a delegate that returns null still has
     * that null cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    public volatile Object instance;

    public static Provider of(Provider delegate) {
        // Wrapping a DoubleCheck again returns it unchanged, so double wrapping never adds a
        // second lock or cache.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = delegate;
        return doubleCheck;
    }

    // Double-checked locking: the delegate is queried once and its result cached.
    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // If delegate.get() called back into this get() on the same thread, the
                    // reentrant lock let the inner call store its result first. A different outer
                    // result is rejected; an identical one is kept.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Once a value is cached get() never reads delegate again, so clearing it lets
                    // the delegate be collected.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
