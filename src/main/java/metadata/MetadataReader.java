package metadata;

import java.nio.ByteBuffer;

/**
 * Reads emoji metadata from a font file (library internal).
 */
public final class MetadataReader {

    /**
     * Gives a read-only view of the font data the metadata is taken from.
     */
    public static Object read(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
