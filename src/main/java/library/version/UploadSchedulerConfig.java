package library.version;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Upload scheduling of the event transport, as SchedulerConfig: the clock and the scheduling values
 * (PriorityConfigValue) of each priority.
 */
public final class UploadSchedulerConfig {
    public final Clock clock;
    public final Map values;

    public UploadSchedulerConfig(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
