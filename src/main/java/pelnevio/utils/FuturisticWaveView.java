/*
 * Draws a green sine wave across the full width of the view, centred vertically, with a 10 px
 * anti-aliased stroke. The amplitude field scales the wave height, and the phase comes from the
 * current time, so each redraw shifts the wave. Nothing here calls invalidate, so the wave moves
 * only when something else triggers a redraw.
 */
package pelnevio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class FuturisticWaveView extends View {
    public final Paint paint = new Paint();
    public float amplitude = 0;

    public FuturisticWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#53af32"));
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        float middle = getHeight() / 2f;

        path.moveTo(0, middle);
        for (int i = 0; i < getWidth(); i++) {
            // Column i gets y = sin(0.05·i + 0.005·ms)·amplitude. One period spans about 126 px
            // (2π/0.05), and the phase advances 5 radians per second. An amplitude of 0 draws a
            // flat line through the middle.
            float waveY = (float) (Math.sin(i * 0.05 + System.currentTimeMillis() * 0.005) * amplitude);
            path.lineTo(i, middle + waveY);
        }
        canvas.drawPath(path, paint);
    }
}
