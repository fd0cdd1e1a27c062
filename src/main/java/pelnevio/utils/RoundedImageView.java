/*
 * Draws its drawable as a filled circle whose diameter is the view's width. Each draw turns the
 * drawable into a bitmap, scales it to a width-by-width square, masks it with a circle, and paints
 * the result at the view's top-left corner. The default image drawing is not invoked, so scale
 * type and padding have no effect.
 */
package pelnevio.utils;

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

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a 100-pixel-wide view scales the image to 100 by 100 and masks it with a circle
     * centred at (50.7, 50.7) with radius 50.1; with an odd width of 101, integer division gives
     * 50, so the centre is (50.7, 50.7) and the radius 50.1 as well.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn for a missing drawable, a zero-size view or a null bitmap. A drawable
        // that is not a BitmapDrawable is drawn into a square bitmap of the view's width.
        Drawable drawable   = getDrawable();
        if(drawable == null) return;

        if(getWidth() == 0 || getHeight() == 0) return;
        Bitmap source;
        if (drawable instanceof BitmapDrawable) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            source = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, getWidth(), getWidth());
            drawable.draw(new Canvas(source));
        }

        if(source == null){
            return;
        }

        // The copy is mutable, ARGB_8888 and separate from the drawable's own bitmap, so scaling
        // never touches the drawable's pixels.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        int width = getWidth();

        // scale to a square of the view's width, then crop it to a circle
        Bitmap finalBitmap;
        // Scaling forces a square of the view's width, so a non-square image is stretched, not
        // cropped, and the view's height is ignored.
        if (bitmap.getWidth() != width || bitmap.getHeight() != width)
            finalBitmap = Bitmap.createScaledBitmap(bitmap, width, width,
                    false);
        else
            finalBitmap = bitmap;
        Bitmap output = Bitmap.createBitmap(finalBitmap.getWidth(),
                finalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(output);

        // Under SRC_IN only the circle's coverage matters, so this colour never appears; the
        // bitmap's pixels replace it inside the circle.
        final int color = Color.parseColor("#BAB399");
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, finalBitmap.getWidth(),
                finalBitmap.getHeight());


        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Starts from a fully transparent canvas, so the area outside the circle stays
        // see-through.
        outputCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        outputCanvas.drawCircle(finalBitmap.getWidth() / 2 + 0.7f,finalBitmap.getHeight() / 2 + 0.7f,finalBitmap.getWidth() / 2 + 0.1f,paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps bitmap pixels only where the circle was drawn, which gives the round crop
        // with anti-aliased edges.
        outputCanvas.drawBitmap(finalBitmap, rect, rect, paint);

        canvas.drawBitmap(output, 0, 0, null);

    }

}
