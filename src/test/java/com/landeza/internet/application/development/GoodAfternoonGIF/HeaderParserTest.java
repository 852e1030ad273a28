/*
 * Checks the static getType and getOrientation helpers of com.bumptech.glide.load.a with a list of
 * two parsers. The first parser consumes four bytes and reports nothing before
 * DefaultImageHeaderParser gets its turn. The streams given to the helpers cannot mark or reset,
 * so the helper must arrange for each parser to start at the first byte; for buffers the same
 * holds for the position. A null stream must give UNKNOWN for the type and -1 for the orientation.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.a;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * com.bumptech.glide.load.a with Glide's own parser, behind a parser that reads a few bytes and
 * cannot tell: the next parser must still see the image from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderParserTest {

    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0};
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n',
            0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 2 /* RGB, no alpha */};
    // SOI, APP1 (length 30): "Exif\0\0", big-endian TIFF header, one IFD entry Orientation = 6.
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 30,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0};

    /**
     * A pool the helpers can borrow byte arrays from while they read streams.
     */
    private final ArrayPool pool = new LruArrayPool();
    /**
     * Order matters: the reading parser comes first, so if its four-byte move were passed on,
     * DefaultImageHeaderParser would start at byte four and miss the header.
     */
    private final List<ImageHeaderParser> parsers = List.of(new ImageHeaderParser() {
        // skip and getInt advance the read position by four bytes and give no answer, which is the
        // move each helper has to undo before the next parser reads.
        public ImageType getType(InputStream is) throws IOException { is.skip(4); return ImageType.UNKNOWN; }
        public ImageType getType(ByteBuffer bb) { bb.getInt(); return ImageType.UNKNOWN; }
        public int getOrientation(InputStream is, ArrayPool p) throws IOException { is.skip(4); return -1; }
        public int getOrientation(ByteBuffer bb, ArrayPool p) { bb.getInt(); return -1; }
    }, new DefaultImageHeaderParser());

    /** A stream without mark/reset, as from a network or a file. */
    private static InputStream stream(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                // Returning false leaves the rewinding to the helper under test, even though the
                // wrapped ByteArrayInputStream could rewind itself.
                return false;
            }
        };
    }

    @Test
    public void typeOfGifPngJpegFromStreamAndBuffer() {
        assertEquals(ImageType.GIF, a.getType(parsers, stream(GIF), pool));
        assertEquals(ImageType.PNG, a.getType(parsers, stream(PNG), pool));
        assertEquals(ImageType.JPEG, a.getType(parsers, stream(JPEG), pool));
        assertEquals(ImageType.GIF, a.getType(parsers, ByteBuffer.wrap(GIF)));
        assertEquals(ImageType.PNG, a.getType(parsers, ByteBuffer.wrap(PNG)));
        assertEquals(ImageType.JPEG, a.getType(parsers, ByteBuffer.wrap(JPEG)));
        // The cast selects the InputStream overload for the null argument.
        assertEquals(ImageType.UNKNOWN, a.getType(parsers, (InputStream) null, pool));
    }

    @Test
    public void exifOrientationOfJpeg() {
        // 6 is the Orientation value written into the JPEG's one IFD entry; the PNG has no such
        // entry and gives -1, as does a null stream.
        assertEquals(6, a.getOrientation(parsers, stream(JPEG), pool));
        assertEquals(6, a.getOrientation(parsers, ByteBuffer.wrap(JPEG), pool));
        assertEquals(-1, a.getOrientation(parsers, stream(PNG), pool));
        assertEquals(-1, a.getOrientation(parsers, (InputStream) null, pool));
    }
}
