package library.version;

import java.util.Set;

/**
 * Scheduling values of one event priority: the delay before an upload, the longest allowed delay,
 * and the device conditions the job waits for.
 */
public final class PriorityConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public PriorityConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
