package loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import shared.EmojiMetadata;

/**
 * Told when emoji metadata loaded or failed; also maps a font file into memory.
 */
public abstract class LoadCallback {

    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable throwable);

    /**
     * Maps the file read-only, or gives null when it can't be opened.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
