package u3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small image loader: e(context) gives the one loader of the app and d(url) a request for one
 * picture, which D_2.a fetches off the main thread and puts into an ImageView.
 */
public final class x_2 {

    private static x_2 instance;

    /** Fetches the pictures, two at a time. */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /** Hands the fetched pictures to the views on the main thread. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private x_2() {
    }

    public static synchronized x_2 e(Context context) {
        if (instance == null) {
            instance = new x_2();
        }
        return instance;
    }

    /** A request for the picture at url. */
    public final D_2 d(String url) {
        return new D_2(this, url);
    }
}
