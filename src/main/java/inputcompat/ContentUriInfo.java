package inputcompat;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content URI, its description and link, for input content below API 25 (library internal).
 */
public final class ContentUriInfo {

    public final Uri contentUri;

    public final ClipDescription description;

    public final Uri linkUri;

    public final int flags;

    public ContentUriInfo(Uri contentUri, ClipDescription description, Uri linkUri, int flags) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.flags = flags;
    }
}
