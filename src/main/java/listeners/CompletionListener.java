package listeners;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a call's task when the service sends the result back.
 */
public class CompletionListener {
    public final Object call;
    public final TaskCompletionSource taskSource;

    public CompletionListener(Object call, TaskCompletionSource taskSource) {
        this.call = call;
        this.taskSource = taskSource;
    }
}
