package imageloading;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import callbacks.ImageLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request of the image loader PhotoLoader for one picture: noFade turns the fade-in off,
 * options.centerCrop crops the picture to fill its view, and into(view, callback) fetches it with
 * HttpURLConnection off the main thread and shows it.
 */
public final class PhotoRequest {

    /** How the picture is fitted into its view. */
    public static final class Options {
        /** Crop the picture to fill the view (centre crop). */
        public boolean centerCrop;
    }

    public final PhotoLoader loader;
    public final String url;
    public final Options options = new Options();
    /** No fade-in: the picture appears at once. */
    public boolean noFade;

    public PhotoRequest(PhotoLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public final void into(final ImageView view, final ImageLoadCallback callback) {
        loader.executor.execute(() -> {
            try {
                final Bitmap bitmap = fetch();
                loader.mainHandler.post(() -> {
                    if (options.centerCrop) {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    view.setImageBitmap(bitmap);
                    if (!noFade) {
                        view.setAlpha(0f);
                        view.animate().alpha(1f).start();
                    }
                    callback.onSuccess();
                });
            } catch (IOException error) {
                loader.mainHandler.post(() -> callback.onError(error));
            }
        });
    }

    private Bitmap fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + url);
                }
                return bitmap;
            }
        } finally {
            connection.disconnect();
        }
    }
}
