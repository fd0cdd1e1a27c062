package delegates;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Forwards the answer of a remote call to the task that waits for it (library internal).
 */
public class ResultForwarder {

    public final Object call;

    public final TaskCompletionSource source;

    public ResultForwarder(Object call, TaskCompletionSource source) {
        this.call = call;
        this.source = source;
    }
}
