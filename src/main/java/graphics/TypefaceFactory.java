package graphics;

import android.content.Context;
import android.graphics.Typeface;

import core.FontResult;

/**
 * Builds a typeface from looked-up fonts (TypefaceCompat).
 */
public final class TypefaceFactory {

    public static Impl impl;

    /**
     * The platform-specific way of building the typeface.
     */
    public interface Impl {

        Typeface createFromFonts(Context context, FontResult[] fonts, int style);
    }
}
