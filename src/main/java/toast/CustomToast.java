/*
 * Builds the toast's view in code as a horizontal row, scaling every size by the screen density so
 * it matches across screens; any type other than WARNING gets the dark background and white text.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an icon beside its text, on a rounded background coloured by its type
 * (amber for {@link #WARNING}). The caller shows it.
 */
public final class CustomToast {
    public static final int WARNING = 1;

    private CustomToast() {
    }

    public static Toast create(Context context, CharSequence text, Drawable icon, int type, int duration) {
        // density converts dp to pixels: at 2.0, pad is 24 px, the corner radius 16 px and the
        // icon 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(type == WARNING ? Color.parseColor("#FFA000") : Color.parseColor("#323232"));
        layout.setBackground(background);

        // A null icon leaves only the text in the row.
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            int size = (int) (24 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margin sits on the end side, so the gap follows layout direction.
            params.setMarginEnd(pad);
            layout.addView(iconView, params);
        }

        TextView textView = new TextView(context);
        textView.setText(text);
        // Text colour is chosen against the background: black on the warning colour, white
        // otherwise.
        textView.setTextColor(type == WARNING ? Color.BLACK : Color.WHITE);
        layout.addView(textView);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }
}
