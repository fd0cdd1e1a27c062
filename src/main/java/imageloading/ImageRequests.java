package imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small image loader for the association logos: with(context).load(url) gives a request that
 * fetches the picture off the main thread and shows it in an ImageView.
 */
public final class ImageRequests {
    /** Pictures already fetched, by URL. */
    static final LruCache<String, Bitmap> memoryCache = new LruCache<>(8);
    static final ExecutorService fetcher = Executors.newFixedThreadPool(2);

    public final Context context;

    private ImageRequests(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageRequests with(Context context) {
        return new ImageRequests(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
