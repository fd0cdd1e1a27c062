package imageloading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small image loader: get(context) gives the one loader of the app and load(url) a request for
 * one picture, which PhotoRequest.into fetches off the main thread and puts into an ImageView.
 */
public final class PhotoLoader {

    private static PhotoLoader instance;

    /** Fetches the pictures, two at a time. */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /** Hands the fetched pictures to the views on the main thread. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PhotoLoader() {
    }

    public static synchronized PhotoLoader get(Context context) {
        if (instance == null) {
            instance = new PhotoLoader();
        }
        return instance;
    }

    /** A request for the picture at url. */
    public final PhotoRequest load(String url) {
        return new PhotoRequest(this, url);
    }
}
