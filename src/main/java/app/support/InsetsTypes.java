/*
 * Maps compat inset type bits onto platform type flags one at a time and ORs them together. The
 * result holds only platform values, never the compat bit numbers. An empty mask returns 0.
 */
package app.support;

import android.view.WindowInsets;

/**
 * Translates a WindowInsetsCompat.Type mask into the platform's WindowInsets.Type mask (API 30).
 */
public final class InsetsTypes {
    private InsetsTypes() {
    }

    public static int toPlatformTypes(int typeMask) {
        int result = 0;
        // Tests the single bits 1, 2, 4 and so on up to 256. Bit 256 has no case, and higher bits
        // are never reached, so both add nothing. Example: mask 3 holds bits 1 and 2, giving
        // statusBars() | navigationBars().
        for (int type = 1; type <= 256; type <<= 1) {
            if ((typeMask & type) == 0) {
                continue;
            }
            switch (type) {
                case 1:
                    result |= WindowInsets.Type.statusBars();
                    break;
                case 2:
                    result |= WindowInsets.Type.navigationBars();
                    break;
                case 4:
                    result |= WindowInsets.Type.captionBar();
                    break;
                case 8:
                    result |= WindowInsets.Type.ime();
                    break;
                case 16:
                    result |= WindowInsets.Type.systemGestures();
                    break;
                case 32:
                    result |= WindowInsets.Type.mandatorySystemGestures();
                    break;
                case 64:
                    result |= WindowInsets.Type.tappableElement();
                    break;
                case 128:
                    result |= WindowInsets.Type.displayCutout();
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
