package Y0;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Upload scheduling of the event transport, as SchedulerConfig: the clock and the scheduling values
 * (Y0.c) of each priority.
 */
public final class b_2 {
    public final Clock clock;
    public final Map values;

    public b_2(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
