package app.support;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Content info view (ContentInfoCompat's compat interface): the clip, its flags and source, and
 * the platform ContentInfo it wraps.
 */
public interface ContentInfoView {

    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
