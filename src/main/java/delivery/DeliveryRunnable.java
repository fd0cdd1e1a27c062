package delivery;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Volley's response delivery task: on the thread it runs on, hands the response (or error) to
 * the request's listener through Volley's own ExecutorDelivery, then runs the callback.
 */
public final class DeliveryRunnable implements Runnable {
    public final Request request;
    public final Response response;
    public final Runnable callback;
    public final int kind;

    public DeliveryRunnable(Request request, Response response, Runnable callback, int kind) {
        this.request = request;
        this.response = response;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ExecutorDelivery(Runnable::run).postResponse(request, response, callback);
    }
}
