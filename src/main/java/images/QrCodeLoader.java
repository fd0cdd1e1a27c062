package images;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows a trip link as a QR code, so the customer can scan the receipt / live trip page from the
 * driver's screen.
 */
public final class QrCodeLoader {

    private QrCodeLoader() {
    }

    /** Draws the QR code of the link into the view; a link that cannot be encoded leaves it as is. */
    public static void load(ImageView view, String link) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 512, 512);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            view.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException | IllegalArgumentException e) {
            android.util.Log.e("QRCodeDialog", "No se pudo generar el QR: " + e.getMessage());
        }
    }
}
