package imagecallbacks;

import android.util.Log;
import android.widget.ImageView;

/**
 * Told how an image load went, chosen by kind. Kind 7 is the main screen's association logo:
 * a failure is logged and the view keeps what it showed.
 */
public final class ImageCallback {
    public final int kind;

    public ImageCallback(int kind) {
        this.kind = kind;
    }

    public void onSuccess(ImageView view) {
        Log.d("image", "Logo cargado (" + kind + ")");
    }

    public void onError(ImageView view, Exception e) {
        Log.e("image", "No se pudo cargar el logo (" + kind + "): " + e.getMessage());
    }
}
