package core;

import android.net.Uri;

/**
 * A font lookup result (FontsContractCompat.FontInfo): status code and font file.
 */
public class FontResult {

    public int resultCode;

    public Uri uri;
}
