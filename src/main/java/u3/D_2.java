package u3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import callbacks.ImageLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request of the image loader x_2 for one picture: c turns the fade-in off, b.e crops the
 * picture to fill its view, and a(view, callback) fetches it with HttpURLConnection off the main
 * thread and shows it.
 */
public final class D_2 {

    /** How the picture is fitted into its view. */
    public static final class Options {
        /** Crop the picture to fill the view (centre crop). */
        public boolean e;
    }

    public final x_2 loader;
    public final String url;
    public final Options b = new Options();
    /** No fade-in: the picture appears at once. */
    public boolean c;

    public D_2(x_2 loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public final void a(final ImageView view, final ImageLoadCallback callback) {
        loader.executor.execute(() -> {
            try {
                final Bitmap bitmap = fetch();
                loader.mainHandler.post(() -> {
                    if (b.e) {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    view.setImageBitmap(bitmap);
                    if (!c) {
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
