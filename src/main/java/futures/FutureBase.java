package futures;

import work.PendingResult;

/**
 * Completion of resolvable futures (library internal).
 */
public abstract class FutureBase {

    public static AtomicHelper atomicHelper;

    public static void complete(PendingResult result) {
        synchronized (result) {
            result.notifyAll();
        }
    }

    /**
     * Compare-and-set of a future's value.
     */
    public interface AtomicHelper {

        boolean casValue(PendingResult result, Object expect, Object update);
    }
}
