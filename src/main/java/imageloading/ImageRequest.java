package imageloading;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import imagecallbacks.ImageCallback;
import platform.ImageTransform;

/**
 * One picture to load: the URL, whether it fills its view cropped (centerCrop) and whether the
 * memory cache is bypassed (options.skipMemoryCache). into() fetches it with HttpURLConnection on a
 * background thread and sets it on the view on the main thread.
 */
public final class ImageRequest {

    /** Loading options. */
    public static final class Options {
        public boolean skipMemoryCache;
    }

    public final String url;
    public boolean centerCrop;
    public final Options options = new Options();

    ImageRequest(String url) {
        this.url = url;
    }

    /** Loads into the view and tells the callback how it went. */
    public void into(ImageView view, ImageCallback callback) {
        load(view, null, callback);
    }

    /** Loads into the view, shaping the picture with the transform first. */
    public void into(ImageView view, ImageTransform transform) {
        load(view, transform, null);
    }

    private void load(ImageView view, ImageTransform transform, ImageCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean useCache = !options.skipMemoryCache;
        ImageRequests.fetcher.execute(() -> {
            try {
                Bitmap bitmap = useCache ? ImageRequests.memoryCache.get(url) : null;
                if (bitmap == null) {
                    bitmap = fetch();
                    if (useCache) {
                        ImageRequests.memoryCache.put(url, bitmap);
                    }
                }
                Bitmap shown = transform != null ? transform.transform(bitmap) : bitmap;
                main.post(() -> {
                    if (centerCrop) {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    view.setImageBitmap(shown);
                    if (callback != null) {
                        callback.onSuccess(view);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onError(view, e);
                    }
                });
            }
        });
    }

    private Bitmap fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("No es una imagen: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
