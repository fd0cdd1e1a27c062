/*
 * Draws the image view's drawable clipped to a circle. The drawable becomes a bitmap, is scaled to
 * a square as wide as the view, and a filled circle is painted into a fresh transparent bitmap.
 * The image is then drawn over the circle with SRC_IN, so only the pixels inside it remain. The
 * result, width by width, is drawn at the view's top-left, and the view's height is never used for
 * sizing.
 */
package pelnevio.driver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable there is nothing to clip.
        if (drawable == null) {
            return;
        }

        // A zero width or height would make Bitmap.createBitmap throw, so drawing stops here.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A BitmapDrawable gives its own bitmap; any other drawable is drawn into a square bitmap
        // of the view's width.
        Bitmap source;
        if (drawable instanceof BitmapDrawable) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            source = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, getWidth(), getWidth());
            drawable.draw(new Canvas(source));
        }
        if (source == null) {
            return;
        }

        // Works on a mutable ARGB_8888 copy, so the drawable's own bitmap is left unchanged.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        int width = getWidth();

        // The image is always scaled to a square of the view's width.
        if (bitmap.getWidth() != width || bitmap.getHeight() != width) {
            // Scaled without filtering. A 300×200 bitmap in a view 150 wide becomes 150×150, so
            // the aspect ratio is not kept.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, width, false);
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas roundCanvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Starts fully transparent, so everything outside the circle stays clear.
        roundCanvas.drawARGB(0, 0, 0, 0);
        // This colour only forms the mask: under SRC_IN the bitmap's pixels replace it wherever
        // the circle is drawn.
        paint.setColor(Color.parseColor("#BAB399"));
        // Halves use integer division. For width 100 the centre is (50.7, 50.7) and the radius
        // 50.1, which puts the circle's right and bottom edge 0.8 px past the bitmap.
        roundCanvas.drawCircle(bitmap.getWidth() / 2 + 0.7f, bitmap.getHeight() / 2 + 0.7f,
                bitmap.getWidth() / 2 + 0.1f, paint);
        // Keep only the part of the bitmap that falls inside the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        roundCanvas.drawBitmap(bitmap, rect, rect, paint);

        // Drawn with no paint, since the clipping is already baked into the output bitmap.
        canvas.drawBitmap(output, 0, 0, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }
}
