package callbacks;

import android.util.Log;

/**
 * Told by the image loader (imageloading.PhotoRequest) whether a picture reached its view; kind picks the picture.
 * Kind 7 is the customer's photo in ChatActivity: a photo that can't be had only leaves the view
 * empty, so both outcomes are logged.
 */
public final class ImageLoadCallback {

    public final int kind;

    public ImageLoadCallback(int kind) {
        this.kind = kind;
    }

    public final void onSuccess() {
        switch (kind) {
            default:
                Log.d("photo", "Foto del pasajero cargada");
        }
    }

    public final void onError(Exception error) {
        switch (kind) {
            default:
                Log.e("photo", "No se pudo cargar la foto del pasajero: " + error);
        }
    }
}
