package k3;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The status callback of a request to the location service: completes the caller's task when the
 * service answers.
 */
public final class b_2 {
    public final Object request;
    public final TaskCompletionSource completion;

    public b_2(Object request, TaskCompletionSource completion) {
        this.request = request;
        this.completion = completion;
    }
}
